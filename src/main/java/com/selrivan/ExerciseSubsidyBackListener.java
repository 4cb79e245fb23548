/*
 * Click handler that forwards each click to ExerciseSubsidy.onBackPressed, so a view behaves like
 * the back key.
 */
package com.selrivan;

import android.view.View;

class ExerciseSubsidyBackListener implements View.OnClickListener {
	final ExerciseSubsidy subsidy;

	ExerciseSubsidyBackListener(ExerciseSubsidy exerciseSubsidy) {
		this.subsidy = exerciseSubsidy;
	}

	public void onClick(View view) {
		subsidy.onBackPressed();
	}
}
