/*
 * Turns messages into dialogs on the profile page. Message what 1 shows the page's current
 * message, and what 2 first replaces it with a server-not-responding text. Other codes are
 * ignored.
 */
package com.selrivan;

import android.os.Handler;
import android.os.Message;

class ProfileMessageHandler extends Handler
{
    final ProfilePage profilePage;

    ProfileMessageHandler(ProfilePage paramProfilePage) {
        this.profilePage = paramProfilePage;
    }

  public void dispatchMessage(Message paramMessage) {
    if (paramMessage.what == 1)
      this.profilePage.showDialog(this.profilePage.message);
    else if (paramMessage.what == 2)
    {
      this.profilePage.message = "Server not responding, Please try agian later.";
      this.profilePage.showDialog(this.profilePage.message);
    }
  }
}
