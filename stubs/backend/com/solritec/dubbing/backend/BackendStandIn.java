// Backend stand-in: a small HTTP server that answers every endpoint the app calls, from an in-memory store.
package com.solritec.dubbing.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the paths exactly as the app builds them, relative to the root: the Retrofit paths
 * (api/...) answer in the HttpResult envelope {status, body, other, desc}; the account, SMS and
 * promoter paths answer raw bodies, and their errors are HTTP errors with a {code, message} body.
 * Start: {@code java -cp ... com.solritec.dubbing.backend.BackendStandIn [port]}.
 */
public final class BackendStandIn {

  /** A handler for one path. */
  interface Route {
    Object handle(Req r) throws Exception;
  }

  /** An HTTP error with a {code, message} body (read by the app as HbErrorRes). */
  static final class Fail extends RuntimeException {
    final int http;
    final String code;

    Fail(int http, String code, String message) {
      super(message);
      this.http = http;
      this.code = code;
    }
  }

  /** Thrown where a login is needed and the request has no valid token: status 7011. */
  static final class Expired extends RuntimeException {
  }

  /** A raw (not enveloped) answer; a null body is sent as 204 No Content. */
  static final class Raw {
    final Object body;

    Raw(Object body) {
      this.body = body;
    }
  }

  /** One request: path, query, JSON body or multipart parts, and the user its token names. */
  final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final byte[] body;
    final String contentType;
    final String authHeader;
    final boolean authSent;
    final Store.User user;
    private JsonObject json;
    private List<Multipart.Part> parts;

    Req(String method, String path, Map<String, String> query, byte[] body, String contentType, String auth) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.body = body;
      this.contentType = contentType;
      this.authHeader = auth;
      this.authSent = auth != null && !auth.isEmpty();
      this.user = store.userForAuth(auth);
    }

    String q(String name) {
      return query.get(name);
    }

    int qi(String name, int def) {
      try {
        return Integer.parseInt(query.get(name).trim());
      } catch (RuntimeException e) {
        return def;
      }
    }

    /** A field of the JSON body as a string (null when absent). */
    String b(String name) {
      if (json == null) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
        json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
      }
      JsonElement e = json.get(name);
      return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    int bi(String name, int def) {
      try {
        return Integer.parseInt(b(name).trim());
      } catch (RuntimeException e) {
        return def;
      }
    }

    List<Multipart.Part> parts() {
      if (parts == null) {
        String boundary = Multipart.boundary(contentType);
        parts = boundary == null ? new ArrayList<>() : Multipart.parse(body, boundary);
      }
      return parts;
    }

    /** A text part of a multipart body (null when absent). */
    String part(String name) {
      for (Multipart.Part p : parts()) if (p.name.equals(name) && p.fileName == null) return p.text();
      return null;
    }

    List<Multipart.Part> files(String name) {
      List<Multipart.Part> out = new ArrayList<>();
      for (Multipart.Part p : parts()) if (p.name.equals(name) && p.fileName != null) out.add(p);
      return out;
    }

    /** The logged-in user, or status 7011 for the app's token-expiry handling. */
    Store.User need() {
      if (user == null) throw new Expired();
      return user;
    }

    /** The logged-in user on the raw account paths: HTTP 401 with a {code, message} body. */
    Store.User needRaw() {
      if (user == null) throw new Fail(401, "TokenExpired", "登录已过期，请重新登录");
      return user;
    }

    /** The uid a guest sends as "0", or the user's id. */
    String uid() {
      String uid = q("uid");
      if (user != null) return user.id;
      return uid == null || uid.isEmpty() ? "0" : uid;
    }
  }

  final Store store;
  final Media media;
  final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final Map<String, Route> routes = new HashMap<>();
  private final HttpServer server;
  private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "backend-stand-in");
    t.setDaemon(true);
    return t;
  });
  final String baseUrl;

  /** Binds 127.0.0.1:port (0 = any free port) and seeds the store from the default seed file. */
  public BackendStandIn(int port) throws IOException {
    this(port, defaultSeed());
  }

  public BackendStandIn(int port, String seedJson) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    store = new Store(seedJson, baseUrl);
    media = new Media(store.config.versionCode);
    AccountRoutes.install(this);
    UserRoutes.install(this);
    DubRoutes.install(this);
    server.createContext("/", this::serve);
    server.setExecutor(executor);
  }

  public BackendStandIn start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  /** http://127.0.0.1:PORT/ — the root every app path is served under. */
  public String getBaseUrl() {
    return baseUrl;
  }

  public Store getStore() {
    return store;
  }

  /** The seed: stubs/backend/seed.json from the working directory, else seed.json on the classpath. */
  static String defaultSeed() throws IOException {
    File f = new File("stubs/backend/seed.json");
    if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    try (InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json")) {
      if (in == null) throw new IOException("seed.json not found (stubs/backend/seed.json or classpath /seed.json)");
      return new String(readAll(in), StandardCharsets.UTF_8);
    }
  }

  void get(String path, Route r) {
    routes.put("GET " + path, r);
  }

  void post(String path, Route r) {
    routes.put("POST " + path, r);
  }

  void put(String path, Route r) {
    routes.put("PUT " + path, r);
  }

  // ---- answers ----

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
    return map;
  }

  /** HttpResult with status 1. */
  static Map<String, Object> ok(Object body) {
    return m("status", 1, "body", body, "desc", "success");
  }

  static Map<String, Object> status(int status, String desc, Object body) {
    return m("status", status, "body", body, "desc", desc);
  }

  static Raw raw(Object body) {
    return new Raw(body);
  }

  /** One page (pageNum from 1) of a list. */
  static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
    if (pageSize <= 0) return new ArrayList<>(all);
    int from = Math.max(pageNum - 1, 0) * pageSize;
    if (from >= all.size()) return new ArrayList<>();
    return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
  }

  String url(String path) {
    return baseUrl + path;
  }

  // ---- HTTP ----

  private void serve(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getRawPath();
      path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
      Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
      byte[] body = readAll(ex.getRequestBody());
      String method = ex.getRequestMethod();
      if ((method.equals("GET") || method.equals("HEAD")) && (path.startsWith("media/") || path.startsWith("web/") || path.startsWith("share/"))) {
        serveFile(ex, path);
        return;
      }
      Route route = routes.get(method + " " + path);
      if (route == null) {
        send(ex, 404, "application/json; charset=utf-8", gson.toJson(m("code", "NotFound", "message", "no such path: " + path)));
        return;
      }
      Object out;
      synchronized (store) {
        Req req = new Req(method, path, query, body, ex.getRequestHeaders().getFirst("Content-Type"),
            ex.getRequestHeaders().getFirst("Authorization"));
        try {
          // A token that is sent but unknown or expired ends the session on every enveloped path.
          if (path.startsWith("api/") && req.authSent && req.user == null) throw new Expired();
          out = route.handle(req);
        } catch (Expired e) {
          out = status(7011, "登录已过期，请重新登录", null);
        }
      }
      if (out instanceof Raw && ((Raw) out).body == null) {
        ex.sendResponseHeaders(204, -1);
        ex.close();
        return;
      }
      Object body2 = out instanceof Raw ? ((Raw) out).body : out;
      send(ex, 200, "application/json; charset=utf-8", gson.toJson(body2));
    } catch (Fail f) {
      send(ex, f.http, "application/json; charset=utf-8", gson.toJson(m("code", f.code, "message", f.getMessage())));
    } catch (Exception e) {
      e.printStackTrace();
      send(ex, 500, "application/json; charset=utf-8", gson.toJson(m("code", "ServerError", "message", String.valueOf(e))));
    }
  }

  private void serveFile(HttpExchange ex, String path) throws IOException {
    if (path.startsWith("web/") || path.startsWith("share/")) {
      String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
          + "<body><h1>" + path + "</h1><p>Backend stand-in page.</p></body></html>";
      send(ex, 200, "text/html; charset=utf-8", ex.getRequestMethod().equals("HEAD") ? "" : page);
      return;
    }
    byte[] data;
    synchronized (store) {
      data = store.uploads.get(path);
      if (data == null && path.startsWith("media/lrc/song-") && path.endsWith(".lrc")) {
        String id = path.substring("media/lrc/song-".length(), path.length() - 4);
        for (Store.Song s : store.songs) {
          if (String.valueOf(s.id).equals(id)) data = s.lrc.getBytes(StandardCharsets.UTF_8);
        }
      }
    }
    String type = Media.type(path);
    if (data == null && type != null && !path.startsWith("media/lrc/") && !path.startsWith("media/upload/")
        && !path.startsWith("media/works/")) {
      data = media.generated(path);
    }
    if (data == null || type == null) {
      send(ex, 404, "text/plain", "not found");
      return;
    }
    // downloaders and the video cache ask for ranges (and sizes by HEAD)
    int from = 0;
    int to = data.length - 1;
    String range = ex.getRequestHeaders().getFirst("Range");
    boolean partial = range != null && range.startsWith("bytes=") && range.indexOf(',') < 0;
    if (partial) {
      String[] fromTo = range.substring(6).split("-", -1);
      if (fromTo[0].isEmpty()) {
        from = Math.max(0, data.length - Integer.parseInt(fromTo[1].trim()));
      } else {
        from = Integer.parseInt(fromTo[0].trim());
        if (!fromTo[1].isEmpty()) to = Math.min(to, Integer.parseInt(fromTo[1].trim()));
      }
      if (from > to) {
        ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
        ex.sendResponseHeaders(416, -1);
        ex.close();
        return;
      }
      ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Accept-Ranges", "bytes");
    int code = partial ? 206 : 200;
    if (ex.getRequestMethod().equals("HEAD")) {
      ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
      ex.sendResponseHeaders(code, -1);
      ex.close();
      return;
    }
    ex.sendResponseHeaders(code, to - from + 1);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(data, from, to - from + 1);
    }
  }

  private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
    byte[] data = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, data.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(data);
    }
  }

  static Map<String, String> parseQuery(String raw) throws IOException {
    if (raw == null || raw.isEmpty()) return Collections.emptyMap();
    Map<String, String> q = new HashMap<>();
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
      String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
      q.put(k, v);
    }
    return q;
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
    return out.toByteArray();
  }

  /** Runs until killed: {@code BackendStandIn [port]} (default 8080; 0 = any free port). */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    BackendStandIn s = new BackendStandIn(port).start();
    System.out.println("Backend stand-in serving " + s.getBaseUrl());
    Thread.currentThread().join();
  }
}
