// Stand-in for the platform's sign-in and billing server behind BaseProxySDK.RELEASE_HOST, which is
// not rebuilt here. It answers the paths HttpClient posts to under /v1/Juhe/ over HTTPS on a local
// port, with a self-signed certificate for sdk.platform.example made by the JDK's keytool, behind a
// local proxy that tunnels each CONNECT to it. A run reaches it by setting the JVM's
// https.proxyHost / https.proxyPort to the proxy and trusting the certificate (RELEASE_HOST stays).
// It does not check the sign.
package example.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class PlatformServer {
    private final AtomicLong orders = new AtomicLong();
    private final Set<String> roles = new HashSet<String>();

    /** The server's certificate and key; a client trusts the server through this context. */
    public static SSLContext tls;

    /** Starts the server and its proxy on free local ports; returns the proxy's port. */
    public static int start() throws Exception {
        final PlatformServer platform = new PlatformServer();
        tls = selfSigned();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        return tunnel(server.getAddress());
    }

    private static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("platform", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storepass", "platform", "-alias", "platform", "-keyalg", "RSA",
                "-dname", "CN=sdk.platform.example", "-ext", "SAN=dns:sdk.platform.example").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        char[] password = "platform".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    /** The proxy: answers each CONNECT, whatever host it names, with a tunnel to the server. */
    private static int tunnel(final InetSocketAddress server) throws IOException {
        final ServerSocket proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                final Socket client = proxy.accept();
                daemon(() -> {
                    InputStream in = client.getInputStream();
                    ByteArrayOutputStream head = new ByteArrayOutputStream();
                    while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                        int b = in.read();
                        if (b < 0) {
                            client.close();
                            return;
                        }
                        head.write(b);
                    }
                    Socket target = new Socket(server.getAddress(), server.getPort());
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    daemon(() -> pipe(target, client));
                    pipe(client, target);
                });
            }
        });
        return proxy.getLocalPort();
    }

    private static void pipe(Socket from, Socket to) throws IOException {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } finally {
            to.close();
        }
    }

    private interface Task {
        void run() throws IOException;
    }

    private static void daemon(final Task task) {
        Thread thread = new Thread(() -> {
            try {
                task.run();
            } catch (IOException e) {
                // the peer closed its end
            }
        });
        thread.setDaemon(true);
        thread.start();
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
