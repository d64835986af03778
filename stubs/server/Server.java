/*
 * Stand-in for the app's server, which can't be had: the API at ".../service" with an "action" parameter (both
 * generations of the app call it) and the pay server (".../newbbPay/order/add", ".../findOrdersByUserId").
 * A plain HTTP server on 127.0.0.1 that keeps its state in memory, seeded from seed.json beside this file, and
 * computes every answer from that state and the request (see Actions). It also serves small placeholder files
 * (PNG, WAV, MP4) under /files/ for the image, audio and video URLs of the seed and of uploads. It plays the
 * cloud storage bucket too: a file PUT to /<key> is served back at /files/<key>, and the bucket's address in a
 * request stands for this server's /files/.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Server {
    private static HttpServer http;
    private static String base;
    private static final Object LOCK = new Object();
    private static Actions actions;
    private static final Map<String, byte[]> uploads = new HashMap<>();
    private static final String BUCKET_URL = "http://avatars.oss-storage-server.example/";

    private Server() {
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with state fresh from seed.json; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + s.getAddress().getPort();
        Actions fresh = new Actions(Store.seed(base));
        synchronized (LOCK) {
            actions = fresh;
        }
        uploads.clear();
        s.createContext("/", Server::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        http = s;
        return base;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Throws away all changes: the state is read afresh from seed.json (same address, codes and sessions dropped). */
    public static synchronized void reset() throws IOException {
        if (http == null) throw new IllegalStateException("server not started");
        Actions fresh = new Actions(Store.seed(base));
        synchronized (LOCK) {
            actions = fresh;
        }
        uploads.clear();
    }

    /** The base URL of the running server (null when stopped). */
    public static String baseUrl() {
        return http == null ? null : base;
    }

    /** The last SMS code the server "sent" to this phone, or null. */
    public static String smsCode(String mobile) {
        synchronized (LOCK) {
            return actions == null ? null : actions.codes.get(mobile);
        }
    }

    /** A copy of the rows of one table of the server's state (users, babies, paintings, comments, likes, follows, orders...). */
    public static List<Map<String, Object>> table(String name) {
        synchronized (LOCK) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : actions.db.rows(name)) {
                out.add(new LinkedHashMap<>(row));
            }
            return out;
        }
    }

    /** Adds a row (with a new id when it has none) to one table of the server's state, as another client's work would. */
    public static void add(String name, Map<String, Object> row) {
        synchronized (LOCK) {
            actions.db.add(name, row);
        }
    }

    /** Start command: java ... server.Server [port]; prints the base URL to pass as -Ddrabelix.server=... */
    public static void main(String[] args) throws Exception {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(url);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                body = uploads.containsKey(name) ? uploads.get(name) : placeholder(name);
                type = name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".aac") ? "audio/wav"
                        : name.endsWith(".mp4") || name.endsWith(".m3u8") ? "video/mp4"
                        : name.contains(".html") ? "text/html;charset=utf-8" : "image/png";
            } else if ("PUT".equals(ex.getRequestMethod())) {
                byte[] file = read(ex.getRequestBody());
                synchronized (LOCK) {
                    uploads.put(path.substring(1), file);
                }
                body = new byte[0];
            } else {
                Map<String, String> p = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), p);
                byte[] in = read(ex.getRequestBody());
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (ct.startsWith("multipart/")) {
                    multipart(in, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
                } else {
                    parse(new String(in, StandardCharsets.UTF_8), p);
                }
                p.replaceAll((k, v) -> v.replace(BUCKET_URL, base + "/files/"));
                String session = ex.getRequestHeaders().getFirst("session_id");
                if (session == null) session = p.get("session_id");
                // the older client (net.BPlanRequest) names its device in a header: the answers that differ by generation read it
                String device = ex.getRequestHeaders().getFirst("mobile_id");
                if (device != null) p.putIfAbsent("mobile_id", device);
                String last = path.substring(path.lastIndexOf('/') + 1);
                String action = "service".equals(last) ? p.get("action") : "pay_" + last;
                String json;
                synchronized (LOCK) {
                    json = actions.answer(action, p, session);
                }
                body = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = ("{\"status\":1,\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts become parameters; a file part is kept and its parameter becomes the URL the server serves it at. */
    private static void multipart(byte[] in, String boundary, Map<String, String> p) {
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) continue;
            String file = attr(head, "filename");
            if (file == null) {
                p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                String key = "upload/" + (uploads.size() + 1) + "_" + file.replaceAll("[^\\w.]", "");
                uploads.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
                p.put(name, base + "/files/" + key);
            }
        }
    }

    private static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A tiny file of the kind the name asks for: a page, a silent WAV, an MP4 header, else a solid 16x16 PNG whose colour follows the name. */
    static byte[] placeholder(String name) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        if (name.contains(".html")) {
            return ("<html><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".wav") || name.endsWith(".mp3") || name.endsWith(".aac")) {
            int n = 8000;
            o.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            le(o, 36 + n, 4);
            o.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            le(o, 16, 4); le(o, 1, 2); le(o, 1, 2); le(o, 8000, 4); le(o, 8000, 4); le(o, 1, 2); le(o, 8, 2);
            o.write("data".getBytes(StandardCharsets.US_ASCII));
            le(o, n, 4);
            for (int i = 0; i < n; i++) o.write(128);
            return o.toByteArray();
        }
        if (name.endsWith(".mp4") || name.endsWith(".m3u8")) {
            be(o, 24);
            o.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
            be(o, 512);
            o.write("isomiso2".getBytes(StandardCharsets.US_ASCII));
            return o.toByteArray();
        }
        int c = name.hashCode() | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(c >> 16 & 255); raw.write(c >> 8 & 255); raw.write(c & 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] z = new byte[2048];
        int zl = d.deflate(z);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(o, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0}, 13);
        chunk(o, "IDAT", z, zl);
        chunk(o, "IEND", new byte[0], 0);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data, int len) throws IOException {
        be(o, len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        o.write(t);
        o.write(data, 0, len);
        be(o, (int) crc.getValue());
    }

    private static void be(ByteArrayOutputStream o, int v) {
        o.write(v >>> 24); o.write(v >>> 16 & 255); o.write(v >>> 8 & 255); o.write(v & 255);
    }

    private static void le(ByteArrayOutputStream o, int v, int n) {
        for (int i = 0; i < n; i++) o.write(v >>> (8 * i) & 255);
    }
}
