/*
 * Opens the user's own profile as a tab of the parent TabGroupActivity and records the page in
 * DeliveryState.currentPage. When the session is not valid, the tap does nothing.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class MyProfileClickListener
   implements View.OnClickListener
{
  final ProfilePage profilePage;

  MyProfileClickListener(ProfilePage paramProfilePage)
  {
    this.profilePage = paramProfilePage;
  }

  public void onClick(View paramView)
  {
    if (this.profilePage.isSessionValid())
    {
      DeliveryState.currentPage = "myprofile";
      System.out.println("myprofile");
      // The cast requires the profile page to run inside a TabGroupActivity.
      Intent localIntent = new Intent(TabGroupActivity.current, MyProfile.class);
      ((TabGroupActivity)this.profilePage.getParent()).startTab("MyProfile", localIntent);
    }
  }
}
