/*
 * Test helpers that bring a test to a signed-in frame and move within it. open(user, password)
 * resets the static state the app keeps between tests, writes a saved session and builds the login
 * frame directly. open(button, class) and press then click and wait until TabGroupActivity.current
 * shows the wanted screen, which top() reads.
 */
package com.selrivan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the tab frame as MainActivity does for a saved session, behind an allowed licence check. */
final class Session {

	/** Signs the consumer in and returns the frame once the Login answer is loaded. */
	static login open(String user, String password) throws Exception {
		Installer.install();
		// These fields are static, so values from a previous test would otherwise carry over into
		// this one.
		ServiceConfig.paths.clear();
		ConsumerDetails.uniqueConsumerId = "-";
		login.loginStatus = "";
		Ui.prefs().edit().clear().putString("uname", user).putString("pword", password)
				.putString("store_key", "c3RvcmUta2V5").putBoolean("firstTime", false)
				.putBoolean("logout", false).commit();
		SessionToken.token = "c3RvcmUta2V5";
		login frame = Robolectric.buildActivity(login.class,
				new Intent(RuntimeEnvironment.getApplication(), login.class)).setup().get();
		// The id was reset to the one-character "-" above, so only a loaded consumer id longer
		// than 15 characters ends the wait; the ids here have 16 digits, such as 7100000034567890.
		Ui.waitUntil("the Login answer", () -> ConsumerDetails.uniqueConsumerId.length() > 15);
		return frame;
	}

	/** Presses a home button and waits for the screen it opens in the tab group. */
	static <T extends Activity> T open(int homeButton, Class<T> screen) throws Exception {
		return press(top().findViewById(homeButton), screen);
	}

	/** Clicks the view and waits until the given screen is on top of the tab group. */
	static <T extends Activity> T press(View view, Class<T> screen) throws Exception {
		view.performClick();
		Ui.waitUntil(screen.getSimpleName(), () -> screen.isInstance(top()));
		// The cast matches the condition the wait has just checked on top().
		return screen.cast(top());
	}

	/** The screen on top of the current tab group. */
	static Activity top() {
		return TabGroupActivity.current.getLocalActivityManager().getCurrentActivity();
	}
}
