package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the app's backend server, which can't be had: a small HTTPS server on 127.0.0.1:9090 (stubs/hosts
 * maps every host name the app names here), with the self-signed certificate in stubs/server/server.p12 for those
 * names, which tests trust through javax.net.ssl.trustStore. A request is routed on the first path segment that names
 * an endpoint, whatever the host and context root (/LLWYServer/, /AppServer/, /FlowServer/, /Server/, /server/). Each
 * endpoint computes its answer from the in-memory {@link State} and the request, as {"status","message","result"}.
 * Other GETs serve files the server stores (uploaded head pictures) or finds under stubs/server/www (the advertising
 * page, the update's placeholder app.apk). It starts the monitoring library's log collector too (MonitorLogReceiver).
 * Run it alone with
 * {@code mvn -q test-compile exec:java -Dexec.mainClass=server.FlowServer -Dexec.classpathScope=test}.
 */
public class FlowServer {
    public static final int PORT = 9090;
    public static final int MONITOR_PORT = 5290;
    static final Path HOME = Paths.get("stubs", "server");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static FlowServer instance;

    public final State state = new State();
    /** the monitoring library's log collector, on the address and port the app uploads to */
    public final MonitorLogReceiver monitor;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();

    /** An endpoint's answer: a JSON-able object, or null for 404. */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String[] segments;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        Request(String method, String path) {
            this.method = method;
            this.segments = path.replaceAll("^/+|/+$", "").split("/+");
        }

        public String get(String name) {
            return params.get(name);
        }

        /** The path segment after the one named, e.g. uploading_head_portrait/{phone}/... */
        public String after(String segment, int offset) {
            for (int i = 0; i + offset < segments.length; i++) {
                if (segments[i].equals(segment)) {
                    return segments[i + offset];
                }
            }
            return null;
        }
    }

    /** Starts the server once per JVM; later calls give the running one. */
    public static synchronized FlowServer start() throws IOException {
        if (instance == null) {
            instance = new FlowServer();
        }
        return instance;
    }

    private FlowServer() throws IOException {
        state.reset();
        CoreEndpoints.register(this);
        RedPacketEndpoints.register(this);
        FlowEndpoints.register(this);
        AccountEndpoints.register(this);
        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "flow-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        monitor = new MonitorLogReceiver(System.getProperty("monitor.host", "127.0.0.1"), MONITOR_PORT);
        System.out.println("[server] listening on 127.0.0.1:" + PORT + ", monitor logs on port " + MONITOR_PORT);
    }

    /** The TLS context of the server's certificate (stubs/server/server.p12, password changeit). */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(HOME.resolve("server.p12"))) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The standard answer the app parses into JsonResults. */
    public static Map<String, Object> reply(String status, String message, Object result) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("result", result);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path);
        byte[] body = readAll(exchange.getRequestBody());
        parseForm(request, exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(request, body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            parseForm(request, new String(body, StandardCharsets.UTF_8));
        }
        byte[] out;
        String contentType = "application/json; charset=UTF-8";
        int code = 200;
        Endpoint endpoint = null;
        for (String segment : request.segments) {
            if ((endpoint = endpoints.get(segment)) != null) {
                break;
            }
        }
        try {
            Object answer;
            synchronized (state) {
                answer = endpoint == null ? null : endpoint.answer(request);
            }
            if (answer != null) {
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else if ((out = file(path)) != null) {
                contentType = path.endsWith(".html") ? "text/html; charset=UTF-8"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[server] " + request.method + " " + path + " " + request.params + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A stored upload by its path below the context root, else a file under stubs/server/www. */
    private byte[] file(String path) throws IOException {
        String name = path.replaceAll("^/+[^/]+/", "");
        if (state.files.containsKey(name)) {
            return state.files.get(name);
        }
        Path file = HOME.resolve("www").resolve(name).normalize();
        return file.startsWith(HOME.resolve("www")) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private static void parseForm(Request request, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(Request request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
