/*
 * Stand-in for the game's feature-game click server, which is not rebuilt here. It listens on
 * 127.0.0.1, takes each FeatrueGameClickRequest posted to /feature/c, keeps it for the run to read
 * and answers 200 with an empty FeatrueGameClickResponse. Other paths get the JDK server's 404.
 * A run points FetchManager.uri2 at uri() + "/feature/c".
 */
package clickserver;

import com.dorlalio.featuregame.Featuregame;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClickServer {
	public final List<Featuregame.FeatrueGameClickRequest> requests = new CopyOnWriteArrayList<Featuregame.FeatrueGameClickRequest>();
	private final HttpServer server;

	/** Starts on the given port of 127.0.0.1, or on any free one for 0. */
	public ClickServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/feature/c", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
			} else {
				Featuregame.FeatrueGameClickRequest click;
				try (InputStream body = exchange.getRequestBody()) {
					click = Featuregame.FeatrueGameClickRequest.parseFrom(body);
				}
				// An empty FeatrueGameClickResponse is encoded as no bytes at all.
				exchange.sendResponseHeaders(200, -1);
				requests.add(click);
			}
			exchange.close();
		});
		server.start();
	}

	public String uri() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
