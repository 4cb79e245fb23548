/*
 * Shows a screen with no title bar and the soft keyboard kept hidden. Its back arrow is handled by
 * ScrollOfHonourNameBackListener, which holds this activity.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ScrollOfHonourCustomerName extends Activity{

	ImageView backArrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView. Android throws if one is
		// requested after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scrollofhonourcustomername);
		// Keeps the soft keyboard hidden when this screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new ScrollOfHonourNameBackListener(this));
	}

}
