// Stand-in for the licence-check library: it always refuses.
// The result callback: a = allow, b = don't allow, c = application error.
package com.b.a.a.a;

public interface l {
	void a(int reason);

	void b(int reason);

	void c(int errorCode);
}
