// Stand-in for the dictionary site: HTTPS on this machine's port 443, under the two host names the
// app uses (the JVM's hosts file maps them here, and its trust store holds this key's certificate).
// It issues handwrite tokens, and answers the recognizer from a small table by the stroke count.
package dictsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;

public final class DictSiteServer {
  /** Candidates by stroke count: 1, 2, 3, and 4 or more. */
  private static final String[] CANDIDATES = {
    "一,한 일;乙,새 을;丶,점 주",
    "二,두 이;人,사람 인;十,열 십;八,여덟 팔",
    "三,석 삼;山,메 산;口,입 구;大,큰 대;川,내 천",
    "木,나무 목;水,물 수;日,날 일;月,달 월;中,가운데 중;王,임금 왕",
  };
  private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
  private static HttpsServer server;

  private DictSiteServer() {}

  /** Starts the server, once for this JVM. */
  public static synchronized void start() throws Exception {
    if (server != null) {
      return;
    }
    char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
      store.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(store, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), null, null);
    try {
      server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
    } catch (BindException e) {
      return; // started already under another class loader (a Robolectric sandbox) of this JVM
    }
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext(
        "/api/zhko/getHandwriteToken",
        exchange -> {
          String token = UUID.randomUUID().toString();
          tokens.add(token);
          reply(exchange, 200, "{\"token\":\"" + token + "\"}");
        });
    server.createContext(
        "/authentication",
        exchange -> {
          String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
          if (tokens.contains(exchange.getRequestHeaders().getFirst("authorization"))) {
            answer(exchange, body);
          } else {
            reply(exchange, 401, "");
          }
        });
    server.createContext(
        "/zh/recognize", exchange -> answer(exchange, exchange.getRequestURI().getRawQuery()));
    server.start();
  }

  /** Answers the form field "ink", a JSON array of strokes, with the candidates for its count. */
  private static void answer(HttpExchange exchange, String form) throws IOException {
    int strokes;
    try {
      String ink = form.substring(form.indexOf("ink=") + 4);
      strokes = new JSONArray(URLDecoder.decode(ink, StandardCharsets.UTF_8)).length();
    } catch (Exception e) {
      reply(exchange, 400, "");
      return;
    }
    String content = CANDIDATES[Math.max(1, Math.min(strokes, CANDIDATES.length)) - 1];
    reply(exchange, 200, "{\"content\":\"" + content + "\"}");
  }

  private static void reply(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("content-type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
