/*
 * Sends one SOAP 1.1 request over HTTP and returns the response body as a SoapObject. Errors are
 * printed and swallowed, and call then returns this instance's previous response, or null if it
 * has none.
 */
package com.selrivan;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {
	SoapObject lastResponse;
	

	public SoapObject call(SoapObject request,String URL, String SOAP_ACTION) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// dotNet namespace-qualifies parameters and implicitTypes omits xsi:type attributes, the
		// form .NET web services expect.
		envelope.dotNet = true;
		envelope.implicitTypes = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE ht = new HttpTransportSE(URL);
		
		try {
			ht.debug = true;
			ht.call(SOAP_ACTION, envelope);
			lastResponse = (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastResponse;
	}
}
