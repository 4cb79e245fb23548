/*
 * Static helpers shared across the app: Base64 encoding and the token derivation built on it, log
 * routing by numeric priority, a network check that also shows a toast, and guarded dialog show
 * and dismiss. It also hides the keyboard and launches an app or its store page. Most failures are
 * caught and passed to logException, which feeds logError and then logMessage, so callers get a
 * default value instead of an exception. onCreate resets the initialized flag on process start.
 */
package com.selrivan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class MyApplication extends Application {

	public static boolean initialized = false;
	public static int logLevel = 0;

	public static String encodeBase64(String data) {
		// Returns "" if encoding fails. Base64.DEFAULT ends the text with a newline and wraps long
		// output, which is why encodeExtraData trims.
		String output = "";
		try {
			output = Base64.encodeToString(data.getBytes("UTF-8"),
					Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Empties the bank fields of BankDetailsHolder
	 */
	public static void clearBankDetails() {
		Log.d("test", "clearConstant.");
		// Every field is set to "", not null, so readers can call string methods on them safely
		// afterwards.
		BankDetailsHolder.bankBranch = "";
		BankDetailsHolder.branchName = "";
		BankDetailsHolder.accountNumber = "";
		BankDetailsHolder.ifscCode = "";
		BankDetailsHolder.accountHolder = "";
		BankDetailsHolder.chequeNumber = "";
		BankDetailsHolder.chequeDate = "";
		BankDetailsHolder.amount = "";
	}

	public static void hideKeyboard(Activity activity) {
		if (activity != null) {
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				View view = activity.getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(
							view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void dismissDialog(AlertDialog dialog, Activity activity) {
		try {
			// Dismisses only when both arguments are non-null and the dialog is showing; anything
			// thrown is logged, not rethrown.
			if (activity != null && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			logException(e);
		} finally {
		}
	}

	public static void showProgressDialog(ProgressDialog dialog,
			Activity activity) {
		try {
			if (activity != null && dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception e) {
			logException(e);
		} finally {
		}
	}

	public static void openAppOrStore(Context context, String packageName) {
		try {

			// If the launch intent cannot be started, either catch branch tries the market: URI
			// and then the web store page. A failure of that last start is not caught.
			Intent LaunchIntent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);

			context.startActivity(LaunchIntent);
		} catch (ActivityNotFoundException anfe) {
			logException(anfe);
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packageName)));
			} catch (Exception e) {
				logException(e);
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ packageName)));
			}
		} catch (Exception e) {

			logException(e);
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packageName)));
			} catch (Exception ee) {
				logException(ee);
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ packageName)));
			}
		}

	}

	public static void logException(Exception e) {
		if (e != null) {
			logError(e.getMessage());
			e.printStackTrace();
		} else {
			logMessage("error", "exception object is also null.", 2);
		}
	}

	// priority: 1 debug, 2 error, 3 info, 4 verbose, 5 warn, else stdout
	public static void logMessage(String tag, String msg, int priority) {
		switch (priority) {
		case 1:
			Log.d(tag, msg);
			break;
		case 2:
			Log.e(tag, msg);
			break;
		case 3:
			Log.i(tag, msg);
			break;
		case 4:
			Log.v(tag, msg);
			break;
		case 5:
			Log.w(tag, msg);
			break;

		default:
			System.out.println(msg);
			break;
		}
	}

	public static boolean isNetworkAvailable(Context ctx) {
		// Starts true and becomes false only when none of Wi-Fi, mobile or the active network is
		// both available and connected, or when the lookup throws. Both cases show the same toast.
		boolean status = true;
		try {
			// Get network info for connecting state Wi-Fi
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifiInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mMobileInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo mNetworkInfo = connectivityManager
					.getActiveNetworkInfo();

			boolean active = (mNetworkInfo != null
					&& mNetworkInfo.isAvailable() && mNetworkInfo
					.isConnected());
			boolean wifi = (mWifiInfo != null && mWifiInfo.isAvailable() && mWifiInfo
					.isConnected());
			boolean mobile = (mMobileInfo != null
					&& mMobileInfo.isAvailable() && mMobileInfo
					.isConnected());

			if (!wifi && !active && !mobile) {
				status = false;
				Toast.makeText(
						ctx,
						"Failed to connect to internet. Check internet connection!",
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			status = false;
			Toast.makeText(ctx,
					"Failed to connect to internet. Check internet connection!",
					Toast.LENGTH_SHORT).show();
		}
		return status;
	}

	public static void dismissProgressDialog(ProgressDialog dialog,
			Activity activity) {
		try {
			if (activity != null && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			logException(e);
		} finally {
		}
	}

	public static void logError(String msg) {
		logMessage("error", "" + msg, 2);
	}

	public static String encodeExtraData(String mExtraData) {

		Log.d("test", "mExtradata = " + mExtraData);

		// Example: "abcd" (4 bytes) encodes to "YWJjZA==" plus a newline. The text before the last
		// "==" is "YWJjZA", which is encoded again to give the result. If the first encoding has
		// no "==" (input length not one more than a multiple of 3), lastIndexOf returns -1 and
		// substring throws.
		String extradata = MyApplication.encodeBase64(mExtraData).trim();
		Log.d("test", "mExtradata  convert => " + extradata);

		extradata = extradata.substring(0, extradata.lastIndexOf("==")).trim();
		Log.d("test", "mExtradata  convert less -2 => " + extradata);

		extradata = MyApplication.encodeBase64(extradata).trim();
		Log.d("test", "mExtradata  convert less -2 = convert => " + extradata);
		return extradata;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.a.a.b.a(this, "YOUR_APP_ID");
		initialized = false;
		System.out.println("onCreate ");

	}
}
