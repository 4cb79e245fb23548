// Stand-in for ksoap2's SoapObject: a named element with an ordered list of (name, value)
// properties, used both for requests and for parsed replies.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<>();
	final List<Object> values = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/** Appends a property; on the wire the value is written as String.valueOf(value). */
	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public String getName() {
		return name;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	/** The first property with this name; throws RuntimeException if there is none. */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(i);
	}

	/** The first property with this name, or null if there is none. */
	public Object getPropertySafely(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : values.get(i);
	}

	/** getProperty(name).toString(); "anyType{}" for an empty element. */
	public String getPropertyAsString(String name) {
		return String.valueOf(getProperty(name));
	}

	/** "Name{prop1=value1; prop2=value2; }"; an empty reply element gives "anyType{}". */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(String.valueOf(name)).append('{');
		for (int i = 0; i < values.size(); i++) {
			sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return sb.append('}').toString();
	}
}
