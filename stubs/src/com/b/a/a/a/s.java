// Stand-in for the licence-check library: it always refuses.
// The policy object handed to the checker; it holds nothing.
package com.b.a.a.a;

public class s {
	public s() {
	}
}
