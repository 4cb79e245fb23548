/*
 * Makes the on-screen back control act like the system back key on the profile page.
 */
package com.selrivan;

import android.view.View;

class ProfileBackClickListener
   implements View.OnClickListener
{
  final ProfilePage profilePage;

  ProfileBackClickListener(ProfilePage paramProfilePage)
  {
    this.profilePage = paramProfilePage;
  }

  public void onClick(View paramView)
  {
    this.profilePage.onBackPressed();
  }
}
