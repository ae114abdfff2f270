// Stand-in for the platform's sign-in and billing server behind BaseProxySDK.RELEASE_HOST, which is
// not rebuilt here. It answers the paths HttpClient posts to under /v1/Juhe/ on a local port; a run
// reaches it by setting the JVM's http.proxyHost / http.proxyPort to that port (RELEASE_HOST stays).
// It does not check the sign.
package example.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class PlatformServer {
    private final AtomicLong orders = new AtomicLong();
    private final Set<String> roles = new HashSet<String>();

    /** Starts a server on a free local port. */
    public static HttpServer start() throws IOException {
        final PlatformServer platform = new PlatformServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/Juhe/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // the form is URL-encoded; the signed "str" inside it is plain k=v&k=v
                Map<String, String> str = parse(parse(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8), true).get("str"), false);
                byte[] answer = platform.answer(path.substring(path.lastIndexOf('/') + 1), str)
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
        return server;
    }

    private synchronized String answer(String method, Map<String, String> str) {
        switch (method) {
            case "Login": {
                String[] ext = String.valueOf(str.get("ext")).split("\\|", -1);
                if (ext.length != 3) {
                    return "{\"status\":1,\"msg\":\"ext is not uid|username|token\"}";
                }
                String channelId = str.get("channelId");
                return "{\"status\":0,\"data\":{\"open_id\":" + quote(channelId + "_" + ext[0])
                        + ",\"token\":" + quote(ext[2]) + ",\"userId\":" + quote(ext[0])
                        + ",\"userName\":" + quote(ext[1]) + ",\"channelId\":" + quote(channelId) + "}}";
            }
            case "OrderThird":
                return "{\"status\":0,\"data\":{\"orderSn\":\"" + System.currentTimeMillis() + "-"
                        + orders.incrementAndGet() + "\",\"type\":0}}";
            case "RoleInfo":
                return "{\"status\":" + (roles.add(str.get("roleid")) ? 1 : 0) + "}";
            default:
                return "{\"status\":404,\"msg\":\"unknown method\"}";
        }
    }

    private static Map<String, String> parse(String form, boolean encoded) {
        Map<String, String> values = new HashMap<String, String>();
        if (form == null) {
            return values;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String key = pair.substring(0, eq);
                String value = pair.substring(eq + 1);
                values.put(encoded ? URLDecoder.decode(key, StandardCharsets.UTF_8) : key,
                        encoded ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value);
            }
        }
        return values;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
