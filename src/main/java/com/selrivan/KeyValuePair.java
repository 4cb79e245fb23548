/*
 * Mutable holder for one string key and one string value, both null until set.
 */
package com.selrivan;

public class KeyValuePair {
	String key;
	String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
