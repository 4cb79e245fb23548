/*
 * Maps whichever of four radio buttons is checked to a reason code "1" to "4" on the owner, and
 * mirrors that value into BankDetailsHolder.
 */
package com.selrivan;

import android.util.Log;
import android.widget.RadioGroup;

class ReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final JoinDialogRunnable owner;
	
	ReasonCheckedListener(JoinDialogRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any other id, such as -1 when the group is cleared, matches no branch and keeps the
		// earlier code.
		if(checkedId==R.id.q1){
			owner.owner.noAadhaarReason = "1";
			Log.d("devtag","inside=="+ checkedId);
		}else if(checkedId==R.id.q2){
			owner.owner.noAadhaarReason = "2";
			Log.d("devtag","inside=="+ checkedId);
		} else if(checkedId==R.id.q3){
			owner.owner.noAadhaarReason = "3";
			Log.d("devtag","inside=="+ checkedId);
		} else if(checkedId==R.id.q4)
		{
			owner.owner.noAadhaarReason = "4";
		}
		Log.d("devtag","noAadhaarReason=="+ owner.owner.noAadhaarReason);
		// The current value is copied to BankDetailsHolder on every change, even when no branch
		// matched.
		BankDetailsHolder.noAadhaarReason = owner.owner.noAadhaarReason;
		Log.d("test","id = "+owner.owner.aadharRadioGroup.getCheckedRadioButtonId());
	}	
}
