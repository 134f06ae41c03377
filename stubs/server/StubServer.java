// Stand-in for the series' servers (p-zukan.*.example), on this machine: only the endpoints that the app calls.
// Run from the project root: java stubs/server/StubServer.java [port=80] [latest=1.0.0] [lowest=1.0.0] [update url]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

	public static final String NOTICES = "stubs/server/notices.tsv";
	public static final String UPDATE_URL = "market://details?id=jp.mideren.HappyKids.HappyKidsUnit";
	private static final Charset MS932 = Charset.forName("MS932");

	/** Launches counted so far: count_app.php by app name, count_app_unit.php by "game code,world". */
	public static final Map<String, Integer> LAUNCHES = new ConcurrentHashMap<String, Integer>();

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? args[1] : "1.0.0",
				args.length > 2 ? args[2] : "1.0.0", args.length > 3 ? args[3] : UPDATE_URL);
	}

	public static HttpServer start(int port, String latest, String lowest) throws IOException {
		return start(port, latest, lowest, UPDATE_URL);
	}

	/** Starts the stand-in on the loopback address; stop it with stop(0). */
	public static HttpServer start(int port, String latest, String lowest, String updateUrl) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/SP/app_version_unit.php", ex -> {
			// The version is what follows the last '/' of the User-Agent ("...<app_ua_name>/<versionName>").
			String ua = ex.getRequestHeaders().getFirst("User-Agent");
			String version = ua == null ? "" : ua.substring(ua.lastIndexOf('/') + 1);
			if (compare(version, lowest) < 0) {
				reply(ex, "UNSUPPORTED", StandardCharsets.US_ASCII);
			} else if (compare(version, latest) < 0) {
				reply(ex, "NG\t" + updateUrl, StandardCharsets.US_ASCII);
			} else {
				reply(ex, "OK", StandardCharsets.US_ASCII);
			}
		});
		server.createContext("/SP/update_notice_unit.php", ex -> {
			// One notice a line: id, date, title, message (tab-separated), newest first as the file keeps them.
			List<String> lines = Files.readAllLines(Paths.get(NOTICES), StandardCharsets.UTF_8);
			lines.removeIf(String::isEmpty);
			reply(ex, String.join("\r\n", lines), MS932);
		});
		server.createContext("/SP/count_app.php", ex -> {
			Map<String, String> q = query(ex);
			LAUNCHES.merge(q.getOrDefault("app", ""), Integer.parseInt(q.getOrDefault("count", "0")), Integer::sum);
			System.out.println("launches " + LAUNCHES);
			reply(ex, "OK", StandardCharsets.US_ASCII);
		});
		server.createContext("/SP/count_app_unit.php", ex -> {
			// "app" holds one launch a line: "<game code>,<world>,<yyyyMMddHHmmss>", lines joined by CRLF.
			for (String launch : query(ex).getOrDefault("app", "").split("\r\n")) {
				if (launch.lastIndexOf(',') > 0) {
					LAUNCHES.merge(launch.substring(0, launch.lastIndexOf(',')), 1, Integer::sum);
				}
			}
			System.out.println("launches " + LAUNCHES);
			reply(ex, "OK", StandardCharsets.US_ASCII);
		});
		server.createContext("/SP/load_account.php", ex -> {
			// Sign-in is not rebuilt: a transaction id stands for the account "account-<id>"; none gives an empty body.
			String id = query(ex).getOrDefault("transaction_id", "").replaceAll("[^A-Za-z0-9_-]", "");
			reply(ex, id.isEmpty() ? "" : "account-" + id, StandardCharsets.US_ASCII);
		});
		server.createContext("/SP/certify.php", ex -> {
			// The licence check is kept in force: the stand-in never certifies.
			reply(ex, "NG", StandardCharsets.US_ASCII);
		});
		server.start();
		System.out.println("StubServer on port " + port + " (latest " + latest + ", lowest " + lowest + ")");
		return server;
	}

	/** Compares dotted versions numerically ("1.10" > "1.9"); letters are ignored, missing parts count as 0. */
	static int compare(String a, String b) {
		String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
		String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(part(x, i), part(y, i));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> params = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void reply(HttpExchange ex, String body, Charset charset) throws IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + body.replace("\r\n", " | "));
		byte[] bytes = body.getBytes(charset);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=" + charset.name());
		ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
