/*
 * Drives the refill screens opened from home's buttons: booking with a confirm step, the booking
 * history, failures while the service is down, the online refill web page, preferred delivery
 * time, the transparency portal and distributor rating. Helpers read the newest shown alert that
 * is not a progress dialog, name or remove the emulated networks, and turn the history rows into
 * text with one line per row. Screens are opened through Session.open(buttonId, class), which
 * clicks a home button and waits for that screen.
 */
package com.selrivan;

import static com.selrivan.Session.open;
import static com.selrivan.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RefillJobsTest {
	@ClassRule
	public static final StubServerRule server = new StubServerRule("refill");

	/** The message of the latest alert once it is not a progress dialog. */
	static String alert(String what) throws Exception {
		// All three checks are needed: a progress dialog is also an AlertDialog, and a dismissed
		// dialog can still be the latest one.
		Ui.waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Host gap: Robolectric's network infos have no type name, where a device's read WIFI / MOBILE. */
	static void nameNetworks() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each network gets WIFI for TYPE_WIFI and MOBILE for every other type, written into the
		// private field mTypeName by reflection.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes every network and also the active network info, so both the network list and the
		// active-network query report nothing.
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static String historyText(RefillHistory history) {
		StringBuilder all = new StringBuilder();
		// Only direct TextView children count, with no descent into nested groups, and every text
		// ends with a newline, so a booking reads as one label per line.
		for (int i = 0; i < history.rowsLayout.getChildCount(); i++) {
			View row = history.rowsLayout.getChildAt(i);
			if (row instanceof TextView) {
				all.append(((TextView) row).getText()).append('\n');
			}
		}
		return all.toString();
	}

	@Test
	public void bookingARefillAsksFirstAndAppearsInTheHistory() throws Exception {
		Session.open("meenadevi", "Meena@5678");
		LpgRefill refill = open(R.id.btnrefill, LpgRefill.class);
		assertEquals("MEENA DEVI", text(refill, R.id.conname));
		assertEquals("2 7100 0000 2345 6789", text(refill, R.id.consumercode1));
		assertEquals("9123456780", text(refill, R.id.contactno));
		assertEquals("VIDARBHA GAS SERVICE", text(refill, R.id.disname));
		assertEquals("41023456", text(refill, R.id.discode));

		refill.findViewById(R.id.btnordernow).performClick();
		// The confirm step is a custom Dialog, reached through the view ids title, btnno and
		// btnyes rather than AlertDialog buttons.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure?", ((TextView) ask.findViewById(R.id.title)).getText().toString());
		ask.findViewById(R.id.btnno).performClick();
		assertFalse(ask.isShowing());
		// After No, the dialog is closed and no booking call appears in the server's output.
		assertFalse(server.output().contains("BookRefill"));

		refill.findViewById(R.id.btnordernow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		String message = alert("the order message");
		assertTrue(message, message.startsWith("Your refill is booked with VIDARBHA GAS SERVICE. Booking No. "));
		// Keeps the digits after "Booking No. " up to the next comma; a message with "Booking No.
		// 550301, " yields 550301.
		String booking = message.replaceAll(".*Booking No\\. (\\d+),.*", "$1");

		refill.onBackPressed();
		RefillHistory history = open(R.id.btnrefillhistory, RefillHistory.class);
		// The test takes an attached parent on the rows layout as the sign that the history is
		// shown.
		Ui.waitUntil("the history rows", () -> history.rowsLayout.getParent() != null);
		// Each booking fills eight rows, and this consumer has only the booking just made.
		assertEquals(8, history.rowsLayout.getChildCount());
		assertTrue(historyText(history).contains("Booking No. : " + booking + "\n"));
		assertTrue(historyText(history).contains("Delivery Status : Pending\n"));
	}

	@Test
	public void historyShowsOneBlockPerBooking() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		RefillHistory history = open(R.id.btnrefillhistory, RefillHistory.class);
		Ui.waitUntil("the history rows", () -> history.rowsLayout.getParent() != null);
		// Three bookings of eight rows each, with the newest, RF1000003, first and the oldest,
		// RF1000001, last.
		assertEquals(3 * 8, history.rowsLayout.getChildCount());
		assertTrue(historyText(history).startsWith("Order Ref No. : RF1000003\nBooking No. : 550260\n"
				+ "Order Date : 20-Oct-2025\nCash Memo No. : CM880260\nDelivery Date : 22-Oct-2025\n"
				+ "Delivery Status : Delivered\nSubsidized Cylinder : Yes\n"));
		assertTrue(historyText(history).endsWith("Order Ref No. : RF1000001\nBooking No. : 550101\n"
				+ "Order Date : 2-Jun-2025\nCash Memo No. : CM880101\nDelivery Date : 4-Jun-2025\n"
				+ "Delivery Status : Delivered\nSubsidized Cylinder : Yes\n"));

		// Setting up with a saved-state Bundle recreates the screen; the rows must be back with no
		// wait and sit under refillLayout.
		RefillHistory recreated = Robolectric.buildActivity(RefillHistory.class).setup(new Bundle()).get();
		assertEquals(3 * 8, recreated.rowsLayout.getChildCount());
		assertSame(recreated.refillLayout, recreated.rowsLayout.getParent());
	}

	/** Waits until the progress dialog just shown closes, with no other alert shown after it. */
	static void progressCloses() throws Exception {
		// Captured before the wait so the assertion afterwards proves that the progress dialog is
		// still the latest alert, meaning the failure showed no other alert.
		Dialog progress = ShadowAlertDialog.getLatestAlertDialog();
		Ui.progressClosed();
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void failedCallsCloseTheirProgressAndReportFailure() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		// Every call after this reaches no server: each screen must close its progress dialog, and
		// the direct calls must return false.
		Ui.serviceDown();
		LpgRefill refill = open(R.id.btnrefill, LpgRefill.class);
		refill.findViewById(R.id.btnordernow).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		progressCloses();
		assertFalse(refill.bookRefill());

		refill.onBackPressed();
		RefillHistory history = open(R.id.btnrefillhistory, RefillHistory.class);
		progressCloses();
		assertFalse(history.loadHistory());

		history.onBackPressed();
		TranparencyPortal portal = open(R.id.btntrack, TranparencyPortal.class);
		progressCloses();
		// The portal offers no direct call to check, so only the closing of its progress dialog is
		// tested.
		portal.onBackPressed();

		PreferredTimeDelivery time = open(R.id.btntime, PreferredTimeDelivery.class);
		progressCloses();
		assertFalse(time.fetchPreferredDelivery());
	}

	@Test
	public void onlineRefillOpensItsPageWithProgressAndNeedsANetwork() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		nameNetworks();
		((home) Session.top()).findViewById(R.id.buttononline).performClick();
		// The click only records the intent, so the test builds RefillWeb from it itself.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		RefillWeb web = Robolectric.buildActivity(RefillWeb.class, intent).setup().get();
		WebView page = web.findViewById(R.id.webview);
		assertEquals("http://refill-portal.example/portal/Login.aspx?ReturnUrl=%2fportal%2fUser%2fBookMobileRefill.aspx",
				shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient() instanceof RefillWebViewClient);
		// No page actually loads here, so the test calls the client callbacks by hand in the order
		// a load would: started, progress 100, finished.
		shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
		Ui.waitUntil("the progress dialog", () -> web.progressDialog != null && web.progressDialog.isShowing());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		Ui.waitUntil("the progress dialog closed", () -> !web.progressDialog.isShowing());
		assertEquals("Loading details... Please wait...", ShadowToast.getTextOfLatestToast());

		// With no network, a second RefillWeb built from the same intent must show the connection
		// toast and never load a URL.
		offline();
		RefillWeb offline = Robolectric.buildActivity(RefillWeb.class, intent).setup().get();
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((WebView) offline.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** Opens the delivery screen and waits until it has loaded the server's preference. */
	static PreferredTimeDelivery openDelivery() throws Exception {
		PreferredTimeDelivery time = open(R.id.btntime, PreferredTimeDelivery.class);
		// FINISHED is set only after the task has delivered its result, so the loaded preference
		// is already on screen.
		Ui.waitUntil("the preference", () -> time.fetchTask.getStatus() == AsyncTask.Status.FINISHED);
		return time;
	}

	@Test
	public void preferredDeliveryIsSavedAndShown() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		PreferredTimeDelivery time = openDelivery();
		Spinner day = time.findViewById(R.id.edtdaycode), slot = time.findViewById(R.id.edtTimecode);
		// No preference is saved yet, so the day spinner shows and the saved-day text is hidden.
		assertEquals(View.VISIBLE, day.getVisibility());
		assertEquals(View.INVISIBLE, time.findViewById(R.id.daycode).getVisibility());

		// Only the day is chosen, so submitting must be refused; position 2 on each spinner gives
		// Monday and 8 AM to 11 AM below.
		day.setSelection(2);
		time.findViewById(R.id.btntimesubmit).performClick();
		assertEquals("Please Fill Empty Fields!!", alert("the empty-fields alert"));

		slot.setSelection(2);
		time.findViewById(R.id.btntimesubmit).performClick();
		Ui.waitUntil("the saved preference", () -> "Monday".equals(text(time, R.id.daycode)));
		assertEquals("8 AM to 11 AM", text(time, R.id.Timecode));
		assertEquals("Your preferred delivery time is registered: Monday, 8 AM to 11 AM.", text(time, R.id.msg));
		assertEquals(View.INVISIBLE, time.findViewById(R.id.btntimesubmit).getVisibility());

		time.onBackPressed();
		// Opening the screen again fetches the saved preference; its message differs from the one
		// shown right after saving, and the day spinner stays hidden.
		PreferredTimeDelivery again = openDelivery();
		Ui.waitUntil("the preference held", () -> "Monday".equals(text(again, R.id.daycode)));
		assertEquals("8 AM to 11 AM", text(again, R.id.Timecode));
		assertEquals("Your preferred delivery is Monday, 8 AM to 11 AM.", text(again, R.id.msg));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.edtdaycode).getVisibility());
	}

	@Test
	public void transparencyPortalShowsTheConsumersFigures() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		TranparencyPortal portal = open(R.id.btntrack, TranparencyPortal.class);
		// The figures arrive after the screen opens, so the refill count filling in marks the end
		// of loading.
		Ui.waitUntil("the figures", () -> text(portal, R.id.consumerrefill).length() > 0);
		assertEquals("RAVI KUMAR SHARMA", text(portal, R.id.ConsumerName));
		assertEquals("3", text(portal, R.id.consumerrefill));
		assertEquals("0", text(portal, R.id.txtconsumersubsidized1));
		assertEquals("600.00", text(portal, R.id.consumersubs));
		assertEquals("N", text(portal, R.id.consumerkyc));
		assertEquals("YES (234567890123)", text(portal, R.id.txtconsumeraadhaarno1));
		assertEquals("Yes", text(portal, R.id.txtconsumerbankno1));
		assertEquals("You are Cash Transfer Compliant", text(portal, R.id.aadhaar));
	}

	@Test
	public void ratingIsPostedAndThanked() throws Exception {
		Session.open("ravikumar", "Ravi@1234");
		Rating rating = open(R.id.btnrate, Rating.class);
		// Bar i gets 5 - i stars, so the bars read 5,4,3,2,1; the server output must echo
		// Q=5,4,3,2,1 with the consumer and distributor numbers and log a rating of 3.0, their
		// mean of 15 over 5.
		int[] bars = { R.id.ratingBar1, R.id.ratingBar2, R.id.ratingBar3, R.id.ratingBar4, R.id.ratingBar5 };
		for (int i = 0; i < 5; i++) {
			((RatingBar) rating.findViewById(bars[i])).setRating(5 - i);
		}
		rating.findViewById(R.id.btnsubmitrate).performClick();
		assertEquals("Thank You for Rate Your Distributor", alert("the thanks"));
		assertTrue(server.output().contains("ConsNo=7012345 DistCode=41012345 ConsType=CONSUMER Q=5,4,3,2,1"));
		assertTrue(server.output().contains("-> rating 3.0"));

		((RatingBar) rating.findViewById(R.id.ratingBar3)).setRating(0);
		rating.findViewById(R.id.btnsubmitrate).performClick();
		Ui.waitUntil("the error toast", () -> "Error!! Please Try Again Later.".equals(ShadowToast.getTextOfLatestToast()));
	}
}
