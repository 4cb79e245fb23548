/*
 * Uses TabGroupActivity.current, so it has to be called while a tab group is current. It writes
 * the flag to the "langPrefs" file and commits synchronously before starting MainActivity.
 */
package com.selrivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Logs out from the tab group on screen: stores the logout flag, opens MainActivity and closes
 * the tab frame.
 */
class SetLoginState {

	static void setLoggedOutState() {
		Activity group = TabGroupActivity.current;
		SharedPreferences.Editor editor = group.getSharedPreferences("langPrefs", Context.MODE_PRIVATE).edit();
		editor.putBoolean("logout", true);
		editor.commit();
		group.startActivity(new Intent(group, MainActivity.class));
		// Only the parent of the current tab group is finished here; the tab group activity itself
		// gets no finish call.
		group.getParent().finish();
	}
}
