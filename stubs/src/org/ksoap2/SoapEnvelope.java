// Stand-in for ksoap2's SoapEnvelope: the SOAP version constant and the parsed reply body.
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1, the only version this stand-in speaks. */
	public static final int VER11 = 110;

	/** The first element of the reply's soap:Body, as a SoapObject; set by a successful call. */
	public Object bodyIn;

	protected final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
