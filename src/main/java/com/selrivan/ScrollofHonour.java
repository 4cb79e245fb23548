/*
 * Shows the scrollofhonour layout with no title bar and the keyboard hidden. Its back arrow goes
 * to ScrollOfHonourBackListener, which holds this activity.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ScrollofHonour extends Activity {
	ImageView backArrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since a window feature cannot be added once content
		// exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scrollofhonour);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new ScrollOfHonourBackListener(this));

	}

}
