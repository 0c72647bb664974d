// Stand-in for the servers the app talks to (the game's efun servers, UC's session check, the
// update server), which cannot be had here: plain HTTP on port 80 and HTTPS on port 443 of this
// machine's loopback (stubs/tls/server.p12). stubs/hosts maps the hosts there; each request is
// sent by its Host header to EfunServer or UpdateServer, printed and kept in `requests`.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Servers {

	/** "METHOD url body" of each request that reached the servers, oldest first. */
	public static final List<String> requests = shared("standin.requests", Collections.synchronizedList(new ArrayList<String>()));
	private static final AtomicBoolean started = shared("standin.started", new AtomicBoolean());

	/**
	 * Robolectric loads test classes once per sandbox: state that every sandbox must see is kept
	 * under a key of the JVM's system properties.
	 */
	@SuppressWarnings("unchecked")
	static <T> T shared(String key, T fresh) {
		Object existing = System.getProperties().putIfAbsent(key, fresh);
		return existing == null ? fresh : (T) existing;
	}

	public static void start() {
		if (!started.compareAndSet(false, true)) {
			return;
		}
		try {
			char[] password = "changeit".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream("stubs/tls/server.p12")) {
				keys.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			for (HttpServer server : new HttpServer[] {http, https}) {
				server.createContext("/", Servers::dispatch);
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
			}
		} catch (Exception e) {
			throw new IllegalStateException("stand-in servers did not start", e);
		}
	}

	private static void dispatch(HttpExchange exchange) throws IOException {
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String url = (exchange instanceof HttpsExchange ? "https://" : "http://") + host + exchange.getRequestURI();
		try {
			if ("update.example".equals(host)) {
				record(exchange.getRequestMethod() + " " + url);
				UpdateServer.handle(exchange);
			} else {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
				record(exchange.getRequestMethod() + " " + url + " "
						+ (type.startsWith("application/x-www-form-urlencoded") ? URLDecoder.decode(body, "UTF-8") : body));
				EfunServer.handle(exchange, host, body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static void record(String request) {
		requests.add(request);
		System.out.println("[server] " + request);
	}
}
