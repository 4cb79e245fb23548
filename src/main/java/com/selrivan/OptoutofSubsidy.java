/*
 * Screen with a back arrow and one tappable text that opens the ExerciseSubsidy screen as a new
 * child in the tab group. Both navigation steps go through TabGroupActivity.current.
 */
package com.selrivan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class OptoutofSubsidy extends Activity{
	
	TextView exerciseSubsidyTxt;
	
	Button 		cancelBtn,confirmBtn;
	ImageView backArrow;
	Dialog dialog;
	String text="";
	int count=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 
		setContentView(R.layout.optoutofsubsidy);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		backArrow = (ImageView) findViewById(R.id.back_arrow);
		backArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TabGroupActivity.current.onBackPressed();

			}
		});
	// Starts Showing the Exercise Subsidy text.....	
		exerciseSubsidyTxt = (TextView) findViewById(R.id.txtExerciseSubsidy);
		// The intent is built against TabGroupActivity.current, not this activity, and is started
		// through the group's startTab under the key "ExerciseSubsidy", so the new screen stays
		// inside the tab host.
		exerciseSubsidyTxt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TabGroupActivity.current.startTab(
						
						"ExerciseSubsidy",
						new Intent(TabGroupActivity.current,
								ExerciseSubsidy.class));
			}
		});
	
	
	
	// Ends Showing the Exercise Subsidy text.....
	
		}
}
