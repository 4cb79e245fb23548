/*
 * Robolectric shadow whose SDK-sandbox check answers false for every intent and ignores both
 * arguments, so LocalActivityManager can start tab content at SDK 35.
 */
package com.selrivan.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** LocalActivityManager.startActivity asks this at SDK 35; under Robolectric it fails, a device says no. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class SandboxAuthorityShadow {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
