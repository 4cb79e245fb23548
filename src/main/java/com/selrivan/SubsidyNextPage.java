/*
 * Shows the subsidy_next_page layout and passes back-arrow taps to a listener that holds this
 * activity.
 */
package com.selrivan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class SubsidyNextPage extends Activity{
	
	ImageView backArrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated before the lookup, or findViewById would return null.
		setContentView(R.layout.subsidy_next_page);
		backArrow = (ImageView)findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new SubsidyNextPageBackListener(this));
	}
	
}
