/*
 * Helpers the Robolectric tests share: polling a condition while the main looper is idled, reading
 * a text view, reaching the stored preferences, breaking the service endpoint, and waiting out a
 * progress dialog.
 */
package com.selrivan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Waits for the app's background tasks while the main looper runs what they post. */
final class Ui {

	static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
		// Up to 400 rounds, 50 ms apart, about 20 seconds. Each round idles the main looper before
		// testing, so posted results land first and even an already-true condition runs one idle.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** langPrefs as an earlier session left them. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("langPrefs", Context.MODE_PRIVATE);
	}

	/** Points the app at a port nothing listens on, as when the service cannot be reached. */
	static void serviceDown() {
		// Changes the shared ServiceConfig.paths map, so the endpoint stays broken until something
		// puts the key again.
		ServiceConfig.paths.put("EndPoint", "http://localhost:1/MobileAppWs/Service.asmx");
	}

	/** Waits until the progress dialog just shown closes. */
	static void progressClosed() throws Exception {
		// Must follow right after the action that shows the progress dialog, because it takes the
		// latest dialog and fails if that is not a ProgressDialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		waitUntil("the progress closed", () -> !progress.isShowing());
	}
}
