/*
 * Handles the submit tap on the bank detail form. Until the IFSC code has been verified it only
 * shows a prompt. After that it checks the required fields one at a time and shows a dialog naming
 * the first problem. When every check passes, it copies the trimmed values into the static
 * BankDetailsHolder fields and into a Bundle, then opens Conumer_BankDetails as a tab of the
 * parent TabGroupActivity, recording that page in DeliveryState.currentPage.
 */
package com.selrivan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class BankDetailSubmitListener
   implements View.OnClickListener
{
  /**
   * Form activity whose fields, verified flag and showDialog method are all read through this
   * reference.
   */
  final BankDetail bankDetail;

  BankDetailSubmitListener(BankDetail paramBankDetail)
  {
    this.bankDetail = paramBankDetail;
  }

  public void onClick(View paramView)
  {
    Log.d("test", "onClick isValidated = " + this.bankDetail.verified);
    // verified gates everything: while it is false, the fields are never examined and only the
    // IFSC prompt appears.
    if (this.bankDetail.verified)
    {
      // Checks stop at the first failure, so one message shows per tap, in this order: first name,
      // last name, IFSC, confirm IFSC, account number, retyped account number, mobile. Middle
      // name, bank and branch are optional. length() counts raw characters, so a field holding
      // only spaces passes here. The pair checks trim and ignore case, so "abcd0123" and "
      // ABCD0123 " count as the same.
      if (this.bankDetail.firstNameField.length() == 0)
        this.bankDetail.showDialog("Please fill first name.");
      else if (this.bankDetail.lastNameField.length() == 0)
        this.bankDetail.showDialog("Please fill last name.");
      else if (this.bankDetail.ifscCodeField.length() == 0)
        this.bankDetail.showDialog("Please fill IFSCCode.");
      else if (this.bankDetail.confirmIfscCodeField.length() == 0)
        this.bankDetail.showDialog("Please fill confirm IFSCCode.");
      else if (!this.bankDetail.ifscCodeField.getText().toString().trim().equalsIgnoreCase(this.bankDetail.confirmIfscCodeField.getText().toString().trim()))
        this.bankDetail.showDialog("Please fill both IFSCCode and confirm IFSCCode same.");
      else if (this.bankDetail.bankAccountNoField.length() == 0)
        this.bankDetail.showDialog("Please fill bank account number.");
      else if (this.bankDetail.reEnterBankAccountNoField.length() == 0)
        this.bankDetail.showDialog("Please fill retype bank account number.");
      else if (!this.bankDetail.bankAccountNoField.getText().toString().trim().equalsIgnoreCase(this.bankDetail.reEnterBankAccountNoField.getText().toString().trim()))
        this.bankDetail.showDialog("Please fill both bank account number and confirm bank account number same.");
      else if (this.bankDetail.phoneNoField.length() == 0)
        this.bankDetail.showDialog("Please fill mobile number.");
      else
      {
        // Every holder value is trimmed before it is stored.
        BankDetailsHolder.firstName = this.bankDetail.firstNameField.getText().toString().trim();
        BankDetailsHolder.middleName = this.bankDetail.middleNameField.getText().toString().trim();
        BankDetailsHolder.lastName = this.bankDetail.lastNameField.getText().toString().trim();
        BankDetailsHolder.ifscCode = this.bankDetail.ifscCodeField.getText().toString().trim();
        BankDetailsHolder.accountNumber = this.bankDetail.bankAccountNoField.getText().toString().trim();
        BankDetailsHolder.bankBranch = this.bankDetail.bankBranchField.getText().toString().trim();
        BankDetailsHolder.branchName = this.bankDetail.branchNameField.getText().toString().trim();
        BankDetailsHolder.phoneNo = this.bankDetail.phoneNoField.getText().toString().trim();
        Bundle localBundle = new Bundle();
        // Bank and branch names go into the bundle untrimmed, unlike the holder copies and the
        // other entries; the key strings are what the opened screen has to look up.
        localBundle.putString("bankName", this.bankDetail.bankBranchField.getText().toString());
        localBundle.putString("branchName", this.bankDetail.branchNameField.getText().toString());
        localBundle.putString("ifscCode", this.bankDetail.ifscCodeField.getText().toString().trim());
        localBundle.putString("bank_acc", this.bankDetail.bankAccountNoField.getText().toString().trim());
        localBundle.putString("mobile", this.bankDetail.phoneNoField.getText().toString().trim());
        localBundle.putString("fname", this.bankDetail.firstNameField.getText().toString().trim());
        localBundle.putString("mname", this.bankDetail.middleNameField.getText().toString().trim());
        localBundle.putString("lname", this.bankDetail.lastNameField.getText().toString().trim());
        System.out.println("Conumer_BankDetails");
        // currentPage is a shared static, so it keeps this value until another screen writes it.
        DeliveryState.currentPage = "Conumer_BankDetails";
        Intent localIntent = new Intent(TabGroupActivity.current, Conumer_BankDetails.class);
        // The intent's context is TabGroupActivity.current, but startTab runs on this form's own
        // parent; the cast throws ClassCastException if that parent is not a TabGroupActivity.
        TabGroupActivity localTabGroupActivity = (TabGroupActivity) this.bankDetail.getParent();
        localIntent.putExtra("bundle", localBundle);
        localTabGroupActivity.startTab("Conumer_BankDetails", localIntent);
      }
    }
    else
    {
      this.bankDetail.showDialog("Please first validate your IFSC code.");
    }
  }
}
