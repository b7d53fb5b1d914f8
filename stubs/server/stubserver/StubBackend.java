/*
 * StubBackend: a stand-in for the app's backend, for development and tests here. It is not the
 * real service. It keeps all state in memory, seeded at start from a JSON data file, and computes
 * every answer from that state and the request. It binds only to local ports of this machine.
 *
 * Usage:
 *   javac -cp gson-2.15.0.jar -d out stubs/server/stubserver/StubBackend.java
 *   java -cp gson-2.15.0.jar:out stubserver.StubBackend [dataFile=stubs/data/sample.json] [routerPort=8080] [apiPort=80]
 *
 * Two listeners: the router (GET /api/route?version=7&build=live answers with the route whose
 * endpoint is http://127.0.0.1) and the API (every call under /api/v1/). The app keeps only the
 * scheme and host of the route endpoint, so for the app the API must listen on port 80. Both
 * listeners answer both kinds of path. PDFs for the documents are served from the folder
 * "documents" next to the data file. From code: StubBackend.start(dataFile, routerPort, apiPort),
 * where port 0 picks a free port; stop() ends it.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> DOCUMENTS = List.of("terms_of_service", "disclaimer", "gdpr");
    private static final int PER_PAGE = 10;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Instant started = Instant.now();
    private final Path docsDir;
    private HttpServer routerServer, apiServer;
    private ExecutorService pool;
    private boolean log;

    // ---- state: seeded from the data file, changed by requests ----
    private JsonObject settings = new JsonObject(), route = new JsonObject();
    private final Map<Integer, JsonObject> currencies = new LinkedHashMap<>(), countries = new LinkedHashMap<>(),
            categories = new LinkedHashMap<>(), dietaries = new LinkedHashMap<>(), reasons = new LinkedHashMap<>(),
            shops = new LinkedHashMap<>(), products = new LinkedHashMap<>(), offers = new LinkedHashMap<>(),
            crowd = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Claim> claims = new ArrayList<>();
    private final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();     // crowd id -> user id -> 1 / -1
    private final Map<Integer, Map<Integer, Instant>> saves = new HashMap<>();     // crowd id -> user id -> saved at
    private final Map<Integer, Map<Integer, Integer>> reports = new HashMap<>();   // crowd id -> user id -> reason id
    private final Map<Integer, byte[]> images = new HashMap<>();                  // crowd id -> uploaded image
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();        // device token -> registration
    private final List<JsonObject> mails = new ArrayList<>();                      // e-mails the backend would send
    private int nextId = 1;

    private static final class User {
        int id;
        String name, email, password, social;
        final Set<String> accepted = new HashSet<>();
        boolean newsletter;
        Double lastLat, lastLng;
    }

    private static final class Claim {
        int id, userId, offerId, shopId, units;
        String code;
        Instant claimedAt, validatedAt;
        JsonObject snapshot;
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Req {
        String method, path, host, token;
        User user;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String k, String def) {
            String v = p.get(k);
            return v == null || v.isBlank() ? def : v.trim();
        }

        String need(String k) {
            String v = get(k, null);
            if (v == null) throw new ApiError(422, "The " + k + " field is required.");
            return v;
        }

        boolean yes(String k) {
            return Set.of("yes", "1", "true").contains(get(k, "").toLowerCase(Locale.ROOT));
        }
    }

    private record Resp(int code, String type, byte[] body) {
    }

    // ---------------------------------------------------------------- start / stop

    private StubBackend(Path dataFile) {
        docsDir = dataFile.toAbsolutePath().getParent().resolve("documents");
        try {
            load(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read data file " + dataFile, e);
        }
    }

    /** Starts the stub; a port of 0 picks a free port. Both listen on all local addresses. */
    public static StubBackend start(String dataFile, int routerPort, int apiPort) {
        StubBackend b = new StubBackend(Path.of(dataFile));
        try {
            b.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            b.routerServer = b.listen(routerPort);
            b.apiServer = apiPort != 0 && apiPort == routerPort ? b.routerServer : b.listen(apiPort);
        } catch (IOException e) {
            b.stop();
            throw new UncheckedIOException("cannot listen on port " + routerPort + " / " + apiPort, e);
        }
        return b;
    }

    private HttpServer listen(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(port), 0);
        s.createContext("/", this::handle);
        s.setExecutor(pool);
        s.start();
        return s;
    }

    public int routerPort() {
        return routerServer.getAddress().getPort();
    }

    public int apiPort() {
        return apiServer.getAddress().getPort();
    }

    public void stop() {
        if (routerServer != null) routerServer.stop(0);
        if (apiServer != null && apiServer != routerServer) apiServer.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public static void main(String[] args) {
        String data = args.length > 0 ? args[0] : "stubs/data/sample.json";
        int router = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int api = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        StubBackend b = start(data, router, api);
        b.log = true;
        System.out.println("StubBackend (stand-in backend) data=" + data + " router port=" + b.routerPort()
                + " api port=" + b.apiPort());
    }

    // ---------------------------------------------------------------- seed data

    private void load(JsonObject d) {
        if (d.has("route")) route = d.getAsJsonObject("route");
        if (d.has("settings")) settings = d.getAsJsonObject("settings");
        index(d, "currencies", currencies);
        index(d, "countries", countries);
        index(d, "categories", categories);
        index(d, "dietary_types", dietaries);
        index(d, "report_reasons", reasons);
        index(d, "shops", shops);
        index(d, "products", products);
        index(d, "offers", offers);
        index(d, "crowd_offers", crowd);
        for (JsonObject o : offers.values()) normalizeDates(o, "start_date", "end_date", "expiration_date");
        for (JsonObject c : crowd.values()) normalizeDates(c, "end_date", "created_at");
        for (JsonElement e : list(d, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = i(o, "id");
            u.name = s(o, "name");
            u.email = s(o, "email");
            u.password = s(o, "password");
            u.social = s(o, "social");
            list(o, "accepted").forEach(a -> u.accepted.add(a.getAsString()));
            users.put(u.id, u);
        }
        for (Map<Integer, ?> m : List.of(currencies, countries, categories, shops, products, offers, crowd, users))
            for (int id : m.keySet()) nextId = Math.max(nextId, id + 1);
    }

    private static JsonArray list(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static void index(JsonObject d, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : list(d, key)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    /** Seed dates may be absolute or relative to the server start ("+2d", "-3h", "+30m"). */
    private void normalizeDates(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = s(o, k);
            if (v == null) {
                if (k.equals("created_at")) o.addProperty(k, fmt(started));
                continue;
            }
            Matcher m = Pattern.compile("([+-]\\d+)([dhm])").matcher(v.trim());
            long unit = m.matches() ? (m.group(2).equals("d") ? 86400 : m.group(2).equals("h") ? 3600 : 60) : 0;
            o.addProperty(k, fmt(m.matches() ? started.plusSeconds(Long.parseLong(m.group(1)) * unit) : parseDate(v)));
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Resp r;
        try {
            Req q = parse(ex);
            synchronized (this) {
                r = dispatch(q);
            }
        } catch (ApiError e) {
            r = error(e.code, e.getMessage());
        } catch (RuntimeException | IOException e) {
            r = error(500, "Server error: " + e);
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code);
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            if (r.body.length > 0) ex.getResponseBody().write(r.body);
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        q.path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        q.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
        form(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) multipart(type, body, q);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), q.p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        q.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : q.get("token", "");
        return q;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Minimal multipart/form-data reader: text fields go to the params, file parts to files. */
    private static void multipart(String type, byte[] body, Req q) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) throw new ApiError(400, "Multipart boundary missing.");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so files survive
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) q.files.put(name.group(1), bytes);
            else q.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private Resp json(JsonObject o) {
        return new Resp(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** Error shape read by RequestResponseError / ErrorUtils: message is a map of message lists. */
    private Resp error(int code, String message) {
        JsonObject o = new JsonObject(), m = new JsonObject();
        JsonArray text = new JsonArray();
        text.add(message);
        m.add("text", text);
        o.addProperty("status", "error");
        o.add("message", m);
        return new Resp(code, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("message", message);
        return o;
    }

    // ---------------------------------------------------------------- routing

    private Resp dispatch(Req q) throws IOException {
        Integer uid = tokens.get(q.token);
        q.user = uid == null ? null : users.get(uid);
        if (q.path.equals("/api/route") || q.path.equals("/api/route/")) return json(route(q));
        if (!q.path.startsWith("/api/v1/")) throw new ApiError(404, "Not found.");
        String rest = q.path.substring("/api/v1/".length());
        if (rest.startsWith("qrcodes/validate_qrcode/") && q.method.equals("GET")) { // the code may carry a URL prefix
            String code = URLDecoder.decode(rest, StandardCharsets.UTF_8);
            return json(validate(q, code.substring(code.lastIndexOf('/') + 1)));
        }
        if (rest.startsWith("pdf/") && q.method.equals("GET")) return pdf(rest);
        StringBuilder shape = new StringBuilder();
        int id = 0;
        for (String seg : rest.split("/")) {
            if (seg.matches("\\d{1,9}")) {
                id = Integer.parseInt(seg);
                seg = "#";
            }
            shape.append(shape.length() > 0 ? "/" : "").append(seg);
        }
        switch (q.method + " " + shape) {
            case "GET settings": return json(settings());
            case "POST login": return json(login(q));
            case "POST register": return json(register(q));
            case "GET refresh-token": return json(refreshToken(q));
            case "POST reset-password": return json(resetPassword(q));
            case "PUT users/#": return json(updateUser(q, id));
            case "GET users/#/offers": return json(userOffers(q, id));
            case "GET offers/map": return json(offersMap(q, false));
            case "GET offers/list": return json(offersMap(q, true));
            case "GET offers/#": return json(offerDetails(q, id));
            case "GET offers/#/claim": return json(claim(q, id));
            case "GET products/suggestions": return json(suggestions(q));
            case "POST crowdoffers/create": return json(createCrowdOffer(q));
            case "POST crowdoffers/delete": return json(deleteCrowdOffer(q));
            case "POST crowdoffers/report": return json(reportCrowdOffer(q));
            case "POST crowdoffers/save": return json(saveCrowdOffer(q));
            case "POST crowdoffers/toggle-like": return json(toggleLike(q));
            case "POST notifications/register": return json(registerDevice(q));
            case "GET send-view-data-email": return json(mailRequest(q, "view-data"));
            case "GET send-delete-email": return json(mailRequest(q, "delete-account"));
            case "GET share": return share(q);
            case "GET images/crowdoffers/#": return image(id);
            default: throw new ApiError(404, "Not found.");
        }
    }

    private JsonObject route(Req q) {
        String version = q.get("version", "7");
        if (!version.matches("\\d{1,6}")) throw new ApiError(422, "Unknown version.");
        JsonObject r = new JsonObject();
        r.addProperty("id", route.has("id") ? i(route, "id") : 1);
        r.addProperty("version", Integer.parseInt(version));
        r.addProperty("build", q.get("build", "live"));
        r.addProperty("endpoint", route.has("endpoint") ? s(route, "endpoint") : "http://127.0.0.1");
        r.addProperty("created_at", fmt(started));
        r.addProperty("updated_at", fmt(started));
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("route", r);
        return o;
    }

    // ---------------------------------------------------------------- settings

    private JsonObject settings() {
        JsonObject s = new JsonObject(), filters = new JsonObject();
        filters.add("range", settings.get("range"));
        filters.add("product_categories", array(categories.values()));
        filters.add("product_dietaries", array(dietaries.values()));
        s.add("offer_filter_parameters", filters);
        for (String k : List.of("flags", "default_location", "validation_needs_location", "version", "documents"))
            s.add(k, settings.has(k) ? settings.get(k) : JsonNull.INSTANCE);
        JsonArray cs = new JsonArray();
        countries.values().forEach(c -> cs.add(country(c)));
        s.add("countries", cs);
        s.add("report_reasons", array(reasons.values()));
        s.add("currencies", array(currencies.values()));
        JsonObject o = ok("Settings");
        o.add("settings", s);
        return o;
    }

    private JsonObject country(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.add("currency", currencies.get(i(c, "currency_id")));
        JsonArray all = new JsonArray();
        for (JsonElement e : list(c, "currency_ids")) all.add(currencies.get(e.getAsInt()));
        o.add("currencies", all);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Req q) {
        String type = q.get("type", "email").toLowerCase(Locale.ROOT);
        User u;
        if (!type.equals("email")) {
            if (!Set.of("google", "facebook").contains(type)) throw new ApiError(422, "Unknown login type.");
            String key = type + ":" + q.need("code");
            u = users.values().stream().filter(x -> key.equals(x.social)).findFirst().orElse(null);
            if (u == null) { // first social login creates the account
                u = new User();
                u.id = nextId++;
                u.name = q.get("name", type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + " user");
                u.email = type + "-" + u.id + "@social.invalid";
                u.social = key;
                users.put(u.id, u);
            }
        } else {
            u = byEmail(q.need("email"));
            if (u == null || u.password == null || !u.password.equals(q.need("password")))
                throw new ApiError(422, "These credentials do not match our records.");
        }
        consent(u, q);
        List<String> missing = new ArrayList<>(DOCUMENTS);
        missing.removeAll(u.accepted);
        JsonObject o = ok(missing.isEmpty() ? "Logged in." : "Please accept the documents to continue.");
        o.add("confirm", gson.toJsonTree(missing));
        o.add("token", missing.isEmpty() ? gson.toJsonTree(issueToken(u)) : JsonNull.INSTANCE);
        o.add("user", missing.isEmpty() ? userJson(u) : JsonNull.INSTANCE);
        return o;
    }

    /** Consent flags sent with login / register: "1" accepts a document, "0" withdraws it. */
    private static void consent(User u, Req q) {
        for (String doc : DOCUMENTS) {
            if ("1".equals(q.get(doc, null))) u.accepted.add(doc);
            if ("0".equals(q.get(doc, null))) u.accepted.remove(doc);
        }
        if (q.get("newsletter", null) != null) u.newsletter = q.get("newsletter", "0").equals("1");
    }

    private JsonObject register(Req q) {
        String email = q.need("email"), password = q.need("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "The email must be a valid email address.");
        if (byEmail(email) != null) throw new ApiError(422, "The email has already been taken.");
        if (password.length() < 6) throw new ApiError(422, "The password must be at least 6 characters.");
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.password = password;
        u.name = q.get("name", email.substring(0, email.indexOf('@')));
        consent(u, q);
        users.put(u.id, u);
        JsonObject o = ok("Registration successful. You can log in now.");
        o.add("confirm", new JsonArray());
        o.add("token", JsonNull.INSTANCE); // no token: the app then tells the user to log in
        o.add("user", userJson(u));
        return o;
    }

    private JsonObject refreshToken(Req q) {
        User u = byEmail(q.need("email"));
        if (u == null) throw new ApiError(404, "could_not_find_user");
        Integer owner = tokens.get(q.need("token"));
        if (owner == null || owner != u.id) throw new ApiError(422, "The token is not valid.");
        JsonObject o = ok("Token refreshed.");
        o.add("confirm", new JsonArray());
        o.addProperty("token", issueToken(u));
        o.add("user", userJson(u));
        return o;
    }

    private JsonObject resetPassword(Req q) {
        User u = byEmail(q.need("email"));
        if (u == null) throw new ApiError(422, "We can't find a user with that email address.");
        // Nothing here sends mail: the request only adds a record to mails, which no code here
        // reads, although the reply says a reset link was sent. The same holds for the view-data
        // and delete-account requests handled by mailRequest.
        mails.add(mail(u, "reset-password", q));
        return ok("A password reset link has been sent to " + u.email + ".");
    }

    private JsonObject updateUser(Req q, int id) {
        User u = auth(q);
        if (u.id != id) throw new ApiError(403, "You can only change your own account.");
        String message = null;
        if (q.get("last_lat", null) != null || q.get("last_lng", null) != null) {
            double lat = num(q, "last_lat"), lng = num(q, "last_lng");
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new ApiError(422, "The location is not valid.");
            u.lastLat = lat;
            u.lastLng = lng;
            message = "Location updated.";
        }
        if (q.get("password", null) != null) {
            String password = q.need("password");
            if (u.password != null && !u.password.equals(q.get("password_old", "")))
                throw new ApiError(422, "The old password is incorrect.");
            if (password.length() < 6) throw new ApiError(422, "The password must be at least 6 characters.");
            if (!password.equals(q.get("password_confirmation", password)))
                throw new ApiError(422, "The password confirmation does not match.");
            u.password = password;
            message = "Password changed.";
        }
        if (q.get("name", null) != null) {
            u.name = q.need("name");
            message = message == null ? "Name changed." : message;
        }
        if (message == null) throw new ApiError(422, "Nothing to update.");
        return ok(message);
    }

    private JsonObject mailRequest(Req q, String kind) {
        User u = auth(q);
        mails.add(mail(u, kind, q));
        return ok(kind.equals("view-data") ? "An email with your data will be sent to " + u.email + "."
                : "An email to confirm deleting your account has been sent to " + u.email + ".");
    }

    private JsonObject mail(User u, String kind, Req q) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("user_id", u.id);
        m.addProperty("email", u.email);
        m.addProperty("language", q.get("language", "En"));
        m.addProperty("created_at", fmt(Instant.now()));
        return m;
    }

    private JsonObject registerDevice(Req q) {
        String token = q.need("device_token");
        String userId = q.get("user_id", null);
        if (userId != null && !users.containsKey(toInt(userId, "user_id"))) throw new ApiError(422, "Unknown user.");
        JsonObject d = new JsonObject();
        d.addProperty("device_token", token);
        d.addProperty("os", q.get("os", "android"));
        d.addProperty("user_id", userId == null ? null : toInt(userId, "user_id"));
        d.addProperty("production", toInt(q.get("production", "0"), "production"));
        d.addProperty("registered_at", fmt(Instant.now()));
        // The registration is only kept in devices, keyed by token, so registering a token again
        // replaces its entry. Nothing here reads devices or sends a push message to a registered
        // device.
        devices.put(token, d);
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add("message", d.deepCopy());
        return o;
    }

    private User auth(Req q) {
        if (q.user == null) throw new ApiError(401, "Unauthenticated.");
        return q.user;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email.trim()))
                .findFirst().orElse(null);
    }

    /**
     * Tokens live only in the in-memory map and are never removed. Each login or refresh adds one
     * more, so a token stays valid after refreshToken hands out a new one, until the process ends.
     */
    private String issueToken(User u) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, u.id);
        return t;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        return o;
    }

    // ---------------------------------------------------------------- offers

    private JsonObject offersMap(Req q, boolean listShape) {
        boolean shopsOn = !q.get("show_shop_offers", "yes").equals("no");
        boolean crowdOn = !q.get("show_crowd_offers", "yes").equals("no");
        boolean onlyActive = q.yes("show_only_active_offers"), previously = q.yes("previously_claimed");
        Set<Integer> cats = ids(q, "categories"), diets = ids(q, "dietaries");
        String search = q.get("search", "").toLowerCase(Locale.ROOT);
        JsonArray shopOffers = new JsonArray(), crowdOffers = new JsonArray();
        for (JsonObject o : shopsOn ? offers.values() : List.<JsonObject>of()) {
            JsonObject shop = shops.get(i(o, "shop_id")), product = products.get(i(o, "product_id"));
            if (shop == null || !inArea(q, d(shop, "lat"), d(shop, "lng"))) continue;
            if (onlyActive && !active(o)) continue;
            if (previously && claimOf(q.user, i(o, "id")) == null) continue;
            if (!cats.isEmpty() && (product == null || !cats.contains(i(product, "category_id")))) continue;
            if (!diets.isEmpty() && (product == null || list(product, "dietaries").asList().stream()
                    .noneMatch(e -> diets.contains(e.getAsInt())))) continue;
            if (!search.isEmpty() && !(lower(s(o, "name")).contains(search)
                    || product != null && lower(s(product, "name")).contains(search))) continue;
            shopOffers.add(offerJson(o, q.user));
        }
        // crowd offers carry no dietary information, so a dietary filter leaves them out
        for (JsonObject c : crowdOn && diets.isEmpty() ? crowd.values() : List.<JsonObject>of()) {
            if (!inArea(q, d(c, "lat"), d(c, "lng"))) continue;
            if (onlyActive && !crowdActive(c)) continue;
            if (previously && (q.user == null || !saves.getOrDefault(i(c, "id"), Map.of()).containsKey(q.user.id))) continue;
            if (!cats.isEmpty() && !cats.contains(i(c, "category_id"))) continue;
            if (!search.isEmpty() && !lower(s(c, "name")).contains(search)) continue;
            crowdOffers.add(crowdJson(c, q));
        }
        JsonObject data = new JsonObject();
        data.add("shop_offers", shopOffers);
        data.add("crowd_offers", crowdOffers);
        JsonObject o = ok(shopOffers.size() + " shop offers, " + crowdOffers.size() + " crowd offers");
        o.add("data", data);
        // The map and list answers come as a single page. Here path is null, so per_page equals
        // the total (at least 1), current_page and last_page are both 1, and both page URLs are
        // null. For 3 shop offers and 2 crowd offers, total and per_page are 5.
        o.add("paginator", paginator(q, shopOffers.size() + crowdOffers.size(), 1, 1, null));
        if (listShape) { // offers/list is read both as ResponseRefreshOffers (top level) and ResponseOffersMap (data)
            o.add("shop_offers", shopOffers.deepCopy());
            o.add("crowd_offers", crowdOffers.deepCopy());
        }
        return o;
    }

    private boolean inArea(Req q, double lat, double lng) {
        Double left = opt(q, "left"), right = opt(q, "right"), bottom = opt(q, "bottom"), top = opt(q, "top");
        if (bottom != null && lat < bottom || top != null && lat > top) return false;
        if (left != null && right != null && (left <= right ? lng < left || lng > right : lng < left && lng > right))
            return false;
        Double range = opt(q, "range"), fromLat = opt(q, "lat"), fromLng = opt(q, "lng");
        return range == null || fromLat == null || fromLng == null || km(fromLat, fromLng, lat, lng) <= range;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private boolean active(JsonObject o) {
        Instant now = Instant.now();
        return i(o, "active") == 1 && i(o, "units") > 0 && !parseDate(s(o, "start_date")).isAfter(now)
                && parseDate(s(o, "end_date")).isAfter(now);
    }

    private boolean crowdActive(JsonObject c) {
        return parseDate(s(c, "end_date")).isAfter(Instant.now());
    }

    private JsonObject offerDetails(Req q, int id) {
        JsonObject o = ok("Offer");
        if (q.yes("is_crowd_offer")) {
            o.add("data", crowdJson(crowdOf(id), q));
        } else {
            JsonObject offer = offers.get(id);
            if (offer == null) throw new ApiError(404, "This offer is not available anymore.");
            o.add("data", offerJson(offer, q.user));
        }
        return o;
    }

    private JsonObject claim(Req q, int id) {
        User u = auth(q);
        JsonObject offer = offers.get(id);
        if (offer == null) throw new ApiError(404, "This offer is not available anymore.");
        Claim c = claimOf(u, id);
        if (c != null)
            throw new ApiError(409, "This offer has already been claimed" + (c.validatedAt != null ? " and validated." : "."));
        if (!active(offer)) throw new ApiError(422, "This offer is not available anymore.");
        int units = toInt(q.get("units", "1"), "units");
        if (units < 1) throw new ApiError(422, "The units must be at least 1.");
        if (units > i(offer, "units")) throw new ApiError(422, "Only " + i(offer, "units") + " units are left.");
        offer.addProperty("units", i(offer, "units") - units);
        c = new Claim();
        c.id = nextId++;
        c.userId = u.id;
        c.offerId = id;
        c.shopId = i(offer, "shop_id");
        c.units = units;
        c.code = s(offer, "code");
        c.claimedAt = Instant.now();
        c.snapshot = snapshot(offer, c);
        claims.add(c);
        JsonObject o = ok("The offer has been claimed.");
        o.add("data", claimJson(c));
        return o;
    }

    private JsonObject validate(Req q, String code) {
        User u = auth(q);
        JsonObject shop = shops.values().stream().filter(s -> list(s, "qr_codes").asList().stream()
                .anyMatch(e -> code.equalsIgnoreCase(s(e.getAsJsonObject(), "qrcode")))).findFirst()
                .orElseThrow(() -> new ApiError(404, "The QR code is not valid."));
        long seconds = toInt(q.get("validated_at", "0"), "validated_at");
        Instant at = seconds > 0 ? Instant.ofEpochSecond(seconds) : Instant.now();
        JsonArray validated = new JsonArray();
        for (Claim c : claims) {
            if (c.userId != u.id || c.shopId != i(shop, "id") || c.validatedAt != null) continue;
            c.validatedAt = at;
            JsonObject v = new JsonObject();
            v.addProperty("user_id", c.userId);
            v.addProperty("offer_id", c.offerId);
            v.addProperty("offers_snapshot_id", c.id);
            v.addProperty("units", c.units);
            v.addProperty("created_at", fmt(c.claimedAt));
            v.addProperty("updated_at", fmt(at));
            v.addProperty("validated_at", fmt(at));
            validated.add(v);
        }
        JsonObject o = ok(validated.size() == 0 ? "There are no claimed offers to validate at this shop."
                : validated.size() + " offer(s) validated.");
        o.add("shop", shopJson(i(shop, "id")));
        o.add("claimedOffers", validated);
        return o;
    }

    private JsonObject userOffers(Req q, int id) {
        User u = auth(q);
        if (u.id != id) throw new ApiError(403, "You can only see your own offers.");
        int page = Math.max(1, toInt(q.get("page", "1"), "page"));
        List<Claim> mine = claims.stream().filter(c -> c.userId == u.id)
                .sorted((a, b) -> b.claimedAt.compareTo(a.claimedAt)).toList();
        List<JsonObject> saved = crowd.values().stream()
                .filter(c -> saves.getOrDefault(i(c, "id"), Map.of()).containsKey(u.id))
                .sorted((a, b) -> saves.get(i(b, "id")).get(u.id).compareTo(saves.get(i(a, "id")).get(u.id))).toList();
        int last = Math.max(1, (Math.max(mine.size(), saved.size()) + PER_PAGE - 1) / PER_PAGE);
        JsonArray shopOffers = new JsonArray(), crowdOffers = new JsonArray();
        int from = (page - 1) * PER_PAGE;
        for (int n = from; n < Math.min(from + PER_PAGE, mine.size()); n++) shopOffers.add(claimJson(mine.get(n)));
        for (int n = from; n < Math.min(from + PER_PAGE, saved.size()); n++) crowdOffers.add(crowdJson(saved.get(n), q));
        JsonObject data = new JsonObject();
        data.add("shop_offers", shopOffers);
        data.add("crowd_offers", crowdOffers);
        JsonObject o = ok("Claimed and saved offers");
        o.add("data", data);
        o.add("paginator", paginator(q, mine.size() + saved.size(), page, last, "users/" + id + "/offers"));
        return o;
    }

    private static JsonObject paginator(Req q, int total, int page, int last, String path) {
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        p.addProperty("per_page", path == null ? Math.max(total, 1) : PER_PAGE);
        p.addProperty("current_page", page);
        p.addProperty("last_page", last);
        String base = "http://" + q.host + "/api/v1/" + path + "?page=";
        p.addProperty("next_page_url", path != null && page < last ? base + (page + 1) : null);
        p.addProperty("previous_page_url", path != null && page > 1 ? base + (page - 1) : null);
        return p;
    }

    private JsonObject suggestions(Req q) {
        String search = q.get("search", "").toLowerCase(Locale.ROOT);
        Set<String> names = new LinkedHashSet<>();
        for (Collection<JsonObject> source : List.of(products.values(), crowd.values()))
            for (JsonObject o : source)
                if (!search.isEmpty() && lower(s(o, "name")).contains(search) && names.size() < 10) names.add(s(o, "name"));
        JsonObject o = ok(names.size() + " suggestions");
        o.add("data", gson.toJsonTree(names));
        return o;
    }

    // ---------------------------------------------------------------- crowd offers

    private JsonObject createCrowdOffer(Req q) {
        User u = auth(q);
        String name = q.need("name");
        double lat = num(q, "lat"), lng = num(q, "lng"), discounted = num(q, "discounted_price");
        double full = q.get("full_price", null) == null ? 0 : num(q, "full_price");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new ApiError(422, "The location is not valid.");
        if (discounted < 0 || full < 0) throw new ApiError(422, "Prices cannot be negative.");
        if (full > 0 && full < discounted) throw new ApiError(422, "The discounted price must be lower than the full price.");
        int category = toInt(q.need("category_id"), "category_id"), currency = toInt(q.need("currency_id"), "currency_id");
        if (!categories.containsKey(category)) throw new ApiError(422, "The selected category is invalid.");
        if (!currencies.containsKey(currency)) throw new ApiError(422, "The selected currency is invalid.");
        Instant end = parseDate(q.need("end_date"));
        if (!end.isAfter(Instant.now())) throw new ApiError(422, "The end date must be in the future.");
        int units = toInt(q.get("units", "0"), "units");
        if (units < 0) throw new ApiError(422, "The units cannot be negative.");
        byte[] image = q.files.get("image");
        if (image == null || image.length == 0) throw new ApiError(422, "The image field is required.");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId++);
        c.addProperty("name", name);
        c.addProperty("lat", lat);
        c.addProperty("lng", lng);
        c.addProperty("full_price", full);
        c.addProperty("discounted_price", discounted);
        c.addProperty("units", units);
        c.addProperty("category_id", category);
        c.addProperty("currency_id", currency);
        c.addProperty("end_date", fmt(end));
        c.addProperty("created_by_user_id", u.id);
        c.addProperty("created_at", fmt(Instant.now()));
        c.addProperty("language", q.get("language", "En"));
        crowd.put(i(c, "id"), c);
        // Uploaded images are kept only in memory and served back from images/crowdoffers/{id}.
        // They are gone when the process stops, and deleting the crowd offer drops them at once.
        images.put(i(c, "id"), image);
        JsonObject o = ok("Your offer has been published.");
        o.add("data", crowdJson(c, q));
        return o;
    }

    private JsonObject crowdOf(int id) {
        JsonObject c = crowd.get(id);
        if (c == null) throw new ApiError(404, "This offer is not available anymore.");
        return c;
    }

    private JsonObject deleteCrowdOffer(Req q) {
        User u = auth(q);
        JsonObject c = crowdOf(toInt(q.need("crowd_offer_id"), "crowd_offer_id"));
        if (i(c, "created_by_user_id") != u.id) throw new ApiError(403, "You can only delete your own offers.");
        int id = i(c, "id");
        for (Map<Integer, ?> m : List.of(crowd, images, votes, saves, reports)) m.remove(id);
        return ok("The offer has been deleted.");
    }

    private JsonObject reportCrowdOffer(Req q) {
        User u = auth(q);
        JsonObject c = crowdOf(toInt(q.need("crowd_offer_id"), "crowd_offer_id"));
        int reason = toInt(q.need("reason_id"), "reason_id");
        if (!reasons.containsKey(reason)) throw new ApiError(422, "The selected reason is invalid.");
        Map<Integer, Integer> r = reports.computeIfAbsent(i(c, "id"), k -> new HashMap<>());
        if (r.containsKey(u.id)) throw new ApiError(409, "You have already reported this offer.");
        r.put(u.id, reason);
        return ok("Thank you, the offer has been reported.");
    }

    private JsonObject saveCrowdOffer(Req q) {
        User u = auth(q);
        JsonObject c = crowdOf(toInt(q.need("crowd_offer_id"), "crowd_offer_id"));
        Map<Integer, Instant> s = saves.computeIfAbsent(i(c, "id"), k -> new HashMap<>());
        if (s.containsKey(u.id)) throw new ApiError(409, "This offer is already saved.");
        s.put(u.id, Instant.now());
        JsonObject o = ok("The offer has been saved.");
        o.add("data", crowdJson(c, q));
        return o;
    }

    private JsonObject toggleLike(Req q) {
        User u = auth(q);
        JsonObject c = crowdOf(toInt(q.need("crowd_offer_id"), "crowd_offer_id"));
        int like = toInt(q.need("like"), "like");
        if (like < -1 || like > 1) throw new ApiError(422, "The like value must be 1, -1 or 0.");
        Map<Integer, Integer> v = votes.computeIfAbsent(i(c, "id"), k -> new HashMap<>());
        if (like == 0) v.remove(u.id);
        else v.put(u.id, like);
        JsonObject o = ok(like == 1 ? "Liked." : like == -1 ? "Disliked." : "Vote removed.");
        o.add("data", crowdJson(c, q));
        return o;
    }

    // ---------------------------------------------------------------- JSON views of the state

    private JsonObject shopJson(int id) {
        JsonObject shop = shops.get(id);
        if (shop == null) return null;
        JsonObject o = shop.deepCopy();
        JsonObject country = countries.get(i(shop, "country_id"));
        o.add("country", country == null ? null : country(country));
        JsonArray codes = new JsonArray();
        for (JsonElement e : list(shop, "qr_codes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("shop_id", id);
            codes.add(c);
        }
        o.add("qr_codes", codes);
        o.add("qrCodes", codes.deepCopy()); // same list under the property name, for either reading of Shop
        return o;
    }

    private JsonObject productJson(JsonObject p) {
        if (p == null) return null;
        JsonObject o = p.deepCopy();
        if (!o.has("image")) o.add("image", JsonNull.INSTANCE);
        if (o.has("price")) o.addProperty("price", s(p, "price"));
        o.addProperty("created_at", fmt(started));
        o.addProperty("updated_at", fmt(started));
        return o;
    }

    private JsonObject offerJson(JsonObject offer, User user) {
        JsonObject o = offer.deepCopy(), shop = shopJson(i(offer, "shop_id")), stock = new JsonObject();
        for (String k : List.of("units", "expiration_date", "product_id")) o.remove(k);
        o.addProperty("active", active(offer) ? 1 : 0);
        o.add("lat", shop == null ? null : shop.get("lat"));
        o.add("lng", shop == null ? null : shop.get("lng"));
        o.add("shop", shop);
        stock.addProperty("id", i(offer, "id"));
        stock.addProperty("units", i(offer, "units"));
        stock.addProperty("expiration_date", s(offer, "expiration_date"));
        stock.addProperty("created_at", fmt(started));
        stock.addProperty("updated_at", fmt(started));
        stock.addProperty("price", d(offer, "price"));
        stock.addProperty("display_price", d(offer, "price"));
        stock.addProperty("product_id", i(offer, "product_id"));
        stock.add("product", productJson(products.get(i(offer, "product_id"))));
        o.add("stock", stock);
        Claim c = claimOf(user, i(offer, "id"));
        o.add("claimed_by_user", c == null ? null : claimedByUser(c));
        return o;
    }

    /** The offer as it was when claimed; the claim's id is the snapshot's id. */
    private JsonObject snapshot(JsonObject offer, Claim c) {
        JsonObject s = new JsonObject(), p = products.getOrDefault(i(offer, "product_id"), new JsonObject());
        s.addProperty("id", c.id);
        s.addProperty("offer_id", i(offer, "id"));
        for (String k : List.of("name", "active", "price", "discounted_price", "offer_modifier", "shop_id",
                "offer_type_id", "code", "description", "start_date", "end_date", "expiration_date"))
            s.add(k, offer.has(k) ? offer.get(k) : JsonNull.INSTANCE);
        s.add("activated_at", offer.get("start_date"));
        s.addProperty("stock_units", c.units);
        s.addProperty("display_price", d(offer, "price"));
        s.addProperty("product_id", i(offer, "product_id"));
        s.addProperty("product_name", s(p, "name"));
        s.addProperty("product_category_id", i(p, "category_id"));
        s.addProperty("product_barcode", s(p, "barcode"));
        s.add("image", p.has("image") ? p.get("image") : JsonNull.INSTANCE);
        s.addProperty("product_description", s(p, "description"));
        s.add("product_company_id", p.has("company_id") ? p.get("company_id") : JsonNull.INSTANCE);
        JsonObject shop = shopJson(c.shopId);
        s.add("lat", shop.get("lat"));
        s.add("lng", shop.get("lng"));
        s.add("shop", shop);
        return s;
    }

    private JsonObject claimedByUser(Claim c) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", c.userId);
        o.addProperty("offer_id", c.offerId);
        o.addProperty("units", String.valueOf(c.units));
        o.addProperty("barcode", c.code);
        o.addProperty("created_at", fmt(c.claimedAt));
        o.addProperty("updated_at", fmt(c.validatedAt != null ? c.validatedAt : c.claimedAt));
        o.addProperty("validated_at", fmt(c.validatedAt));
        return o;
    }

    private JsonObject claimJson(Claim c) {
        JsonObject s = c.snapshot.deepCopy();
        s.addProperty("active", parseDate(s(s, "end_date")).isAfter(Instant.now()) ? 1 : 0);
        s.add("claimed_by_user", claimedByUser(c));
        JsonObject o = new JsonObject();
        o.add("snapshot", s);
        o.addProperty("snapshotId", c.id);
        o.addProperty("userId", c.userId);
        o.addProperty("units", String.valueOf(c.units));
        o.addProperty("barcode", c.code);
        o.addProperty("claimed_at", fmt(c.claimedAt));
        o.addProperty("validated_at", fmt(c.validatedAt));
        return o;
    }

    private Claim claimOf(User u, int offerId) {
        return u == null ? null : claims.stream().filter(c -> c.userId == u.id && c.offerId == offerId).findFirst().orElse(null);
    }

    private JsonObject crowdJson(JsonObject c, Req q) {
        int id = i(c, "id");
        JsonObject o = c.deepCopy();
        double full = d(c, "full_price"), discounted = d(c, "discounted_price");
        o.addProperty("modifier", full > 0 ? Math.round((full - discounted) / full * 10000) / 100.0 : 0);
        o.add("category", categories.get(i(c, "category_id")));
        o.add("currency", currencies.get(i(c, "currency_id")));
        o.addProperty("image", images.containsKey(id) ? "http://" + q.host + "/api/v1/images/crowdoffers/" + id : s(c, "image"));
        Map<Integer, Integer> v = votes.getOrDefault(id, Map.of());
        o.addProperty("likes", v.values().stream().filter(x -> x == 1).count());
        o.addProperty("dislikes", v.values().stream().filter(x -> x == -1).count());
        Integer mine = q.user == null ? null : v.get(q.user.id);
        o.addProperty("liked", mine != null && mine == 1 ? 1 : 0);
        o.addProperty("disliked", mine != null && mine == -1 ? 1 : 0);
        User creator = users.get(i(c, "created_by_user_id"));
        o.addProperty("created_by_user_name", creator == null ? null : creator.name);
        o.addProperty("active", crowdActive(c) ? 1 : 0);
        Instant saved = q.user == null ? null : saves.getOrDefault(id, Map.of()).get(q.user.id);
        JsonObject savedBy = null;
        if (saved != null) {
            savedBy = new JsonObject();
            savedBy.addProperty("user_id", q.user.id);
            savedBy.addProperty("crowd_offer_id", id);
            savedBy.addProperty("created_at", fmt(saved));
        }
        o.add("saved_by_user", savedBy);
        return o;
    }

    // ---------------------------------------------------------------- files and pages

    private Resp pdf(String rest) throws IOException {
        Matcher m = Pattern.compile("pdf/documents/([a-z]{2})/([a-z0-9_-]+)\\.pdf").matcher(rest.toLowerCase(Locale.ROOT));
        if (!m.matches()) throw new ApiError(404, "Document not found.");
        Path file = docsDir.resolve(m.group(1)).resolve(m.group(2) + ".pdf");
        if (!Files.isRegularFile(file)) file = docsDir.resolve(m.group(2) + ".pdf");
        if (!Files.isRegularFile(file)) throw new ApiError(404, "Document not found.");
        return new Resp(200, "application/pdf", Files.readAllBytes(file));
    }

    private Resp image(int id) {
        byte[] b = images.get(id);
        if (b == null) throw new ApiError(404, "Image not found.");
        // The content type is guessed only from the first bytes: 0xFF 0xD8 gives JPEG, and 0x89
        // followed by 'P' gives PNG. Any other upload, or one of 3 bytes or fewer, is served as
        // application/octet-stream.
        String type = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg"
                : b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png" : "application/octet-stream";
        return new Resp(200, type, b);
    }

    private Resp share(Req q) {
        int id = toInt(q.need("id"), "id");
        boolean isCrowd = q.yes("is_crowd_offer");
        JsonObject o = isCrowd ? crowd.get(id) : offers.get(id);
        String title, detail;
        if (o == null) {
            title = "Offer not found";
            detail = "This offer is not available anymore.";
        } else if (isCrowd) {
            JsonObject cur = currencies.getOrDefault(i(o, "currency_id"), new JsonObject());
            title = s(o, "name");
            detail = s(cur, "symbol") + " " + d(o, "discounted_price") + " until " + s(o, "end_date") + " UTC";
        } else {
            JsonObject shop = shops.getOrDefault(i(o, "shop_id"), new JsonObject());
            title = s(o, "name");
            detail = d(o, "discounted_price") + " instead of " + d(o, "price") + " at " + s(shop, "name")
                    + ", until " + s(o, "end_date") + " UTC";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(detail) + "</p></body></html>";
        return new Resp(o == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- small helpers

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(x.deepCopy()));
        return a;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static int toInt(String v, String field) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + field + " must be a whole number.");
        }
    }

    private static double num(Req q, String k) {
        try {
            return Double.parseDouble(q.need(k));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + k + " must be a number.");
        }
    }

    private static Double opt(Req q, String k) {
        return q.get(k, null) == null ? null : num(q, k);
    }

    /** Parses id lists sent as "[1,2]". */
    private static Set<Integer> ids(Req q, String k) {
        Set<Integer> out = new HashSet<>();
        for (String part : q.get(k, "").replaceAll("[\\[\\]\\s]", "").split(","))
            if (!part.isEmpty()) out.add(toInt(part, k));
        return out;
    }

    private static String fmt(Instant t) {
        return t == null ? null : FMT.format(t.atOffset(ZoneOffset.UTC));
    }

    /** Dates are UTC "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd"), as the app's DateObjectSerializer reads them. */
    private static Instant parseDate(String v) {
        try {
            String t = v.trim();
            return t.length() == 10 ? LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC)
                    : LocalDateTime.parse(t, FMT).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw new ApiError(422, "The date '" + v + "' must look like 2024-01-31 18:00:00.");
        }
    }
}
