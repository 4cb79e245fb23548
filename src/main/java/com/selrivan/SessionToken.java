/*
 * Holds the session token as a static string, empty until assigned. home sends it as the "token"
 * field of its opt-out request.
 */
package com.selrivan;

public class SessionToken {
	public static String token = "";	public SessionToken() {
	
	}
}
