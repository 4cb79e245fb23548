// Stand-in for the servers the gas consumer app (com.selrivan) talks to, for running the app
// (under Robolectric) on a machine that cannot reach the real ones:
//   - the consumer web service: SOAP 1.1, POST to /MobileAppWs/Service.asmx (any path ending in
//     .asmx), namespace http://tempuri.org/, one operation per app screen (Login, BookRefill, ...);
//   - the complaint form: POST /MobileAppWs/Complaint.ashx (url-encoded, plain-text reply);
//   - the distributor-ratings form: POST /MobileAppWs/DistributorRatings.ashx (same).
// Consumers, distributors, bank branches and past refills are read from plain data files
// (consumers.txt, distributors.txt, ifsc.txt, bookings.txt); everything the app does afterwards
// (bookings, preferences, complaints, requests, mobile changes, ...) is kept in memory only and is
// gone when the server stops. Every answer is worked out from the request and that state.
//
// Run from the repository root with Java 17 (JDK only, no build step):
//   java stubs/server/StubServer.java [port] [dataDir]
// port defaults to 80, dataDir to stubs/server. Each request is logged to stdout, as are the OTPs
// the real service would send by SMS. Stop it with Ctrl-C.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StubServer {
	static final String NS = "http://tempuri.org/";
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Every operation GetService lists; the app's ServiceConfig key is the operation name. */
	static final String[] OPERATIONS = { "Login", "ShowOptOutOption", "BookRefill", "GetRefillHistory",
			"ChkPreferredDelivery", "SetPreferredDelivery", "GetTransparencyData",
			"ShowMechanicServiceRequestLink", "GetComplaintTypes", "RegisterComplaint",
			"GetReasonsForSurrender", "SurrenderConnection", "OptOutOfSubsidy", "GetBankSeedingStatus",
			"ValidateIFSC", "SaveBankDetails", "RegisterforDBC", "GetRefillPaymentDtls",
			"GetRefillSubsidyDtls", "UpdateRegisteredMobileStep1", "UpdateRegisteredMobileStep2",
			"RegMobileVerifyOTP" };

	/** consumerDetails as Login returns them, in this order. */
	static final String[] CONSUMER_FIELDS = { "consumerAddress", "consumerContactType", "consumerEmail",
			"consumerName", "consumerNumber", "consumerPhone1", "consumerPhone2", "userID",
			"UniqueConsumerId", "AadhaarNumber", "City", "PinCode", "Status", "BankName", "BankIFSC",
			"AadhaarLinkedToBank", "AadhaarLinkedToLPG", "AccountNumber" };
	/**
	 * The app stores these without checking for an empty element ("anyType{}"), so an empty value
	 * is left out of the reply rather than sent as an empty element.
	 */
	static final List<String> OMIT_WHEN_EMPTY = List.of("userID", "UniqueConsumerId", "AadhaarNumber",
			"AadhaarLinkedToBank", "AadhaarLinkedToLPG");

	/** GetComplaintTypes: mechanic-service complaint code and description. */
	static final String[][] COMPLAINT_TYPES = { { "LEAK", "Gas leakage from cylinder or regulator" },
			{ "REGL", "Regulator not working" }, { "HOSE", "Suraksha hose damaged or to be replaced" },
			{ "STOV", "Stove or burner not working" }, { "OTHR", "Other mechanical problem" } };
	/** GetReasonsForSurrender: reason id and text. */
	static final String[][] SURRENDER_REASONS = { { "1", "Shifting to another city" },
			{ "2", "Switching to piped natural gas (PNG)" }, { "3", "Have another LPG connection" },
			{ "4", "Not satisfied with the service" }, { "5", "Death of the connection holder" },
			{ "6", "Other reasons" } };
	static final String[] DAY_NAMES = { "", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
			"Friday", "Saturday", "Any day" };
	static final String[] SLOT_NAMES = { "", "before 8 AM", "8 AM to 11 AM", "11 AM to 3 PM",
			"3 PM to 6 PM", "6 PM to 8 PM", "8 AM to 6 PM" };

	/** Refills are counted for GetTransparencyData from this day (the "refillsAfter14Sep" field). */
	static final LocalDate TRANSPARENCY_SINCE = LocalDate.of(2012, 9, 14);
	/** Subsidised refills a consumer gets per financial year (April to March). */
	static final int SUBSIDISED_PER_YEAR = 12;
	/** How long an OTP for a mobile-number change stays valid, and how many wrong tries it takes. */
	static final int OTP_MINUTES = 10, OTP_TRIES = 3;
	/** .NET's DateTime.MinValue as the app expects it for "no date". */
	static final String NO_DATE = "1-Jan-0001", NO_DATE_TIME = "01-Jan-0001 00:00";

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH);
	static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
	static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
	static final SecureRandom RANDOM = new SecureRandom();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
		Service service = new Service(dataDir);
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		ExecutorService pool = Executors.newFixedThreadPool(4);
		server.setExecutor(pool);
		server.createContext("/", exchange -> handle(service, exchange));
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			server.stop(0);
			pool.shutdownNow();
			System.out.println("StubServer stopped");
		}));
		server.start();
		System.out.println("StubServer listening on port " + port + ", data from " + dataDir.toAbsolutePath());
	}

	// ---------------------------------------------------------------- HTTP

	static void handle(Service service, HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String lower = path.toLowerCase(Locale.ROOT);
			boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
			byte[] body = ex.getRequestBody().readAllBytes();
			if (lower.endsWith(".asmx")) {
				if (!post) {
					send(ex, 405, "text/plain; charset=utf-8", "POST a SOAP 1.1 envelope to " + path);
				} else {
					soap(service, ex, body);
				}
			} else if (post && lower.endsWith("/complaint.ashx")) {
				Map<String, String> form = form(body);
				String reply;
				synchronized (service) {
					reply = service.complaintForm(form);
				}
				send(ex, 200, "text/plain; charset=utf-8", reply);
			} else if (post && lower.endsWith("/distributorratings.ashx")) {
				Map<String, String> form = form(body);
				String reply;
				synchronized (service) {
					reply = service.ratingForm(form);
				}
				send(ex, 200, "text/plain; charset=utf-8", reply);
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "Not found: " + ex.getRequestMethod() + " " + path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
			} catch (IOException ignored) {
				// the client has gone
			}
		} finally {
			ex.close();
		}
	}

	static void soap(Service service, HttpExchange ex, byte[] body) throws IOException {
		Element call;
		try {
			call = parseCall(body);
		} catch (Exception e) {
			log("(bad SOAP request) " + e.getMessage());
			send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Malformed SOAP request: " + e.getMessage()));
			return;
		}
		String op = call.getLocalName();
		Map<String, String> p = new LinkedHashMap<>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				// The app writes some property names with a trailing space ("preferredDayCode ").
				p.putIfAbsent(((Element) n).getLocalName().trim(), n.getTextContent());
			}
		}
		log(op + " user=" + p.get("userName") + " deviceId=" + p.get("deviceId") + " token=" + p.get("token")
				+ " SOAPAction=" + ex.getRequestHeaders().getFirst("SOAPAction"));
		String host = ex.getRequestHeaders().getFirst("Host");
		String endPoint = "http://" + (host != null ? host : "localhost") + ex.getRequestURI().getPath();
		Object result;
		synchronized (service) {
			result = service.call(op, p, endPoint);
		}
		if (result == null) {
			log("  -> unknown operation " + op);
			send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Unknown operation: " + op));
			return;
		}
		String content = result instanceof Xml ? result.toString() : esc(result.toString());
		String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ "<" + op + "Response xmlns=\"" + NS + "\">"
				+ (content.isEmpty() ? "<" + op + "Result />" : "<" + op + "Result>" + content + "</" + op + "Result>")
				+ "</" + op + "Response></soap:Body></soap:Envelope>";
		send(ex, 200, "text/xml; charset=utf-8", reply);
	}

	/** The first element inside soap:Body. */
	static Element parseCall(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		f.setExpandEntityReferences(false);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element env = doc.getDocumentElement();
		if (!"Envelope".equals(env.getLocalName())) {
			throw new IllegalArgumentException("no soap:Envelope");
		}
		for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						return (Element) c;
					}
				}
				throw new IllegalArgumentException("empty soap:Body");
			}
		}
		throw new IllegalArgumentException("no soap:Body");
	}

	static String fault(String code, String text) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
				+ "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	static Map<String, String> form(byte[] body) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			m.putIfAbsent(k, v);
		}
		return m;
	}

	static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static synchronized void log(String line) {
		System.out.println("[" + LocalTime.now().format(CLOCK) + "] " + line);
		System.out.flush();
	}

	// ---------------------------------------------------------------- small helpers

	static String esc(String s) {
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
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	static String nz(String s) {
		return s == null ? "" : s.trim();
	}

	static String money(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	static String md5Upper(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d)).toUpperCase(Locale.ROOT);
		} catch (Exception e) {
			return "";
		}
	}

	/** Account number shown with all but the last four digits hidden. */
	static String mask(String account) {
		if (account.length() <= 4) {
			return account;
		}
		return "X".repeat(account.length() - 4) + account.substring(account.length() - 4);
	}

	/** A reply structure: nested elements written as text. */
	static final class Xml {
		final StringBuilder sb = new StringBuilder();

		/** An element with text; an empty or null value gives an empty element. */
		Xml v(String name, Object value) {
			String s = value == null ? "" : value.toString();
			if (s.isEmpty()) {
				sb.append('<').append(name).append(" />");
			} else {
				sb.append('<').append(name).append('>').append(esc(s)).append("</").append(name).append('>');
			}
			return this;
		}

		/** Like v, but an empty value leaves the element out. */
		Xml opt(String name, String value) {
			return value == null || value.isEmpty() ? this : v(name, value);
		}

		Xml open(String name) {
			sb.append('<').append(name).append('>');
			return this;
		}

		Xml close(String name) {
			sb.append("</").append(name).append('>');
			return this;
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}

	// ---------------------------------------------------------------- data files

	/** Blocks of key=value lines separated by blank lines; '#' lines are comments. */
	static List<Map<String, String>> readBlocks(Path file) throws IOException {
		List<Map<String, String>> out = new ArrayList<>();
		Map<String, String> cur = null;
		int no = 0;
		for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			no++;
			String line = raw.strip();
			if (line.startsWith("#")) {
				continue;
			}
			if (line.isEmpty()) {
				cur = null;
				continue;
			}
			int eq = line.indexOf('=');
			if (eq < 0) {
				throw new IOException(file + ":" + no + ": expected key=value: " + raw);
			}
			if (cur == null) {
				cur = new LinkedHashMap<>();
				out.add(cur);
			}
			cur.put(line.substring(0, eq).strip(), line.substring(eq + 1).strip());
		}
		return out;
	}

	/** Tab-separated rows under a header line; '#' lines and blank lines are skipped. */
	static List<Map<String, String>> readTable(Path file) throws IOException {
		List<Map<String, String>> out = new ArrayList<>();
		String[] header = null;
		for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (raw.isBlank() || raw.startsWith("#")) {
				continue;
			}
			String[] cells = raw.split("\t", -1);
			if (header == null) {
				header = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i].trim(), i < cells.length ? cells[i].trim() : "");
			}
			out.add(row);
		}
		return out;
	}

	// ---------------------------------------------------------------- state

	static final class Distributor {
		final Map<String, String> f;
		/** Latest average rating each consumer number gave through DistributorRatings.ashx. */
		final Map<String, Double> ratings = new LinkedHashMap<>();

		Distributor(Map<String, String> f) {
			this.f = f;
		}

		String get(String k) {
			return nz(f.get(k));
		}

		double num(String k) {
			String s = get(k);
			return s.isEmpty() ? 0 : Double.parseDouble(s);
		}
	}

	static final class Consumer {
		final Map<String, String> f;
		Distributor dist;
		boolean optedOut;
		String scrollOfHonour;
		int prefDay;
		String prefSlot;
		LocalDate prefDate;
		String surrenderRef;
		String dbcRef;
		String bankRef;
		String pendingMobile, pendingOtp;
		LocalDateTime otpIssued;
		int otpTries;

		Consumer(Map<String, String> f) {
			this.f = f;
		}

		String get(String k) {
			return nz(f.get(k));
		}

		String user() {
			return get("userName");
		}

		boolean active() {
			return !get("password").isEmpty();
		}

		boolean takesSubsidy() {
			return "Y".equalsIgnoreCase(get("TakesSubsidy")) && !optedOut;
		}

		/** A = seeded with Aadhaar, B = bank account linked: subsidy can be transferred. */
		boolean cashTransferCompliant() {
			String s = get("BankSeedingStatus");
			return bankRef == null && (s.equalsIgnoreCase("A") || s.equalsIgnoreCase("B"));
		}
	}

	static final class Booking {
		Consumer consumer;
		String refNum, orderNum, cashMemo, paidVia;
		LocalDateTime ordered;
		LocalDate delivered;
		boolean subsidised;

		boolean pending() {
			return delivered == null;
		}

		boolean online() {
			return !paidVia.isEmpty() && !paidVia.equalsIgnoreCase("CASH");
		}

		/** Subsidy paid into the bank for this refill: once delivered, subsidised and transferable. */
		double subsidyPaid() {
			return !pending() && subsidised && consumer.cashTransferCompliant()
					? consumer.dist.num("subsidyPerRefill") : 0;
		}

		String pgTxnId() {
			return "PG" + ordered.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + orderNum;
		}

		String bankRefNum() {
			return String.format("%012d", Math.floorMod((long) (refNum + orderNum).hashCode() * 7919L, 1_000_000_000_000L));
		}
	}

	static final class Complaint {
		String number, consumerNo, consumerName, subject, message, type;
		LocalDate date;
	}

	// ---------------------------------------------------------------- the service

	static final class Service {
		final Map<String, Consumer> consumers = new LinkedHashMap<>();
		final Map<String, Distributor> distributors = new LinkedHashMap<>();
		final Map<String, String[]> ifsc = new LinkedHashMap<>();
		final List<Booking> bookings = new ArrayList<>();
		final List<Complaint> mechanicRequests = new ArrayList<>();
		final List<Complaint> complaints = new ArrayList<>();
		final Map<String, Map<String, String>> bankRequests = new HashMap<>();
		long nextRef = 1000001, nextOrder = 550001, nextCashMemo = 880001;
		int nextMechanic = 100001, nextComplaint = 5001, nextSurrender = 300001, nextDbc = 700001, nextBank = 900001;

		Service(Path dir) throws IOException {
			for (Map<String, String> m : readBlocks(dir.resolve("distributors.txt"))) {
				distributors.put(nz(m.get("distributorNumber")), new Distributor(m));
			}
			for (Map<String, String> m : readBlocks(dir.resolve("consumers.txt"))) {
				Consumer c = new Consumer(m);
				c.dist = distributors.get(c.get("distributor"));
				if (c.user().isEmpty() || c.dist == null) {
					throw new IOException("consumers.txt: record without userName or with an unknown distributor: " + m);
				}
				consumers.put(c.user().toLowerCase(Locale.ROOT), c);
			}
			for (Map<String, String> r : readTable(dir.resolve("ifsc.txt"))) {
				ifsc.put(r.get("IFSC").toUpperCase(Locale.ROOT), new String[] { r.get("BankName"), r.get("BranchName") });
			}
			for (Map<String, String> r : readTable(dir.resolve("bookings.txt"))) {
				Booking b = new Booking();
				b.consumer = consumers.get(r.get("userName").toLowerCase(Locale.ROOT));
				if (b.consumer == null) {
					throw new IOException("bookings.txt: unknown user " + r.get("userName"));
				}
				b.refNum = r.get("refNum");
				b.orderNum = r.get("orderNum");
				b.ordered = LocalDate.parse(r.get("orderDate")).atTime(10, 0);
				b.delivered = r.get("deliveryDate").isEmpty() ? null : LocalDate.parse(r.get("deliveryDate"));
				b.cashMemo = r.get("cashMemo");
				b.subsidised = "Y".equalsIgnoreCase(r.get("subsidised"));
				b.paidVia = nz(r.get("paidVia"));
				bookings.add(b);
				nextRef = Math.max(nextRef, Long.parseLong(b.refNum.replaceAll("\\D", "")) + 1);
				nextOrder = Math.max(nextOrder, Long.parseLong(b.orderNum.replaceAll("\\D", "")) + 1);
				if (!b.cashMemo.isEmpty()) {
					nextCashMemo = Math.max(nextCashMemo, Long.parseLong(b.cashMemo.replaceAll("\\D", "")) + 1);
				}
			}
			System.out.println("Loaded " + consumers.size() + " consumers, " + distributors.size() + " distributors, "
					+ ifsc.size() + " IFSC codes, " + bookings.size() + " past refills");
			for (Consumer c : consumers.values()) {
				if (!c.active() && !c.get("signupOTP").isEmpty()) {
					System.out.println("Pending sign-up " + c.user() + " (" + c.get("consumerName") + "), mobile "
							+ c.get("consumerPhone1") + ", UCID " + c.get("UniqueConsumerId") + ": OTP " + c.get("signupOTP"));
				}
			}
		}

		/** An active consumer (one that has a password) by user name, or null. */
		Consumer consumer(String userName) {
			Consumer c = consumers.get(nz(userName).toLowerCase(Locale.ROOT));
			return c != null && c.active() ? c : null;
		}

		Consumer byConsumerNumber(String number) {
			for (Consumer c : consumers.values()) {
				if (c.active() && c.get("consumerNumber").equals(nz(number))) {
					return c;
				}
			}
			return null;
		}

		List<Booking> bookingsOf(Consumer c) {
			List<Booking> list = new ArrayList<>();
			for (Booking b : bookings) {
				if (b.consumer == c) {
					list.add(b);
				}
			}
			list.sort(Comparator.comparing((Booking b) -> b.ordered).reversed());
			return list;
		}

		Booking pendingBooking(Consumer c) {
			for (Booking b : bookingsOf(c)) {
				if (b.pending()) {
					return b;
				}
			}
			return null;
		}

		Booking findBooking(Consumer c, String ref) {
			for (Booking b : bookingsOf(c)) {
				if (b.refNum.equalsIgnoreCase(nz(ref)) || b.orderNum.equals(nz(ref))) {
					return b;
				}
			}
			return null;
		}

		/** Returns the reply (String for a plain value, Xml for a structure), or null if op is unknown. */
		Object call(String op, Map<String, String> p, String endPoint) {
			Consumer c = consumer(p.get("userName"));
			switch (op) {
				case "GetService": return getService(endPoint);
				case "Login": return login(p);
				case "ShowOptOutOption": return showOptOutOption(c);
				case "BookRefill": return bookRefill(c);
				case "GetRefillHistory": return refillHistory(c, p);
				case "ChkPreferredDelivery": return preferredDelivery(c, c == null ? "Unknown user name." : null);
				case "SetPreferredDelivery": return setPreferredDelivery(c, p);
				case "GetTransparencyData": return transparencyData(c);
				case "ShowMechanicServiceRequestLink": return mechanicLink(c);
				case "GetComplaintTypes": return complaintTypes(c);
				case "RegisterComplaint": return registerComplaint(c, p);
				case "GetReasonsForSurrender": return surrenderReasons(c);
				case "SurrenderConnection": return surrender(c, p);
				case "OptOutOfSubsidy": return optOut(c, p);
				case "GetBankSeedingStatus": return bankSeedingStatus(c);
				case "ValidateIFSC": return validateIfsc(c, p);
				case "SaveBankDetails": return saveBankDetails(c, p);
				case "RegisterforDBC": return registerDbc(c);
				case "GetRefillPaymentDtls": return paymentDetails(c, p);
				case "GetRefillSubsidyDtls": return subsidyDetails(c, p);
				case "UpdateRegisteredMobileStep1": return mobileStep1(c, p);
				case "UpdateRegisteredMobileStep2": return mobileStep2(c, p);
				case "RegMobileVerifyOTP": return verifySignUp(p);
				default: return null;
			}
		}

		Xml getService(String endPoint) {
			Xml x = new Xml();
			x.open("ServiceInfo").v("Name", "Namespace").v("Path", NS).close("ServiceInfo");
			x.open("ServiceInfo").v("Name", "EndPoint").v("Path", endPoint).close("ServiceInfo");
			for (String op : OPERATIONS) {
				x.open("ServiceInfo").v("Name", op).v("Path", NS + op).close("ServiceInfo");
			}
			return x;
		}

		Xml login(Map<String, String> p) {
			Consumer c = consumer(p.get("userName"));
			Xml x = new Xml();
			if (c == null || !c.get("password").equals(p.get("pwd"))) {
				log("  -> " + (c == null ? "unknown user" : "wrong password"));
				return x.v("LoginStatus", "false");
			}
			x.v("LoginStatus", "true").open("consumerDetails");
			for (String k : CONSUMER_FIELDS) {
				if (OMIT_WHEN_EMPTY.contains(k)) {
					x.opt(k, c.get(k));
				} else {
					x.v(k, c.get(k));
				}
			}
			x.close("consumerDetails").open("distributorDetails");
			Distributor d = c.dist;
			for (String k : new String[] { "distributorAddress", "distributorCity", "distributorContact",
					"distributorEmail", "distributorName", "distributorNumber", "distributorRatingPeriod" }) {
				x.v(k, d.get(k));
			}
			x.v("deliveryClearedUpto", clearedUpto(d).format(DAY));
			x.v("distributorRating", rating(d));
			x.v("NewConnectionsPending", d.get("NewConnectionsPending"));
			x.close("distributorDetails");
			log("  -> logged in " + c.get("consumerName"));
			return x;
		}

		/** The day before the distributor's oldest undelivered booking, or today. */
		LocalDate clearedUpto(Distributor d) {
			LocalDate upto = LocalDate.now();
			for (Booking b : bookings) {
				if (b.consumer.dist == d && b.pending() && !b.ordered.toLocalDate().minusDays(1).isAfter(upto)) {
					upto = b.ordered.toLocalDate().minusDays(1);
				}
			}
			return upto;
		}

		String rating(Distributor d) {
			double votes = d.num("ratingVotes"), sum = d.num("distributorRating") * votes;
			for (double r : d.ratings.values()) {
				sum += r;
				votes++;
			}
			return votes == 0 ? "" : String.format(Locale.ROOT, "%.1f", sum / votes);
		}

		String showOptOutOption(Consumer c) {
			if (c == null) {
				return "Unknown user name.";
			}
			return c.takesSubsidy() ? "Y" : "N";
		}

		int subsidisedThisYear(Consumer c) {
			LocalDate today = LocalDate.now();
			LocalDate start = LocalDate.of(today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1, 4, 1);
			int n = 0;
			for (Booking b : bookingsOf(c)) {
				if (b.subsidised && !b.ordered.toLocalDate().isBefore(start)) {
					n++;
				}
			}
			return n;
		}

		Xml bookRefill(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("OrderStatus", "false").v("OrderMessage", "Unknown user name.");
			}
			if (c.surrenderRef != null) {
				return x.v("OrderStatus", "false").v("OrderMessage", "Your connection surrender request "
						+ c.surrenderRef + " is pending, so a refill cannot be booked.");
			}
			Booking open = pendingBooking(c);
			if (open != null) {
				log("  -> refused: " + open.refNum + " still pending");
				return x.v("OrderStatus", "false").v("OrderMessage", "Your refill booking " + open.orderNum
						+ " (Order Ref No. " + open.refNum + ") of " + open.ordered.format(DAY)
						+ " is not delivered yet. You can book the next refill after it is delivered.");
			}
			Booking b = new Booking();
			b.consumer = c;
			b.refNum = "RF" + nextRef++;
			b.orderNum = String.valueOf(nextOrder++);
			b.cashMemo = "";
			b.ordered = LocalDateTime.now().withSecond(0).withNano(0);
			b.subsidised = c.takesSubsidy() && subsidisedThisYear(c) < SUBSIDISED_PER_YEAR;
			b.paidVia = "Mobile App";
			bookings.add(b);
			log("  -> booked " + b.orderNum + " ref " + b.refNum + (b.subsidised ? " (subsidised)" : " (not subsidised)"));
			return x.v("OrderStatus", "true").v("OrderMessage", "Your refill is booked with " + c.dist.get("distributorName")
					+ ". Booking No. " + b.orderNum + ", Order Ref No. " + b.refNum + ", dated " + b.ordered.format(DAY)
					+ (b.subsidised ? "." : ". This refill is not subsidised."));
		}

		Xml refillHistory(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			if (c == null) {
				return x;
			}
			String pwd = nz(p.get("pwd"));
			if (!pwd.isEmpty() && !pwd.equals(c.get("password"))) {
				log("  -> wrong password, no history");
				return x;
			}
			for (Booking b : bookingsOf(c)) {
				x.open("RefillHistory")
						.v("refillDelivDate", b.pending() ? NO_DATE : b.delivered.format(DAY))
						.v("refillId", b.cashMemo)
						.v("refillOrderDate", b.ordered.format(DAY))
						.v("refillOrderNum", b.orderNum)
						.v("refillOrderStatus", b.pending() ? "Pending" : "Delivered")
						.v("refillRefNum", b.refNum)
						.v("refillSubsidizedStatus", b.subsidised ? "Yes" : "No")
						.close("RefillHistory");
			}
			return x;
		}

		/** preferredEnabled "true" lets the app offer the choice; "false" shows the registered one. */
		Xml preferredDelivery(Consumer c, String message) {
			Xml x = new Xml();
			boolean set = c != null && c.prefDay > 0;
			if (message == null) {
				message = set ? "Your preferred delivery is " + DAY_NAMES[c.prefDay] + ", "
						+ SLOT_NAMES[Integer.parseInt(c.prefSlot.substring(2))] + "."
						: "No preferred delivery time is registered. Choose a day and a time slot.";
			}
			return x.v("preferredActiveFlag", set ? "Y" : "N")
					.v("preferredDayCode", set ? String.valueOf(c.prefDay) : "")
					.v("preferredDelRegDate", set ? c.prefDate.format(DAY) : "")
					.v("preferredEnabled", c == null ? "" : set ? "false" : "true")
					.v("preferredMessage", message)
					.v("preferredTimeSlot", set ? c.prefSlot : "");
		}

		Xml setPreferredDelivery(Consumer c, Map<String, String> p) {
			if (c == null) {
				return preferredDelivery(null, "Unknown user name.");
			}
			if (c.prefDay > 0) {
				return preferredDelivery(c, "A preferred delivery time is already registered: "
						+ DAY_NAMES[c.prefDay] + ", " + SLOT_NAMES[Integer.parseInt(c.prefSlot.substring(2))] + ".");
			}
			String day = nz(p.get("preferredDayCode")), slot = nz(p.get("preferredTimeSlot")).toUpperCase(Locale.ROOT);
			if (!day.matches("[1-8]")) {
				return preferredDelivery(c, "Invalid day code '" + day + "': choose a day.");
			}
			if (!slot.matches("TS[1-6]")) {
				return preferredDelivery(c, "Invalid time slot '" + slot + "': choose a time slot.");
			}
			c.prefDay = Integer.parseInt(day);
			c.prefSlot = slot;
			c.prefDate = LocalDate.now();
			log("  -> preferred delivery " + DAY_NAMES[c.prefDay] + " " + slot);
			return preferredDelivery(c, "Your preferred delivery time is registered: " + DAY_NAMES[c.prefDay] + ", "
					+ SLOT_NAMES[Integer.parseInt(slot.substring(2))] + ".");
		}

		Xml transparencyData(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("errorMessage", "Unknown user name.");
			}
			int refills = 0, nonSubsidised = 0;
			double availed = 0;
			for (Booking b : bookingsOf(c)) {
				if (b.ordered.toLocalDate().isAfter(TRANSPARENCY_SINCE)) {
					refills++;
					if (!b.subsidised) {
						nonSubsidised++;
					}
					availed += b.subsidyPaid();
				}
			}
			boolean linkedLpg = "true".equalsIgnoreCase(c.get("AadhaarLinkedToLPG"));
			// The app shows errorMessage and aadhaarNo whenever they are not "", so no value means
			// no element here.
			x.opt("errorMessage", c.cashTransferCompliant() ? ""
					: "You are not Cash Transfer Compliant, so subsidy on your refills is not being transferred.");
			x.v("refillsAfter14Sep", refills).v("refillsNonSubsidized", nonSubsidised)
					.v("subsidyAmountAvailed", money(availed))
					.v("isKYCNeeded", "Y".equalsIgnoreCase(c.get("KYCNeeded")) ? "Y" : "N")
					.opt("aadhaarNo", linkedLpg ? c.get("AadhaarNumber") : "")
					.v("bankAadhaarNo", "true".equalsIgnoreCase(c.get("AadhaarLinkedToBank")) ? "Yes" : "No");
			return x;
		}

		Complaint openMechanicRequest(Consumer c) {
			for (Complaint m : mechanicRequests) {
				if (m.consumerNo.equals(c.get("consumerNumber"))) {
					return m;
				}
			}
			return null;
		}

		String mechanicLink(Consumer c) {
			if (c == null) {
				return "Unknown user name.";
			}
			Complaint open = openMechanicRequest(c);
			if (open != null) {
				return "Your mechanic service request No. " + open.number + " of " + open.date.format(DAY)
						+ " is registered. The mechanic will visit you.";
			}
			if (c.surrenderRef != null) {
				return "Your connection surrender request " + c.surrenderRef + " is pending.";
			}
			for (Booking b : bookingsOf(c)) {
				if (!b.pending()) {
					return "Y";
				}
			}
			return "Mechanic service can be requested once a refill has been delivered to you.";
		}

		Xml complaintTypes(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x;
			}
			for (String[] t : COMPLAINT_TYPES) {
				x.open("ComplaintType").v("complaintDescription", t[1]).v("complaintType", t[0]).close("ComplaintType");
			}
			return x;
		}

		Xml registerComplaint(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("Message", "Unknown user name.").v("Status", "false");
			}
			String code = nz(p.get("complaintTypeCode")), text = nz(p.get("complaintDescription"));
			String typeName = null;
			for (String[] t : COMPLAINT_TYPES) {
				if (t[0].equalsIgnoreCase(code)) {
					typeName = t[1];
				}
			}
			if (typeName == null) {
				return x.v("Message", "Please choose a complaint type.").v("Status", "false");
			}
			if (text.isEmpty()) {
				return x.v("Message", "Please describe the problem.").v("Status", "false");
			}
			String allowed = mechanicLink(c);
			if (!allowed.equals("Y")) {
				return x.v("Message", allowed).v("Status", "false");
			}
			Complaint m = new Complaint();
			m.number = "MS" + nextMechanic++;
			m.consumerNo = c.get("consumerNumber");
			m.consumerName = c.get("consumerName");
			m.type = code.toUpperCase(Locale.ROOT);
			m.subject = typeName;
			m.message = text;
			m.date = LocalDate.now();
			mechanicRequests.add(m);
			log("  -> mechanic request " + m.number + " [" + typeName + "] " + text);
			return x.v("Message", "Your mechanic service request (" + typeName + ") is registered with "
					+ c.dist.get("distributorName") + ". Request No. " + m.number + ".").v("Status", "true");
		}

		Xml surrenderReasons(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("errorMessage", "Unknown user name.").v("surrenderInProgress", "");
			}
			x.v("surrenderInProgress", c.surrenderRef != null ? "1" : "0").open("surrenderReasons");
			for (String[] r : SURRENDER_REASONS) {
				x.open("SurrenderReason").v("reasonDesc", r[1]).v("reasonId", r[0]).close("SurrenderReason");
			}
			return x.close("surrenderReasons");
		}

		Xml surrender(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			String error = null;
			String code = nz(p.get("reasonCode")), sv = nz(p.get("haveOriginalSV")), cyl = nz(p.get("possessCylReg"));
			String reason = null;
			for (String[] r : SURRENDER_REASONS) {
				if (r[0].equals(code)) {
					reason = r[1];
				}
			}
			Booking open = c == null ? null : pendingBooking(c);
			if (c == null) {
				error = "Unknown user name.";
			} else if (c.surrenderRef != null) {
				error = "There is already a surrender connection request pending (Ref No. " + c.surrenderRef + ").";
			} else if (reason == null) {
				error = "Please select a reason for surrender.";
			} else if (!sv.matches("[YN]") || !cyl.matches("[YN]")) {
				error = "Please answer both questions.";
			} else if (open != null) {
				error = "Your refill booking " + open.orderNum + " is not delivered yet. Please surrender after it is delivered.";
			}
			if (error != null) {
				log("  -> refused: " + error);
				return x.v("errorMessage", error).v("terminationRefNo", "");
			}
			c.surrenderRef = "TV" + nextSurrender++;
			log("  -> surrender " + c.surrenderRef + " reason " + code + " (" + nz(p.get("reasonDesc"))
					+ ") originalSV=" + sv + " cylinder/regulator=" + cyl);
			return x.v("errorMessage", "").v("terminationRefNo", c.surrenderRef);
		}

		String optOut(Consumer c, Map<String, String> p) {
			if (c == null) {
				return "Unknown user name.";
			}
			String scroll = nz(p.get("displayScrollofHonour")).toUpperCase(Locale.ROOT);
			if (!c.takesSubsidy()) {
				return "You have already given up your LPG subsidy.";
			}
			if (!scroll.matches("[YN]")) {
				return "displayScrollofHonour must be Y or N.";
			}
			c.optedOut = true;
			c.scrollOfHonour = scroll;
			log("  -> gave up subsidy, scroll of honour " + scroll);
			return "Thank you for giving up your LPG subsidy. Your next refills will be at the market price"
					+ (scroll.equals("Y") ? " and your name will be shown on the Scroll of Honour." : ".");
		}

		Xml bankSeedingStatus(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("Status", "").v("errorMessage", "Unknown user name.");
			}
			return x.v("Status", c.bankRef != null ? "I" : c.get("BankSeedingStatus"));
		}

		Xml validateIfsc(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			String[] bank = c == null ? null : ifsc.get(nz(p.get("IFSCCode")).toUpperCase(Locale.ROOT));
			if (bank == null) {
				log("  -> " + (c == null ? "unknown user" : "unknown IFSC " + p.get("IFSCCode")));
				return x.v("BankName", "").v("BranchName", "");
			}
			return x.v("BankName", bank[0]).v("BranchName", bank[1]);
		}

		Xml saveBankDetails(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			String code = nz(p.get("IFSCCode")).toUpperCase(Locale.ROOT), account = nz(p.get("accountNumber"));
			String error = null;
			if (c == null) {
				error = "Unknown user name.";
			} else if (c.bankRef != null) {
				error = "Your bank details were already submitted (Registration Ref No. " + c.bankRef
						+ ") and are under verification.";
			} else if (c.get("BankSeedingStatus").equalsIgnoreCase("A")) {
				error = "Your Aadhaar is already seeded with your bank account, so no bank details are needed.";
			} else if (nz(p.get("firstName")).isEmpty() || nz(p.get("lastName")).isEmpty()) {
				error = "Please give the account holder's first and last name.";
			} else if (!ifsc.containsKey(code)) {
				error = "Invalid IFSC code " + code + ".";
			} else if (!account.matches("\\d{9,18}")) {
				error = "Invalid bank account number.";
			} else if (!nz(p.get("mobileNo")).matches("[6-9]\\d{9}")) {
				error = "Invalid mobile number.";
			}
			if (error != null) {
				log("  -> refused: " + error);
				return x.v("Status", "false").v("errorMessage", error).v("registrationRefNo", "");
			}
			c.bankRef = "BD" + nextBank++;
			Map<String, String> saved = new LinkedHashMap<>(p);
			saved.remove("token");
			bankRequests.put(c.bankRef, saved);
			log("  -> bank details " + c.bankRef + ": " + code + " " + account + " " + nz(p.get("firstName")) + " "
					+ nz(p.get("lastName")) + " (no Aadhaar: " + nz(p.get("noAadhaarReason")) + ")");
			return x.v("Status", "true").v("errorMessage", "").v("registrationRefNo", c.bankRef);
		}

		Xml registerDbc(Consumer c) {
			Xml x = new Xml();
			if (c == null) {
				return x.v("registrationRefNo", "").v("registrationMessage", "Unknown user name.");
			}
			if (c.surrenderRef != null) {
				return x.v("registrationRefNo", "").v("registrationMessage",
						"Your connection surrender request " + c.surrenderRef + " is pending.");
			}
			if (c.dbcRef != null) {
				return x.v("registrationRefNo", c.dbcRef).v("registrationMessage",
						"You have already registered for a double bottle connection.");
			}
			c.dbcRef = "DBC" + nextDbc++;
			log("  -> DBC registration " + c.dbcRef);
			return x.v("registrationRefNo", c.dbcRef).v("registrationMessage",
					"Your request for a double bottle connection is registered with " + c.dist.get("distributorName")
							+ ". Please visit the distributor with your subscription voucher.");
		}

		Xml paymentDetails(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			Booking b = c == null ? null : findBooking(c, p.get("orderRefNo"));
			if (b == null) {
				log("  -> no booking " + p.get("orderRefNo") + " for this user");
				return x.v("onlinePayDate", "").v("onlinePayPGTxnId", "").v("onlinePaySource", "").v("onlinePayTxnRef", "")
						.v("onlinePayBankRefNum", "").v("onlinePayNetAmt", "").v("onlinePayDiscountAmt", "");
			}
			if (!b.online()) {
				return x.v("onlinePayDate", NO_DATE_TIME).v("onlinePayPGTxnId", "").v("onlinePaySource", "")
						.v("onlinePayTxnRef", "").v("onlinePayBankRefNum", "").v("onlinePayNetAmt", "0")
						.v("onlinePayDiscountAmt", "0");
			}
			Distributor d = c.dist;
			return x.v("onlinePayDate", b.ordered.format(DAY_TIME)).v("onlinePayPGTxnId", b.pgTxnId())
					.v("onlinePaySource", b.paidVia).v("onlinePayTxnRef", b.refNum)
					.v("onlinePayBankRefNum", b.bankRefNum())
					.v("onlinePayNetAmt", money(d.num("refillPrice") - d.num("onlineDiscount")))
					.v("onlinePayDiscountAmt", money(d.num("onlineDiscount")));
		}

		Xml subsidyDetails(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			Booking b = c == null ? null : findBooking(c, p.get("orderRefNo"));
			String ucid = nz(p.get("uniqueConsId"));
			String error = null;
			if (c == null) {
				error = "Unknown user name.";
			} else if (!ucid.isEmpty() && !ucid.equals("0") && !ucid.equals(c.get("UniqueConsumerId"))) {
				error = "The consumer id does not match this user.";
			} else if (b == null) {
				error = "No refill with Order Ref No. " + nz(p.get("orderRefNo")) + ".";
			}
			if (error != null) {
				log("  -> " + error);
				return x.v("achTransactionDate", "").v("bankIFSCCode", "").v("paymentType", "").v("beneficiaryAcNo", "")
						.v("errorTypeCode", error).v("bankName", "").v("beneficiaryName", "").v("subsidyAmount", "");
			}
			double paid = b.subsidyPaid();
			String why = !b.subsidised ? "Non-subsidised refill"
					: b.pending() ? "Refill not delivered yet"
					: !c.cashTransferCompliant() ? "Not Cash Transfer Compliant" : "";
			boolean aadhaar = c.get("BankSeedingStatus").equalsIgnoreCase("A");
			return x.v("achTransactionDate", paid > 0 ? b.delivered.plusDays(2).format(DAY) : NO_DATE)
					.v("bankIFSCCode", c.get("BankIFSC"))
					.v("paymentType", paid > 0 ? (aadhaar ? "Aadhaar (APB)" : "Bank account (NEFT)") : "")
					.v("beneficiaryAcNo", mask(c.get("AccountNumber")))
					.v("errorTypeCode", why)
					.v("bankName", c.get("BankName"))
					.v("beneficiaryName", c.get("consumerName"))
					.v("subsidyAmount", money(paid));
		}

		Xml mobileStep1(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			String mobile = nz(p.get("newRegisteredMobile")), ucid = nz(p.get("uniqueConsId"));
			String error = null;
			if (c == null) {
				error = "Unknown user name.";
			} else if (!ucid.isEmpty() && !ucid.equals(c.get("UniqueConsumerId"))) {
				error = "The consumer id does not match this user.";
			} else if (!mobile.matches("[6-9]\\d{9}")) {
				error = "Please enter a valid 10-digit mobile number.";
			} else if (mobile.equals(c.get("consumerPhone1"))) {
				error = mobile + " is already your registered mobile number.";
			}
			if (error != null) {
				log("  -> refused: " + error);
				return x.v("ResetStatus", "false").v("message", error);
			}
			c.pendingMobile = mobile;
			c.pendingOtp = String.format("%06d", RANDOM.nextInt(1_000_000));
			c.otpIssued = LocalDateTime.now();
			c.otpTries = 0;
			System.out.println("OTP for " + c.user() + " to " + mobile + ": " + c.pendingOtp);
			System.out.flush();
			return x.v("ResetStatus", "true").v("message", "An OTP has been sent to " + mobile
					+ ". Enter it within " + OTP_MINUTES + " minutes to confirm the new number.");
		}

		Xml mobileStep2(Consumer c, Map<String, String> p) {
			Xml x = new Xml();
			String mobile = nz(p.get("newRegisteredMobile")), otp = nz(p.get("newRegisteredMobileOTP"));
			String error = null;
			if (c == null) {
				error = "Unknown user name.";
			} else if (c.pendingOtp == null || !c.pendingMobile.equals(mobile)) {
				error = "No OTP was requested for " + mobile + ". Please request a new OTP.";
			} else if (c.otpIssued.plusMinutes(OTP_MINUTES).isBefore(LocalDateTime.now())) {
				c.pendingOtp = null;
				error = "The OTP has expired. Please request a new OTP.";
			} else if (!c.pendingOtp.equals(otp)) {
				if (++c.otpTries >= OTP_TRIES) {
					c.pendingOtp = null;
					error = "Wrong OTP entered " + OTP_TRIES + " times. Please request a new OTP.";
				} else {
					error = "Wrong OTP. Please try again.";
				}
			}
			if (error != null) {
				log("  -> refused: " + error);
				return x.v("ResetStatus", "false").v("message", error);
			}
			String old = c.get("consumerPhone1");
			c.f.put("consumerPhone1", mobile);
			c.pendingOtp = null;
			c.pendingMobile = null;
			log("  -> registered mobile " + old + " -> " + mobile);
			return x.v("ResetStatus", "true").v("message", "Your registered mobile number is now " + mobile + ".");
		}

		Xml verifySignUp(Map<String, String> p) {
			Xml x = new Xml();
			String mobile = nz(p.get("RegisteredMobileForOTP")), ucid = nz(p.get("RegisteredMobileUCID"));
			String name = nz(p.get("RegisteredMobileCName")), otp = nz(p.get("txtOTP")), pwd = nz(p.get("txtPassword"));
			log("  sign-up check for mobile " + mobile + " name=" + name + " UCID=" + ucid);
			Consumer c = null;
			for (Consumer k : consumers.values()) {
				if (!k.active() && !k.get("signupOTP").isEmpty()
						&& (k.get("consumerPhone1").equals(mobile) || k.user().equalsIgnoreCase(mobile))) {
					c = k;
				}
			}
			String error = null;
			if (c == null) {
				error = "No pending registration for mobile " + mobile + ".";
			} else if (!ucid.isEmpty() && !ucid.equals("0") && !ucid.equals(c.get("UniqueConsumerId"))) {
				error = "The consumer id does not match the registration.";
			} else if (!name.isEmpty() && !name.equalsIgnoreCase(c.get("consumerName"))) {
				error = "The consumer name does not match the registration.";
			} else if (!otp.equals(c.get("signupOTP"))) {
				error = "Wrong OTP.";
			} else if (pwd.length() < 8 || !pwd.matches(".*[A-Za-z].*") || !pwd.matches(".*\\d.*")) {
				error = "The password needs at least 8 characters with letters and digits.";
			}
			if (error != null) {
				log("  -> refused: " + error);
				return x.v("LoginStatus", "false").v("message", error);
			}
			c.f.put("password", pwd);
			c.f.remove("signupOTP");
			log("  -> sign-up done, user " + c.user() + " can log in");
			return x.v("LoginStatus", "true").v("message", "Your registration is complete. Log in with user name "
					+ c.user() + " and your new password.");
		}

		// ------------------------------------------------------------ form posts

		String complaintForm(Map<String, String> f) {
			String consNo = nz(f.get("ConsNo")), subject = nz(f.get("Subject")), message = nz(f.get("Message"));
			Consumer c = byConsumerNumber(consNo);
			String expected = c == null ? ""
					: md5Upper("SALT_PREFIX" + nz(f.get("Uid")) + c.dist.get("distributorNumber") + consNo + "SALT_SUFFIX");
			log("Complaint.ashx ConsNo=" + consNo + " ConsName=" + f.get("ConsName") + " Uid=" + f.get("Uid")
					+ " Device=" + f.get("Device") + " OsName=" + f.get("OsName") + " OsVer=" + f.get("OsVer")
					+ " Token=" + f.get("Token") + (c == null ? "" : expected.equals(nz(f.get("Token"))) ? " (token matches)" : " (token differs)"));
			if (c == null) {
				return "ERROR|101|Consumer number " + consNo + " is not known.";
			}
			if (subject.isEmpty() || message.isEmpty()) {
				return "ERROR|102|Please give a subject and a message.";
			}
			for (Complaint k : complaints) {
				if (k.consumerNo.equals(consNo) && k.subject.equalsIgnoreCase(subject)) {
					log("  -> already registered as " + k.number);
					return "SUCCESS|103|Your complaint about " + subject + " is already registered as number " + k.number + ".";
				}
			}
			Complaint k = new Complaint();
			k.number = String.valueOf(nextComplaint++);
			k.consumerNo = consNo;
			k.consumerName = nz(f.get("ConsName"));
			k.subject = subject;
			k.message = message;
			k.date = LocalDate.now();
			complaints.add(k);
			log("  -> complaint " + k.number + " [" + subject + "] " + message);
			return "SUCCESS|100|Your complaint number is " + k.number;
		}

		String ratingForm(Map<String, String> f) {
			String consNo = nz(f.get("ConsNo")), distCode = nz(f.get("DistCode"));
			Consumer c = byConsumerNumber(consNo);
			String expected = md5Upper("YOUR_TOKEN_PREFIX" + nz(f.get("Uid")) + distCode + consNo + "YOUR_TOKEN_SUFFIX");
			log("DistributorRatings.ashx ConsNo=" + consNo + " DistCode=" + distCode + " ConsType=" + f.get("ConsType")
					+ " Q=" + f.get("Q1") + "," + f.get("Q2") + "," + f.get("Q3") + "," + f.get("Q4") + "," + f.get("Q5")
					+ " Uid=" + f.get("Uid") + " Device=" + f.get("Device") + " Token=" + f.get("Token")
					+ (expected.equals(nz(f.get("Token"))) ? " (token matches)" : " (token differs)"));
			if (c == null) {
				return "ERROR|101|Consumer number " + consNo + " is not known.";
			}
			if (!c.dist.get("distributorNumber").equals(distCode)) {
				return "ERROR|102|Distributor " + distCode + " is not this consumer's distributor.";
			}
			int sum = 0;
			for (int i = 1; i <= 5; i++) {
				String q = nz(f.get("Q" + i));
				if (!q.matches("[1-5]")) {
					return "ERROR|103|Rating Q" + i + " must be 1 to 5.";
				}
				sum += Integer.parseInt(q);
			}
			c.dist.ratings.put(consNo, sum / 5.0);
			log("  -> rating " + (sum / 5.0) + ", distributor now " + rating(c.dist));
			return "SUCCESS|100";
		}
	}
}
