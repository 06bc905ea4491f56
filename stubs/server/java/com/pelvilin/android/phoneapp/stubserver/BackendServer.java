// The backend replacement (stubs/server): the app's REST backend cannot be had, so this loopback
// HTTP server does its work in memory. It answers under NetClient's base path (/api-uat/) in the
// envelope AppResponse reads, {"code":200,"message":...,"data":...}, and under NetClientRocky's
// (/api/) with plain JSON. Paths under "api/" need the token it gave at login (X-Auth-Token);
// without one they answer code 403 with the message "HTTP 403". Its content comes from
// stubserver-content.json beside it; SMS codes go to its log. Media it names (share images, …)
// it serves itself under /files/, from the files/ folder beside that data file.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

public class BackendServer {
    static final String API_BASE = "/api-uat/";
    static final String ROCKY_BASE = "/api/";
    /** Media the server serves itself, from stubs/server/data/files/ on the class path. */
    static final String FILES = "files/";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, List<Consumer<Call>>> observers = new ConcurrentHashMap<>();
    /** Files the app uploaded (avatars), served under files/ beside the class-path ones. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final List<String> requestUrls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    final JsonObject content;
    private final Map<String, JsonObject> areaContents = new HashMap<>();
    private long nextId = 1;
    volatile boolean invitationCodeRequired;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.content = loadContent();
        Accounts.register(this);
        Versions.register(this);
        Shares.register(this);
        Records.register(this);
        Books.register(this);
        VoiceRanks.register(this);
        ThoughtMove.register(this);
        WordFlash.register(this);
        WholeImitation.register(this);
        Home.register(this);
        ActualTrain.register(this);
        http.createContext("/", this::handle);
        http.createContext("/" + FILES, this::serveFile);
    }

    /** Starts on a free port of this machine and points the app's clients at it. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        System.setProperty("phoneapp.api.url", server.baseUrl() + API_BASE.substring(1));
        System.setProperty("phoneapp.rocky.url", server.baseUrl() + ROCKY_BASE.substring(1));
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to a phone, as its log shows it. */
    public synchronized String lastSmsCode(String phone) {
        String prefix = "SMS to " + phone + ": ";
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** The URLs of the requests it received, oldest first, with their query as it came. */
    public synchronized List<String> requestUrls() {
        return new ArrayList<>(requestUrls);
    }

    /**
     * Whether accounts without an invitation code are stopped until they bind one, as the backend's
     * operators switch it (the starting value comes from stubserver-home.json).
     */
    public void requireInvitationCode(boolean required) {
        invitationCodeRequired = required;
    }

    /** Publishes a newer release of the app, as the backend's operators do. */
    public void publishVersion(int versionCount, int lastVersionCount, String content) {
        Versions.publish(this, versionCount, lastVersionCount, content);
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    /**
     * Lets an area follow another area's path: the observer sees each call of that path that its
     * route answered without an error (e.g. the home area counting the study parts' commits).
     */
    void observe(String path, Consumer<Call> observer) {
        observers.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(observer);
    }

    /**
     * Asks another area's route what it would answer the app for this account, as JSON; null when no
     * area answers the path or it refuses. Call it without holding the account's lock.
     */
    JsonElement ask(String path, Map<String, String> params, Account account) {
        Function<Call, Object> handler = routes.get(path);
        if (handler == null) {
            return null;
        }
        try {
            Object data = handler.apply(new Call(params, null, account));
            return data == null ? null : gson.toJsonTree(data);
        } catch (ApiError e) {
            return null;
        }
    }

    /** Keeps a file the app uploaded and gives the URL the server serves it at. */
    String putFile(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return baseUrl() + FILES + name;
    }

    /** A fresh id for records, book entries, comments and the like. */
    synchronized long nextId() {
        return nextId++;
    }

    /**
     * The content of one area (data file stubserver-<area>.json) for a section. Every course's
     * section n (id = course * 100 + n) teaches the same made-up content, keyed "n" in the file.
     */
    JsonObject sectionContent(String area, long sectionId) {
        JsonObject sections = areaContent(area).getAsJsonObject("sections");
        JsonObject section = sections == null ? null : sections.getAsJsonObject(String.valueOf(sectionId % 100));
        if (section == null) {
            throw new ApiError(404, "No such section: " + sectionId);
        }
        return section;
    }

    synchronized JsonObject areaContent(String area) {
        return areaContents.computeIfAbsent(area, name -> loadJson("/stubserver-" + name + ".json"));
    }

    synchronized Account newAccount(String phone, String password) {
        Account account = new Account(nextId++, phone, password);
        accountsByPhone.put(phone, account);
        return account;
    }

    /** Every registered account. */
    java.util.Collection<Account> accounts() {
        return accountsByPhone.values();
    }

    Account accountByPhone(String phone) {
        return accountsByPhone.get(phone);
    }

    Account accountByKey(String accountKey) {
        for (Account account : accountsByPhone.values()) {
            if (account.accountKey().equals(accountKey)) {
                return account;
            }
        }
        return null;
    }

    String issueToken(Account account) {
        if (account.token != null) {
            accountsByToken.remove(account.token);
        }
        account.token = UUID.randomUUID().toString();
        accountsByToken.put(account.token, account);
        return account.token;
    }

    void sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": " + code);
    }

    void checkSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(400, "The verification code is wrong");
        }
    }

    void useSmsCode(String phone, String code) {
        checkSmsCode(phone, code);
        smsCodes.remove(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                requestUrls.add(exchange.getRequestURI().toString());
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] raw = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonElement body = null;
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("application/json") && raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            }
            String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            Account account = token == null ? null : accountsByToken.get(token);
            if (path.startsWith(API_BASE)) {
                respond(exchange, 200, envelope(path.substring(API_BASE.length()), new Call(params, body, account, raw, type)));
            } else if (path.startsWith(ROCKY_BASE)) {
                Function<Call, Object> handler = routes.get("rocky:" + path.substring(ROCKY_BASE.length()));
                try {
                    if (handler == null) {
                        throw new ApiError(404, "No such path: " + path);
                    }
                    respond(exchange, 200, handler.apply(new Call(params, body, account)));
                } catch (ApiError e) {
                    respond(exchange, e.code, Collections.singletonMap("message", e.getMessage()));
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** Answers GET /files/<name> with an uploaded file or that file of the class path's files/ folder, or 404. */
    private void serveFile(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(FILES.length() + 1);
            byte[] bytes = uploads.get(name);
            InputStream in = bytes != null || name.isEmpty() || name.contains("/") || name.contains("..")
                    ? null : BackendServer.class.getResourceAsStream("/" + FILES + name);
            if (bytes == null && in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (bytes == null) {
                try (InputStream file = in) {
                    bytes = readAll(file);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private Map<String, Object> envelope(String path, Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Function<Call, Object> handler = routes.get(path);
            if (path.startsWith("api/") && call.account == null) {
                throw new ApiError(403, "HTTP 403");
            }
            if (handler == null) {
                throw new ApiError(404, "No such path: " + path);
            }
            Object data = handler.apply(call);
            for (Consumer<Call> observer : observers.getOrDefault(path, Collections.emptyList())) {
                observer.accept(call);
            }
            answer.put("code", 200);
            answer.put("message", "success");
            // The app's RxJava streams carry no null, so a call with nothing to say answers {}.
            answer.put("data", data == null ? new JsonObject() : data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
            answer.put("data", null);
        }
        return answer;
    }

    private void respond(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject loadContent() {
        return loadJson("/stubserver-content.json");
    }

    private static JsonObject loadJson(String resource) {
        InputStream in = BackendServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
