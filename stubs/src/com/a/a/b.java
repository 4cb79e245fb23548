// Stand-in for the analytics library's start call: it does nothing.
package com.a.a;

import android.content.Context;

public class b {
	public static void a(Context context, String appId) {
	}
}
