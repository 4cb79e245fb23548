/*
 * Closes the profile page's current dialog on tap; a null dialog field makes the tap throw.
 */
package com.selrivan;

import android.view.View;

class ProfileDialogDismissListener
   implements View.OnClickListener
{
  final ProfilePage profilePage;

  ProfileDialogDismissListener(ProfilePage paramProfilePage)
  {
    this.profilePage = paramProfilePage;
  }

  public void onClick(View paramView)
  {
    this.profilePage.dialog.dismiss();
  }
}
