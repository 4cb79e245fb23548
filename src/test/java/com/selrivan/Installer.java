/*
 * Sets the package signature and ANDROID_ID the app reads before a test starts it. The certificate
 * bytes come from the test resource installer-cert.der and become the package's only signature,
 * and ANDROID_ID gets a fixed value. Tests call install() before building MainActivity or the
 * frame.
 */
package com.selrivan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** Plays the device's installer: the package's signing certificate and the device's ANDROID_ID. */
final class Installer {

	static void install() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		byte[] cert;
		try (InputStream in = Installer.class.getResourceAsStream("/installer-cert.der")) {
			cert = in.readAllBytes();
		}
		// Edits the package info the shadow package manager keeps, so later package lookups in the
		// same test see this signature.
		PackageInfo info = shadowOf(context.getPackageManager())
				.getInternalMutablePackageInfo(context.getPackageName());
		info.signatures = new Signature[] { new Signature(cert) };
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1c0a9b7d2f4386");
	}
}
