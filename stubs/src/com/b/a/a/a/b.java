// Stand-in for the licence-check library: it always refuses.
// The interface the activities implement to receive the raw licence reply (never called here).
package com.b.a.a.a;

import android.os.IInterface;

public interface b extends IInterface {
	void a(int reason, String signedData, String signature);
}
