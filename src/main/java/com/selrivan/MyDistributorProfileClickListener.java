/*
 * Opens the distributor profile as a tab of the parent TabGroupActivity and records the page in
 * DeliveryState.currentPage. When the session is not valid, the tap does nothing here.
 */
package com.selrivan;

import android.content.Intent;
import android.view.View;

class MyDistributorProfileClickListener
   implements View.OnClickListener
{
  final ProfilePage profilePage;

  MyDistributorProfileClickListener(ProfilePage paramProfilePage)
  {
    this.profilePage = paramProfilePage;
  }

  public void onClick(View paramView)
  {
    if (this.profilePage.isSessionValid())
    {
      DeliveryState.currentPage = "mydistributorprofile";
      System.out.println("mydistributorprofile");
      // The context is TabGroupActivity.current, and the cast requires the profile page to run
      // inside a TabGroupActivity.
      Intent localIntent = new Intent(TabGroupActivity.current, MyDistributorProfile.class);
      ((TabGroupActivity)this.profilePage.getParent()).startTab("MyDistributorProfile", localIntent);
    }
  }
}
