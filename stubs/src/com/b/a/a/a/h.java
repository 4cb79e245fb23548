// Stand-in for the licence-check library: it always refuses.
// The checker: a(callback) answers "don't allow" on the main thread. It makes no key, writes no
// "extradata" and touches no SharedPreferences; the constructor arguments are ignored.
package com.b.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class h {
	/** The code passed to l.b(int) for every check. */
	public static final int REFUSED = 0x123;

	public h(Context context, b receiver, s policy, String publicKey, String keyHash,
			SharedPreferences.OnSharedPreferenceChangeListener listener) {
	}

	/** Posts callback.b(REFUSED) to the main Looper. */
	public void a(final l callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.b(REFUSED);
			}
		});
	}
}
