package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (a server that can't be had): a small HTTP server on 127.0.0.1
 * that answers each path with the JSON kept for it in stubs/backend/data/&lt;path&gt;.json (read from
 * the working directory, the project root), or in a variant of it kept for some parameter values
 * (see dataFile), or with the answer a run has put for that path; a path with none gets HTTP
 * 404. It records each request with its parameters (query, form fields, and multipart parts: a
 * file part by its name with the file's name) so that a run can read what the app sent. Point
 * the app at it with the system property "cyxf.host" = url().
 */
public final class BackendStandIn {

    /**
     * One request as the app sent it: the path (without the leading "/") and its parameters. A
     * name sent more than once holds its values joined with ",".
     */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    private static final Path DATA = Paths.get("stubs", "backend", "data");
    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static HttpServer sServer;

    private BackendStandIn() {
    }

    /**
     * Starts the server on the port (0 = any free port) unless it runs already; returns its port.
     */
    public static synchronized int start(int port) {
        if (sServer == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                server.createContext("/", BackendStandIn::handle);
                server.start();
                sServer = server;
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in can't listen on port " + port, e);
            }
        }
        return sServer.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    /**
     * The base URL of the running server, e.g. "http://127.0.0.1:8080/".
     */
    public static synchronized String url() {
        return "http://127.0.0.1:" + sServer.getAddress().getPort() + "/";
    }

    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /**
     * The last request to the path, or null if none came.
     */
    public static Request last(String path) {
        synchronized (REQUESTS) {
            for (int i = REQUESTS.size() - 1; i >= 0; i--) {
                if (REQUESTS.get(i).path.equals(path)) {
                    return REQUESTS.get(i);
                }
            }
        }
        return null;
    }

    public static void clear() {
        REQUESTS.clear();
    }

    /**
     * Answers the path with this text instead of its data file, until reset().
     */
    public static void answer(String path, String json) {
        ANSWERS.put(path, json);
    }

    public static void reset() {
        ANSWERS.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            Map<String, String> params = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                readUrlEncoded(query, params);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(body, type, params);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
            REQUESTS.add(new Request(path, params));

            String answer = ANSWERS.get(path);
            Path file = path.isEmpty() ? null : dataFile(path, params);
            if (answer == null && file != null) {
                answer = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The data file for a request: &lt;path&gt;.json, or a variant &lt;path&gt;#name=value[&amp;name=value].json
     * whose every pair the request's parameters hold (value * for any value); the variant with the
     * most pairs wins.
     */
    private static Path dataFile(String path, Map<String, String> params) throws IOException {
        Path best = DATA.resolve(path + ".json");
        int bestPairs = Files.isRegularFile(best) ? 0 : -1;
        Path dir = DATA.resolve(path).getParent();
        String prefix = DATA.resolve(path).getFileName() + "#";
        if (Files.isDirectory(dir)) {
            try (java.util.stream.Stream<Path> files = Files.list(dir)) {
                for (Path variant : (Iterable<Path>) files::iterator) {
                    String name = variant.getFileName().toString();
                    if (!name.startsWith(prefix) || !name.endsWith(".json")) {
                        continue;
                    }
                    String[] pairs = name.substring(prefix.length(), name.length() - 5).split("&");
                    boolean match = true;
                    for (String pair : pairs) {
                        String[] kv = pair.split("=", 2);
                        match &= kv.length == 2 && (kv[1].equals("*") ? params.containsKey(kv[0])
                                : kv[1].equals(params.get(kv[0])));
                    }
                    if (match && pairs.length > bestPairs) {
                        best = variant;
                        bestPairs = pairs.length;
                    }
                }
            }
        }
        return bestPairs < 0 ? null : best;
    }

    private static void record(Map<String, String> params, String name, String value) {
        params.merge(name, value, (old, added) -> old + "," + added);
    }

    private static void readUrlEncoded(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            record(params, URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /**
     * Splits a multipart/form-data body at its boundary; each part's headers end at a blank line.
     */
    private static void readMultipart(byte[] body, String type, Map<String, String> params) {
        Matcher boundary = BOUNDARY.matcher(type);
        if (!boundary.find()) return;
        // ISO-8859-1 keeps one char per byte, so the part's bytes can be taken back as UTF-8.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                record(params, name.group(1), fileName.group(1));
            } else {
                String value = part.substring(headersEnd + 4).replaceFirst("\r\n$", "");
                record(params, name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
