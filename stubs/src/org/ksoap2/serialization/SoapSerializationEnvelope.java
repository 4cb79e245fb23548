// Stand-in for ksoap2's SoapSerializationEnvelope: writes the outgoing SoapObject as a SOAP 1.1
// envelope and turns the reply's soap:Body into a tree of SoapObjects and Strings.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Accepted for compatibility; the request always uses a default xmlns on the method element. */
	public boolean dotNet;
	/** Accepted for compatibility; no xsi:type attributes are ever written. */
	public boolean implicitTypes;

	SoapObject bodyOut;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject request) {
		bodyOut = request;
	}

	/** The request envelope as UTF-8 bytes. */
	public byte[] writeRequest() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		// The SOAP 1.1 envelope namespace is written whatever version was given to the
		// constructor, whereas ksoap2 picks the envelope namespace from that version.
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV_NS).append("\"><soap:Body>");
		if (bodyOut != null) {
			sb.append('<').append(bodyOut.name);
			if (bodyOut.namespace != null) {
				sb.append(" xmlns=\"").append(escape(bodyOut.namespace)).append('"');
			}
			sb.append('>');
			for (int i = 0; i < bodyOut.values.size(); i++) {
				String prop = bodyOut.names.get(i);
				Object value = bodyOut.values.get(i);
				// A null value becomes a bare empty element with no xsi null or nil attribute,
				// unlike ksoap2, which marks it, so the server reads an empty value rather than a
				// null.
				if (value == null) {
					sb.append('<').append(prop).append("/>");
				} else {
					sb.append('<').append(prop).append('>').append(escape(String.valueOf(value)))
							.append("</").append(prop).append('>');
				}
			}
			sb.append("</").append(bodyOut.name).append('>');
		}
		sb.append("</soap:Body></soap:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Parses a reply and sets bodyIn to its first Body element. Throws IOException for a SOAP
	 * Fault or anything that is not a SOAP 1.1 envelope with a non-empty Body.
	 */
	public void readResponse(InputStream in) throws IOException {
		Element body = findBody(in);
		Element first = firstChildElement(body);
		if (first == null) {
			throw new IOException("empty SOAP Body");
		}
		if (isFault(first)) {
			// ksoap2 throws a SoapFault (a subclass of IOException) that carries the fault code
			// and string; here it is a plain IOException with only the faultstring in its message,
			// so a catch of SoapFault never fires.
			throw new IOException("SOAP Fault: " + faultString(first));
		}
		SoapObject result = new SoapObject(first.getNamespaceURI(), first.getLocalName());
		addChildren(result, first);
		bodyIn = result;
	}

	/** The faultstring of a Fault reply, or null if the stream holds no parsable Fault. */
	public static String readFault(InputStream in) {
		try {
			Element first = firstChildElement(findBody(in));
			return first != null && isFault(first) ? faultString(first) : null;
		} catch (IOException e) {
			return null;
		}
	}

	private static Element findBody(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			try {
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (Exception e) {
				// not supported by this parser
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new ErrorHandler() {
				@Override
				public void warning(SAXParseException e) {
				}

				@Override
				public void error(SAXParseException e) throws SAXParseException {
					throw e;
				}

				@Override
				public void fatalError(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			doc = builder.parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("unparsable SOAP reply: " + e, e);
		}
		Element envelope = doc.getDocumentElement();
		if (envelope == null || !ENV_NS.equals(envelope.getNamespaceURI())
				|| !"Envelope".equals(envelope.getLocalName())) {
			throw new IOException("reply is not a SOAP 1.1 envelope");
		}
		for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ENV_NS.equals(n.getNamespaceURI())
					&& "Body".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		throw new IOException("SOAP reply has no Body");
	}

	private static boolean isFault(Element e) {
		return ENV_NS.equals(e.getNamespaceURI()) && "Fault".equals(e.getLocalName());
	}

	private static String faultString(Element fault) {
		for (Node n = fault.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "faultstring".equals(n.getLocalName())) {
				return n.getTextContent();
			}
		}
		return "(no faultstring)";
	}

	private static Element firstChildElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static void addChildren(SoapObject target, Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element child = (Element) n;
				target.addProperty(child.getLocalName(), convert(child));
			}
		}
	}

	/** Element children: a nested SoapObject; text only: the text; nothing: "anyType{}". */
	private static Object convert(Element e) {
		if (firstChildElement(e) != null) {
			SoapObject nested = new SoapObject(e.getNamespaceURI(), e.getLocalName());
			addChildren(nested, e);
			return nested;
		}
		String text = e.getTextContent();
		if (text != null && !text.isEmpty()) {
			// A text-only element comes back as a plain String where ksoap2 gives a SoapPrimitive;
			// toString() yields the text either way, but a cast to SoapPrimitive fails here.
			return text;
		}
		return new SoapObject(e.getNamespaceURI(), "anyType");
	}

	/** Escapes markup characters and drops characters XML 1.0 does not allow. */
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default:
					if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
						if (c != 0xFFFE && c != 0xFFFF) {
							sb.append(c);
						}
					}
			}
		}
		return sb.toString();
	}
}
