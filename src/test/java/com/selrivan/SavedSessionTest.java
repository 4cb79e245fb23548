/*
 * Saves a user name, password and store key as an earlier sign-in would. It then checks that
 * MainActivity goes straight to the login frame and takes the stored key as the session token, and
 * that opening the frame loads home with the consumer and distributor details.
 */
package com.selrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedSessionTest {
	@ClassRule
	public static final StubServerRule server = new StubServerRule("session");

	@Test
	public void savedSessionGoesStraightToTheFrameWithTheConsumerLoaded() throws Exception {
		Installer.install();
		Ui.prefs().edit().clear().putString("uname", "ravikumar").putString("pword", "Ravi@1234")
				.putString("store_key", "c3RvcmUta2V5").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Robolectric only records the started intent, so the frame itself is opened afterwards
		// through Session.open.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(login.class.getName(), next.getComponent().getClassName());
		assertEquals("c3RvcmUta2V5", SessionToken.token);

		Session.open("ravikumar", "Ravi@1234");
		assertTrue(Session.top() instanceof home);
		assertEquals("RAVI KUMAR SHARMA", ConsumerDetails.consumerName);
		assertEquals("41012345", DistributorDetails.distributorNumber);
	}
}
