/*
 * Stand-in for the maker's server, which can't be had here: a small working replacement on
 * 127.0.0.1, on the JDK's own HTTP server. It answers UserConnect (XML_USER_ACTION) and the
 * "more apps" list as the app expects, keeps users and launch history in memory, and reads the
 * notice and the app list from the data files beside it (stubs/server/data).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kr.co.velvador.util.EncryptDecrypt;

public class StubServer {
	public static final File DATA = new File("stubs/server/data");
	static final String OK = "0000";
	static final String NOT_FOUND = "0001";
	static final String FAILED = "9000";

	/** Launch records, one map of the posted fields each. */
	public final List<Map<String, String>> history = new CopyOnWriteArrayList<Map<String, String>>();
	/** Users by user_no, one map of their fields each. */
	public final Map<String, Map<String, String>> users = new ConcurrentHashMap<String, Map<String, String>>();
	/** The current notice (notice_no, notice_type, contents, url); none while it has no notice_no. */
	public final Properties notice = new Properties();

	private final File dataDir;
	private final HttpServer http;
	private final AtomicInteger lastUserNo = new AtomicInteger(1000);

	public StubServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "notice.properties")), StandardCharsets.UTF_8);
		try {
			notice.load(in);
		} finally {
			in.close();
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/appMngService/controller", this::userAction);
		http.createContext("/xml/android_google.xml", this::storeList);
		http.createContext("/img/", this::image);
		http.start();
	}

	/** The base address that the app's hc2free.server setting takes. */
	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void userAction(HttpExchange ex) throws IOException {
		// The app sends each value encrypted and not URL-encoded; proc_type is plain.
		Map<String, String> in = new HashMap<String, String>();
		StringBuilder out = new StringBuilder();
		String code;
		try {
			for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					String key = pair.substring(0, eq);
					String value = pair.substring(eq + 1);
					in.put(key, key.equals("proc_type") ? value : EncryptDecrypt.decrypt(value));
				}
			}
			code = answer(in, out);
		} catch (Exception e) {
			code = FAILED;
			out.setLength(0);
		}
		send(ex, "text/xml; charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><msg_code>" + code
				+ "</msg_code>" + out + "</result>").getBytes(StandardCharsets.UTF_8));
	}

	private String answer(Map<String, String> in, StringBuilder out) throws Exception {
		String proc = String.valueOf(in.get("proc_type"));
		if (proc.equals("insertHistory")) {
			history.add(in);
			return OK;
		} else if (proc.equals("checkUser")) {
			for (Map<String, String> user : users.values()) {
				if (user.get("device_no").equals(in.get("device_no"))) {
					tags(out, user, "user_no", "tel", "email", "sex", "birthday");
					return OK;
				}
			}
			return NOT_FOUND;
		} else if (proc.equals("insertUser")) {
			Map<String, String> user = new ConcurrentHashMap<String, String>(in);
			user.remove("proc_type");
			user.put("user_no", String.valueOf(lastUserNo.incrementAndGet()));
			users.put(user.get("user_no"), user);
			tags(out, user, "user_no");
			return OK;
		} else if (proc.equals("updateUser")) {
			Map<String, String> user = users.get(String.valueOf(in.get("user_no")));
			if (user == null) {
				return NOT_FOUND;
			}
			for (String key : new String[] { "tel", "email", "sex", "birthday" }) {
				user.put(key, in.get(key));
			}
			return OK;
		} else if (proc.equals("notice")) {
			if (notice.getProperty("notice_no", "").isEmpty()) {
				return NOT_FOUND;
			}
			Map<String, String> current = new HashMap<String, String>();
			for (String key : notice.stringPropertyNames()) {
				current.put(key, notice.getProperty(key));
			}
			tags(out, current, "notice_no", "contents", "notice_type", "url");
			return OK;
		}
		return FAILED;
	}

	private static void tags(StringBuilder out, Map<String, String> values, String... keys) throws Exception {
		for (String key : keys) {
			String value = values.get(key);
			out.append('<').append(key).append('>').append(EncryptDecrypt.encrypt(value == null ? "" : value))
					.append("</").append(key).append('>');
		}
	}

	private void storeList(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		String list = new String(Files.readAllBytes(new File(dataDir, "android_google.xml").toPath()), StandardCharsets.UTF_8);
		send(ex, "text/xml; charset=UTF-8", list.replace("${server}", address()).getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange ex) throws IOException {
		File file = new File(new File(dataDir, "img"), new File(ex.getRequestURI().getPath()).getName());
		if (!file.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		send(ex, "image/png", Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}
}
