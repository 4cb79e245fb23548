/*
 * Builds and shows the PAHAL status dialog and resets the Aadhaar form for a JoinPAHAL activity.
 * run picks one of six messages from owner.bankStatus (A, B, X split by whether Aadhaar is linked
 * to LPG, I, and anything else). It uses the single-button layout for notices and the
 * double-button layout, with a tappable closing question, for yes/no prompts. The new dialog,
 * title view and buttons are written back into the owner's fields, so other code reaches them
 * through the owner. resetForm switches the screen to the Aadhaar-reason view and rebinds its
 * radio group and next button to listeners that hold this runnable.
 */
package com.selrivan;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class JoinDialogRunnable implements Runnable
{
   /**
    * Every listener built here receives this runnable rather than the activity; only the UrlSpan
    * gets the activity itself.
    */
   final JoinPAHAL owner;

   JoinDialogRunnable(JoinPAHAL owner)
   {
      this.owner = owner;
   }

   /**
    * Hides the join layout, shows the Aadhaar-info layout titled with the reason text, and wipes
    * the earlier Aadhaar entry and radio choice before rebinding.
    */
   final void resetForm()
   {
      JoinPAHAL.joinPahalLayout.setVisibility(View.GONE);
      JoinPAHAL.aadharInfoLayout.setVisibility(View.VISIBLE);
      String str = owner.getResources().getString(R.string.noaadharreason);
      JoinPAHAL.titleText.setText(str);
      owner.aadhaarInput = "";
      // The check is cleared before bindListeners runs, so the ReasonCheckedListener added there
      // is not told about this clearing.
      owner.aadharRadioGroup.clearCheck();
      bindListeners(); 
   }

   /**
    * Each setter holds a single listener, so these calls replace whatever was bound before.
    */
   private void bindListeners()
   {
      owner.aadharRadioGroup.setOnCheckedChangeListener(new ReasonCheckedListener(this));
      owner.nextButton.setOnClickListener(new ShowJoinDialogListener(this));
   }
   
   /**
    * Creates a fresh dialog on every call and stores it in owner.dialog, replacing the reference
    * to any earlier dialog without dismissing it.
    */
   public void run()
   {
       // The dialog belongs to TabGroupActivity.current, not the owner, so that activity must
       // still have a live window when this runs.
       owner.dialog = new Dialog(TabGroupActivity.current, R.style.Dialog_No_Border);
       // FEATURE_NO_TITLE must be requested before setContentView.
       owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       owner.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       // Every branch below sets its own content view and looks up the title again, so this layout
       // and this title lookup are always replaced.
       owner.dialog.setContentView(R.layout.alert_dialog_double_btn);
       owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
       if (owner.bankStatus.equalsIgnoreCase("A"))
       {
         owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
         owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
         // The message uses the ConsumerDetails values as they stand when run executes.
         owner.titleView.setText("You have already joined PAHAL and have submitted your Aadhaar no " + ConsumerDetails.aadhaarNumber + " and the same is also seeded with Bank " + ConsumerDetails.bankName + " \"In case the details above are not correct please contact your Distributor\"");
         owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
         owner.okButton.setText("OK");
         owner.okButton.setOnClickListener(new FinishListener(this));
       }
       else if (owner.bankStatus.equalsIgnoreCase("B"))
       {
         owner.dialog.setContentView(R.layout.alert_dialog_double_btn);
         owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
         String text = "Your HP gas connection with us is linked to your bank a/c no." + ConsumerDetails.accountNumber + " in " + ConsumerDetails.bankName + " Bank and hence we shall be able to transfer Subsidy to your this Bank account, however in case you have now received the Aadhaar please submit the same to us so as subsidy can be transferred to your Aadhaar linked Bank account.\nDo you want to submit your Aadhaar ?";
         SpannableString ss = new SpannableString(text);
         // The 36 in the span below is the length of "Do you want to submit your Aadhaar ?",
         // including the space before the question mark. The offset counts back from the end
         // because the account number and bank name make the text length vary, so editing that
         // last sentence means changing the offset.
         UrlSpan clickHere = new UrlSpan(owner, "sada", false);
         // the closing question becomes the link
         ss.setSpan(clickHere, text.length() - 36, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
         owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
         owner.titleView.setText(ss);
         owner.titleView.setVisibility(View.VISIBLE);
         // Without LinkMovementMethod the TextView draws the span but ignores taps on it.
         owner.titleView.setMovementMethod(LinkMovementMethod.getInstance());
         owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
         owner.okButton.setText("Yes");
         owner.okButton.setOnClickListener(new AadhaarLinkListener(this));
         // cancelButton is assigned only in the two double-button branches; the single-button
         // branches leave owner.cancelButton holding whatever it held before.
         owner.cancelButton = ((Button)owner.dialog.findViewById(R.id.btnok2));
         owner.cancelButton.setText("No");
         owner.cancelButton.setOnClickListener(new NoClickListener(this));
       }
       else if (owner.bankStatus.equalsIgnoreCase("X"))
       {
         // Compared as text, so only "true" in any letter case takes this branch; any other value,
         // such as "yes", shows the submit-Aadhaar prompt, and a null value throws.
         if (ConsumerDetails.aadhaarLinkedToLpg.equalsIgnoreCase("true"))
         {
           owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
           owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
           owner.titleView.setText("Your HP gas connection is linked to your Aadhaar No " + ConsumerDetails.aadhaarNumber + "   but the same is not linked to your bank account in your bank. Due to this reason  we shall not  be able to transfer Subsidy to your this Bank account. To become eligible for subsidy transfer in your bank account , please visit your bank and  give your aadhaar number to them for seeding for LPG PAHAL Scheme.");
           owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
           owner.okButton.setText("OK");
           owner.okButton.setOnClickListener(new CloseButtonListener(this));
         }
         else
         {
           owner.dialog.setContentView(R.layout.alert_dialog_double_btn);
           String text1 = "You have not yet submitted your AADHAAR number to the LPG Gas Distributor. Due to this reason subsidy cannot be transferred to your this Bank account.\n\nDo you have your Aadhaar Number?";
           SpannableString ss2 = new SpannableString(text1);
           UrlSpan clickHere = new UrlSpan(owner, "sada", false);
           // The first two sentences of text1 take exactly 150 characters, so the span starts at
           // the blank-line break and runs through "Do you have your Aadhaar Number?". This offset
           // counts from the start, so editing either earlier sentence shifts it.
           ss2.setSpan(clickHere, 150, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
           owner.titleView.setText(ss2);
           owner.titleView.setVisibility(View.VISIBLE);
           owner.titleView.setMovementMethod(LinkMovementMethod.getInstance());
           owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
           owner.okButton.setText("Yes");
           owner.okButton.setOnClickListener(new AadhaarSecondLinkListener(this));
           owner.cancelButton = ((Button)owner.dialog.findViewById(R.id.btnok2));
           owner.cancelButton.setText("No");
           owner.cancelButton.setOnClickListener(new NoPressedListener(this));
         }
       }
       
       else if (owner.bankStatus.equalsIgnoreCase("I"))
       {
           owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
           owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
           owner.titleView.setText("Non CTC , Bank details under verification.");
           owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
           owner.okButton.setOnClickListener(new DismissAndFinishListener(this));
         }
       else
       {
         // Reached for any status other than A, B, X or I, including an empty string.
         owner.dialog.setContentView(R.layout.alert_dialog_single_btn);
         owner.titleView = ((TextView)owner.dialog.findViewById(R.id.title));
         owner.titleView.setText("Non CTC , Bank details rejected");
         owner.okButton = ((Button)owner.dialog.findViewById(R.id.btnok1));
         owner.okButton.setOnClickListener(new RejectedOkListener(this));
       }
       // Shown once for every branch, after the last setContentView.
       owner.dialog.show();
   }
}
