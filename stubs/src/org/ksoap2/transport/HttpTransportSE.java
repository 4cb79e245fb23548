// Stand-in for ksoap2's HttpTransportSE: POSTs a SOAP 1.1 envelope with HttpURLConnection and
// hands the reply to the envelope.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	private static final int TIMEOUT_MS = 20000;

	private final String url;
	/** Accepted for compatibility; has no effect. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/**
	 * Sends the envelope's request and sets envelope.bodyIn from the reply. Throws IOException on
	 * a network error, a non-2xx status, a SOAP Fault or an unparsable reply.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		byte[] request = envelope.writeRequest();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			conn.setFixedLengthStreamingMode(request.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(request);
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				String fault = null;
				InputStream err = conn.getErrorStream();
				if (err != null) {
					try (InputStream in = err) {
						fault = SoapSerializationEnvelope.readFault(in);
					}
				}
				// Every status outside 200–299 ends in a plain IOException, Fault or not, with any
				// faultstring only in the message, unlike ksoap2, which throws a parsed Fault as
				// SoapFault.
				throw new IOException("HTTP " + status + " from " + url
						+ (fault != null ? ": SOAP Fault: " + fault : ""));
			}
			try (InputStream in = conn.getInputStream()) {
				envelope.readResponse(in);
			}
		} finally {
			conn.disconnect();
		}
	}
}
