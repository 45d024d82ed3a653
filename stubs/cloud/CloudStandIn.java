/*
 * Stand-in for the app's cloud service, which can't be had: accounts, config sharing, firmware, app
 * update and home cards. Plain JDK HTTP server on 127.0.0.1 at a free port, state in memory; the
 * start command and the tests start it in-process with start(), which also points the app at it
 * (system property cloud.server, read by the app's config/CloudServer), and end it with stop().
 *
 * POST /v1/ and /v2/ take the app's JSON request {model, action, data, timestamp, sign, ...} and answer
 * {status, message, model, action, data}; /v2/ requests must carry the sign of the app's rule (sorted
 * data fields and the timestamp, SHA-256). GET /app/<file> serves AppUpdate.json and home_cards.json
 * from this folder, GET /firmware/<file> the firmware files, which are generated per model on request.
 * The official (recommended) configs it holds from the start are in official_configs.json.
 * One-time codes are not sent anywhere: they are logged (logger "cloud").
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CloudStandIn {
    public static final String SERVER_PROPERTY = "cloud.server";
    public static final Logger LOG = Logger.getLogger("cloud");
    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    static final long CODE_SECONDS = 10 * 60;
    /**
     * Version of the firmware file generated for a model that has none yet: newer than the firmware
     * that every model of the gamepad stand-in starts with (up to 1.05), so the app offers it as an upgrade.
     */
    static final String FIRMWARE_VERSION = "1.2.0";
    static final int FIRMWARE_SIZE = 4096;

    private static CloudStandIn running;

    private final HttpServer server;
    private final Path folder;
    private final Path firmware;
    private final String base;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonArray games;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final List<JsonObject> gameRequests = new ArrayList<>();
    private int nextId = 1;

    /** Starts the stand-in with the data files of stubs/cloud, unless it runs already; returns its address. */
    public static synchronized String start() throws IOException {
        return start(Paths.get("stubs", "cloud"));
    }

    public static synchronized String start(Path folder) throws IOException {
        if (running == null) {
            running = new CloudStandIn(folder);
            System.setProperty(SERVER_PROPERTY, running.base);
            LOG.info("cloud stand-in at " + running.base);
        }
        return running.base;
    }

    /** Ends the stand-in and its generated files. The app keeps the address it built its client with: stop at the end of a run. */
    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.server.stop(0);
            if (running.base.equals(System.getProperty(SERVER_PROPERTY))) {
                System.clearProperty(SERVER_PROPERTY);
            }
            try (Stream<Path> files = Files.list(running.firmware)) {
                for (Path file : files.collect(Collectors.toList())) Files.delete(file);
            }
            Files.delete(running.firmware);
            running = null;
        }
    }

    private CloudStandIn(Path folder) throws IOException {
        this.folder = folder.toAbsolutePath();
        this.firmware = Files.createTempDirectory("cloud-firmware");
        this.games = JsonParser.parseString(Files.readString(this.folder.resolve("games.json"))).getAsJsonArray();
        loadOfficialConfigs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && (path.equals("/v1/") || path.equals("/v2/"))) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(api(path, body, exchange)).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/app/")) {
                sendFile(exchange, folder, path.substring(5), true);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/firmware/")) {
                sendFile(exchange, firmware, path.substring(10), false);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void sendFile(HttpExchange exchange, Path dir, String name, boolean text) throws IOException {
        Path file = dir.resolve(name).normalize();
        if (!file.getParent().equals(dir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (text) {
            // The files name the stand-in's own address as ${server}.
            String content = Files.readString(file).replace("${server}", base);
            send(exchange, 200, "application/json; charset=utf-8", content.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A refusal: the reply carries this status and message. */
    private static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private JsonObject api(String path, String body, HttpExchange exchange) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(-1010, "The request is not a JSON object");
            }
            reply.addProperty("model", str(request, "model"));
            reply.addProperty("action", str(request, "action"));
            JsonObject data = request.has("data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data") : new JsonObject();
            if (path.equals("/v2/") && !sign(data, str(request, "timestamp")).equals(str(request, "sign"))) {
                throw new Fail(-1011, "Request signature is invalid");
            }
            String token = bearer(exchange);
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            Reply result = call(str(request, "model") + "/" + str(request, "action"), data, token, ip, path);
            reply.addProperty("status", result.status());
            reply.addProperty("message", "ok");
            reply.add("data", result.data());
        } catch (Fail fail) {
            reply.addProperty("status", fail.status);
            reply.addProperty("message", fail.getMessage());
            reply.add("data", new JsonObject());
        } catch (RuntimeException e) {
            LOG.warning("request failed: " + e);
            reply.addProperty("status", -1000);
            reply.addProperty("message", "Server error");
            reply.add("data", new JsonObject());
        }
        return reply;
    }

    /** Status 1 is done; 0 is nothing found, 2 is a code checked for a step that follows. */
    private record Reply(int status, JsonElement data) {
    }

    private static Reply ok(JsonElement data) {
        return new Reply(1, data);
    }

    private Reply call(String route, JsonObject data, String token, String ip, String path) throws Fail {
        switch (route) {
            case "otp/send": return sendCode(data);
            case "user/register": return register(data, ip);
            case "user/login": return login(data, ip);
            case "user/userinfo": return userInfo(token, data);
            case "user/update_nickname": return updateNickname(token, data);
            case "user/update_password": return updatePassword(token, data);
            case "user/forget_password": return forgetPassword(data);
            case "user/update_mobile": return changeContact(token, data, "mobile", "update_mobile");
            case "user/update_email": return changeContact(token, data, "email", "update_email");
            case "user/deregister": return deregister(token, data);
            case "params/share": return share(path.equals("/v2/") ? account(token) : optionalAccount(token), data);
            case "params/get_share": return getShare(token, data);
            case "params/query_share": return queryShares(token, data);
            case "params/index": return index(data);
            case "params/fav": return fav(token, data);
            case "params/delete": return delete(token, data);
            case "games/list": return gameList(data);
            case "games/apply": return gameApply(token, data);
            case "firmware/upgrade": return firmwareList(data);
            default: throw new Fail(-1010, "Unknown model/action " + route);
        }
    }

    // ---------------------------------------------------------------- signature (the app's UtilsApiSignOld)

    /** SHA-256 (lower-case hex) of "k1=v1&k2=v2&timestamp=t": the data fields sorted by name, nested values as JSON. */
    static String sign(JsonObject data, String timestamp) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return hex(digest("SHA-256", text.append("timestamp=").append(timestamp).toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- accounts

    private static final class Account {
        final int id;
        String mobile = "";
        String email = "";
        String password = "";
        String nickname = "";
        long regTime;
        long loginTime;
        String loginIp = "";

        Account(int id) {
            this.id = id;
        }

        String get(String field) {
            return field.equals("mobile") ? mobile : email;
        }

        void set(String field, String value) {
            if (field.equals("mobile")) mobile = value; else email = value;
        }
    }

    private static final class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : "";
    }

    private Account account(String token) throws Fail {
        if (token.isEmpty()) throw new Fail(-1030, "Please log in first");
        Session session = sessions.get(token);
        if (session == null || !accounts.contains(session.account)) throw new Fail(-1032, "Login information is invalid");
        if (session.expires < now()) {
            sessions.remove(token);
            throw new Fail(-1031, "Your login has expired");
        }
        return session.account;
    }

    private Account optionalAccount(String token) {
        try {
            return account(token);
        } catch (Fail fail) {
            return null;
        }
    }

    private String issueToken(Account account) {
        String token = hex(random.generateSeed(16));
        sessions.put(token, new Session(account, now() + TOKEN_SECONDS));
        return token;
    }

    private void dropTokens(Account account) {
        sessions.values().removeIf(s -> s.account == account);
    }

    /** "mobile" or "email" with the value the request fills. */
    private static String[] contact(JsonObject data) throws Fail {
        if (!str(data, "mobile").isEmpty()) return new String[] {"mobile", str(data, "mobile")};
        if (!str(data, "email").isEmpty()) return new String[] {"email", str(data, "email")};
        throw new Fail(-1010, "A mobile number or an email address is needed");
    }

    private Account find(String[] contact) {
        for (Account a : accounts) {
            if (a.get(contact[0]).equalsIgnoreCase(contact[1])) return a;
        }
        return null;
    }

    private Account existing(JsonObject data) throws Fail {
        Account account = find(contact(data));
        if (account == null) throw new Fail(-2001, "The account does not exist");
        return account;
    }

    private JsonObject user(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", a.id);
        o.addProperty("mobile", a.mobile);
        o.addProperty("email", a.email);
        o.addProperty("nickname", a.nickname);
        o.addProperty("reg_time", a.regTime);
        o.addProperty("login_time", a.loginTime);
        o.addProperty("login_ip", a.loginIp);
        o.addProperty("password_set", a.password.isEmpty() ? 0 : 1);
        o.addProperty("status", 1);
        o.addProperty("token", token);
        return o;
    }

    private Reply sendCode(JsonObject data) throws Fail {
        String type = str(data, "type");
        if (type.isEmpty()) throw new Fail(-1010, "The code's purpose (type) is missing");
        String[] contact = contact(data);
        boolean exists = find(contact) != null;
        // Codes for a new account or a new mobile/email go to an address no account holds yet.
        if (type.equals("register") || type.endsWith("2")) {
            if (exists) throw new Fail(-2002, "This account is already registered");
        } else if (!exists) {
            throw new Fail(-2001, "The account does not exist");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(type + ":" + contact[1].toLowerCase(Locale.ROOT), new Code(code, now() + CODE_SECONDS));
        LOG.info("one-time code for " + contact[1] + " (" + type + "): " + code);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return ok(o);
    }

    private String checkCode(String type, String contact, String otp) throws Fail {
        String key = type + ":" + contact.toLowerCase(Locale.ROOT);
        Code code = codes.get(key);
        if (code == null || !code.code.equals(otp)) throw new Fail(-2006, "Wrong verification code");
        if (code.expires < now()) {
            codes.remove(key);
            throw new Fail(-2007, "The verification code has expired");
        }
        return key;
    }

    /** A password, where one is set, has at least 6 characters. */
    private static String password(JsonObject data, String field) throws Fail {
        String password = str(data, field);
        if (!password.isEmpty() && password.length() < 6) throw new Fail(-2003, "The password must be at least 6 characters");
        return password;
    }

    private Reply register(JsonObject data, String ip) throws Fail {
        String[] contact = contact(data);
        if (find(contact) != null) throw new Fail(-2002, "This account is already registered");
        String password = password(data, "password");
        codes.remove(checkCode("register", contact[1], str(data, "otp")));
        Account a = new Account(nextId++);
        a.set(contact[0], contact[1]);
        a.password = password;
        a.regTime = now();
        a.loginTime = a.regTime;
        a.loginIp = ip;
        accounts.add(a);
        return ok(user(a, issueToken(a)));
    }

    private Reply login(JsonObject data, String ip) throws Fail {
        Account a = existing(data);
        if (!str(data, "password").isEmpty()) {
            if (a.password.isEmpty() || !a.password.equals(str(data, "password"))) {
                throw new Fail(-2005, "Wrong account or password");
            }
        } else if (!str(data, "otp").isEmpty()) {
            codes.remove(checkCode("login", contact(data)[1], str(data, "otp")));
        } else {
            throw new Fail(-1010, "A password or a verification code is needed");
        }
        a.loginTime = now();
        a.loginIp = ip;
        return ok(user(a, issueToken(a)));
    }

    private Reply userInfo(String token, JsonObject data) throws Fail {
        Account a = account(token);
        if ("1".equals(str(data, "refresh_token"))) {
            sessions.remove(token);
            token = issueToken(a);
        }
        return ok(user(a, token));
    }

    private Reply updateNickname(String token, JsonObject data) throws Fail {
        Account a = account(token);
        String nickname = str(data, "nickname").trim();
        if (nickname.isEmpty()) throw new Fail(-1010, "The nickname is empty");
        a.nickname = nickname;
        return ok(user(a, token));
    }

    private Reply updatePassword(String token, JsonObject data) throws Fail {
        Account a = account(token);
        String password = password(data, "new_password");
        if (password.isEmpty()) throw new Fail(-1010, "The new password is empty");
        if (!a.password.isEmpty() && !a.password.equals(str(data, "password"))) {
            throw new Fail(-2003, "The current password is wrong");
        }
        a.password = password;
        dropTokens(a);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("token", issueToken(a));
        return ok(o);
    }

    /** Without new_password only the code is checked (status 2); with it the password is reset. */
    private Reply forgetPassword(JsonObject data) throws Fail {
        Account a = existing(data);
        String key = checkCode("forget_password", contact(data)[1], str(data, "otp"));
        String password = password(data, "new_password");
        if (password.isEmpty()) return new Reply(2, user(a, ""));
        codes.remove(key);
        a.password = password;
        dropTokens(a);
        return ok(user(a, issueToken(a)));
    }

    /** Step one checks the code sent to the current address (status 2); step two also the new one's. */
    private Reply changeContact(String token, JsonObject data, String field, String type) throws Fail {
        Account a = account(token);
        String current = str(data, field);
        if (!a.get(field).equalsIgnoreCase(current)) throw new Fail(-1010, "That is not this account's " + field);
        String key = checkCode(type, current, str(data, "otp"));
        String replacement = str(data, "new_" + field);
        if (replacement.isEmpty()) return new Reply(2, user(a, token));
        if (find(new String[] {field, replacement}) != null) throw new Fail(-2002, "This account is already registered");
        String newKey = checkCode(type + "2", replacement, str(data, "new_otp"));
        codes.remove(key);
        codes.remove(newKey);
        a.set(field, replacement);
        return ok(user(a, token));
    }

    private Reply deregister(String token, JsonObject data) throws Fail {
        Account a = account(token);
        if (!str(data, "password").isEmpty()) {
            if (!a.password.equals(str(data, "password"))) throw new Fail(-2005, "Wrong account or password");
        } else {
            String[] contact = contact(data);
            if (find(contact) != a) throw new Fail(-1010, "That is not this account's " + contact[0]);
            codes.remove(checkCode("deregister", contact[1], str(data, "otp")));
        }
        accounts.remove(a);
        dropTokens(a);
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- config sharing

    private static final class Share {
        final int id;
        final String code;
        final Account owner;
        final JsonObject info;
        final Set<Integer> favs = new HashSet<>();

        Share(int id, String code, Account owner, JsonObject info) {
            this.id = id;
            this.code = code;
            this.owner = owner;
            this.info = info;
        }

        boolean official() {
            return !str(info, "classname").isEmpty();
        }
    }

    private static final String[] SHARED_FIELDS = {"device", "device_version", "subject", "subject_en", "description",
            "description_en", "params", "app_type", "app_version", "client_id", "classname", "classname_en", "game_id"};

    private Reply share(Account owner, JsonObject data) throws Fail {
        String params = str(data, "params");
        if (params.isEmpty()) throw new Fail(-1, "There is no configuration to share");
        String md5 = hex(digest("MD5", params.getBytes(StandardCharsets.UTF_8)));
        for (Share s : shares) {
            if (s.owner == owner && str(s.info, "md5").equals(md5) && str(s.info, "client_id").equals(str(data, "client_id"))) {
                throw new Fail(-5, "This configuration has already been shared");
            }
        }
        JsonObject info = new JsonObject();
        for (String field : SHARED_FIELDS) {
            info.addProperty(field, str(data, field));
        }
        JsonObject game = game(str(data, "game_id"));
        info.addProperty("game_name", game == null ? "" : str(game, "game_name"));
        info.addProperty("game_name_en", game == null ? "" : str(game, "game_name_en"));
        info.addProperty("md5", md5);
        info.addProperty("time", now());
        info.addProperty("user_id", owner == null ? "" : String.valueOf(owner.id));
        info.addProperty("nickname", owner == null ? "" : owner.nickname);
        String code;
        do {
            code = shareCode();
        } while (byCode(code) != null);
        Share share = new Share(nextId++, code, owner, info);
        info.addProperty("id", String.valueOf(share.id));
        info.addProperty("share_code", code);
        shares.add(share);
        JsonObject o = new JsonObject();
        o.addProperty("share_code", code);
        return ok(o);
    }

    /** The official (recommended) configs that the server holds from the start, shared by no account. */
    private void loadOfficialConfigs() throws IOException {
        try {
            for (JsonElement config : JsonParser.parseString(Files.readString(folder.resolve("official_configs.json"))).getAsJsonArray()) {
                share(null, config.getAsJsonObject());
            }
        } catch (Fail fail) {
            throw new IOException("official_configs.json: " + fail.getMessage());
        }
    }

    /** Eight letters: the app's "Import by code" field keeps letters only. */
    private String shareCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 8; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        return code.toString();
    }

    private Share byCode(String code) {
        for (Share s : shares) {
            if (s.code.equalsIgnoreCase(code)) return s;
        }
        return null;
    }

    private Share byId(String id) throws Fail {
        for (Share s : shares) {
            if (String.valueOf(s.id).equals(id)) return s;
        }
        throw new Fail(-2, "The configuration does not exist");
    }

    /** The stored config as the requester sees it: with its favourite mark and count. */
    private static JsonObject view(Share s, Account requester) {
        JsonObject o = s.info.deepCopy();
        o.addProperty("is_fav", requester != null && s.favs.contains(requester.id) ? "1" : "0");
        o.addProperty("fav_num", String.valueOf(s.favs.size()));
        return o;
    }

    private Reply getShare(String token, JsonObject data) throws Fail {
        Share s = byCode(str(data, "share_code").trim());
        if (s == null) throw new Fail(-2, "The share code does not exist");
        return ok(view(s, optionalAccount(token)));
    }

    /** type 1: official configs (with a class name), 3: the user's own, else all; then the request's filters. */
    private Reply queryShares(String token, JsonObject data) {
        Account requester = optionalAccount(token);
        String type = str(data, "type");
        String keyword = str(data, "keyword").toLowerCase(Locale.ROOT);
        List<Share> found = new ArrayList<>();
        for (int i = shares.size() - 1; i >= 0; i--) {
            Share s = shares.get(i);
            JsonObject info = s.info;
            if (type.equals("1") && !s.official()) continue;
            if (!matches(data, "device", info) || !matches(data, "user_id", info) || !matches(data, "game_id", info)) continue;
            if (!str(data, "classname").isEmpty() && !str(data, "classname").equals(str(info, "classname"))
                    && !str(data, "classname").equals(str(info, "classname_en"))) continue;
            if (!str(data, "gamename").isEmpty() && !str(data, "gamename").equals(str(info, "game_name"))
                    && !str(data, "gamename").equals(str(info, "game_name_en"))) continue;
            if (!keyword.isEmpty() && Stream.of("subject", "subject_en", "description", "description_en", "game_name", "game_name_en")
                    .noneMatch(f -> str(info, f).toLowerCase(Locale.ROOT).contains(keyword))) continue;
            found.add(s);
        }
        int size = Math.max(1, integer(data, "size", 20));
        int page = Math.max(1, integer(data, "page", 1));
        int pageCount = (found.size() + size - 1) / size;
        List<Share> onPage = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("page_count", pageCount);
        if (integer(data, "group_mode", 1) == 0) {
            JsonArray list = new JsonArray();
            onPage.forEach(s -> list.add(view(s, requester)));
            o.add("list", list);
        } else {
            // Grouped by game (or class for official configs without a game).
            JsonObject groups = new JsonObject();
            for (Share s : onPage) {
                String name = !str(s.info, "game_name").isEmpty() ? str(s.info, "game_name") : str(s.info, "classname");
                if (!groups.has(name)) groups.add(name, new JsonArray());
                groups.getAsJsonArray(name).add(view(s, requester));
            }
            o.add("list", groups);
        }
        return found.isEmpty() ? new Reply(0, o) : ok(o);
    }

    /** A filter field left empty (or a game id of "null") matches everything; game id 0 is the configs shared without a game. */
    private static boolean matches(JsonObject data, String field, JsonObject info) {
        String wanted = str(data, field);
        if (field.equals("game_id") && wanted.equals("0")) return !str(info, field).matches("[1-9][0-9]*");
        if (wanted.isEmpty() || field.equals("game_id") && !wanted.matches("[1-9][0-9]*")) return true;
        return wanted.equals(str(info, field));
    }

    /**
     * The classes and games that have configs for the device (classes only for official configs). Outside the
     * recommended list (type 1), configs shared without a game are listed as game 0, "Other".
     */
    private Reply index(JsonObject data) {
        Map<String, JsonObject> classes = new LinkedHashMap<>();
        Map<String, JsonObject> gamesFound = new LinkedHashMap<>();
        for (Share s : shares) {
            if (!matches(data, "device", s.info) || str(data, "type").equals("1") && !s.official()) continue;
            if (s.official()) {
                JsonObject c = new JsonObject();
                c.addProperty("classname", str(s.info, "classname"));
                c.addProperty("classname_en", str(s.info, "classname_en"));
                classes.putIfAbsent(str(s.info, "classname"), c);
            }
            if (str(s.info, "game_id").matches("[1-9][0-9]*")) {
                JsonObject g = new JsonObject();
                g.addProperty("game_id", Integer.parseInt(str(s.info, "game_id")));
                g.addProperty("game_name", str(s.info, "game_name"));
                g.addProperty("game_name_en", str(s.info, "game_name_en"));
                gamesFound.putIfAbsent(str(s.info, "game_id"), g);
            } else if (!str(data, "type").equals("1")) {
                JsonObject g = new JsonObject();
                g.addProperty("game_id", 0);
                g.addProperty("game_name", "其他");
                g.addProperty("game_name_en", "Other");
                gamesFound.putIfAbsent("0", g);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("classname_list", gson.toJsonTree(classes.values()));
        o.add("game_list", gson.toJsonTree(gamesFound.values()));
        return ok(o);
    }

    private Reply fav(String token, JsonObject data) throws Fail {
        Account a = account(token);
        Share s = byId(str(data, "id"));
        if ("1".equals(str(data, "fav"))) s.favs.add(a.id); else s.favs.remove(a.id);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("id", s.id);
        o.addProperty("fav", s.favs.contains(a.id) ? 1 : 0);
        return ok(o);
    }

    private Reply delete(String token, JsonObject data) throws Fail {
        Account a = account(token);
        Share s = byId(str(data, "id"));
        if (s.owner != a) throw new Fail(-1, "Only the one who shared a configuration can delete it");
        shares.remove(s);
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- games (games.json)

    private JsonObject game(String id) {
        for (JsonElement g : games) {
            if (str(g.getAsJsonObject(), "game_id").equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    /** game_group and game_os of 0 mean all; keyword matches either name. */
    private Reply gameList(JsonObject data) {
        int group = integer(data, "game_group", 0);
        int os = integer(data, "game_os", 0);
        String keyword = str(data, "keyword").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (group != 0 && integer(g, "game_group", 0) != group || os != 0 && integer(g, "game_os", 0) != os) continue;
            if (!keyword.isEmpty() && !str(g, "game_name").toLowerCase(Locale.ROOT).contains(keyword)
                    && !str(g, "game_name_en").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            list.add(g);
        }
        return list.isEmpty() ? new Reply(0, list) : ok(list);
    }

    /** A request to add a game is kept pending (status 0) and logged for the people who add games; the reply lists the user's requests. */
    private Reply gameApply(String token, JsonObject data) throws Fail {
        Account a = account(token);
        if (str(data, "game_name").trim().isEmpty()) throw new Fail(-1010, "The game's name is empty");
        JsonObject r = new JsonObject();
        r.addProperty("game_name", str(data, "game_name").trim());
        r.addProperty("game_name_en", "");
        r.addProperty("game_url", str(data, "game_url"));
        r.addProperty("game_os", integer(data, "game_os", 0));
        r.addProperty("add_time", now());
        r.addProperty("status", 0);
        r.addProperty("user_id", a.id);
        gameRequests.add(r);
        LOG.info("game request from user " + a.id + ": " + r);
        JsonArray mine = new JsonArray();
        gameRequests.stream().filter(g -> integer(g, "user_id", 0) == a.id).forEach(mine::add);
        return ok(mine);
    }

    // ---------------------------------------------------------------- firmware

    /**
     * The firmware files of the model, newest first; a model with none gets one generated. A file
     * names its version in its head as firmware metadata does (SOFTWARE_VERSION=); a pad flashed
     * with it reads its version from there.
     */
    private Reply firmwareList(JsonObject data) throws Fail {
        String device = str(data, "device").trim();
        if (device.isEmpty()) throw new Fail(-1, "The device model is missing");
        String prefix = device.replaceAll("[^A-Za-z0-9.-]", "-") + "_V";
        try {
            if (files(prefix).isEmpty()) publish(device, FIRMWARE_VERSION);
            JsonArray list = new JsonArray();
            for (Path file : files(prefix)) {
                String name = file.getFileName().toString();
                String version = name.substring(prefix.length(), name.length() - 4);
                byte[] bytes = Files.readAllBytes(file);
                JsonObject f = new JsonObject();
                f.addProperty("version", version);
                f.addProperty("path", base + "firmware/" + name);
                f.addProperty("info", "固件 V" + version + "，" + bytes.length + " 字节");
                f.addProperty("info_en", "Firmware V" + version + ", " + bytes.length + " bytes");
                f.addProperty("md5", hex(digest("MD5", bytes)));
                list.add(f);
            }
            return ok(list);
        } catch (IOException e) {
            throw new Fail(-1000, "Firmware files can't be read: " + e.getMessage());
        }
    }

    /** Puts a firmware file of the given version for the model on the server, as its maker releases one. */
    public static synchronized void publishFirmware(String device, String version) throws IOException {
        running.publish(device, version);
    }

    private void publish(String device, String version) throws IOException {
        byte[] bytes = new byte[FIRMWARE_SIZE];
        // The image body is filler from a Random seeded with the hash of model plus version, so
        // the same model and version give the same bytes and MD5 within a run and across runs; a
        // real firmware server serves a built image, not generated filler.
        new Random((device + version).hashCode()).nextBytes(bytes);
        byte[] head = (device + " firmware\nSOFTWARE_VERSION=" + version + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(head, 0, bytes, 0, Math.min(head.length, bytes.length));
        if (device.contains("M12-Pro")) bytes = m12ProPackage(device, bytes, version);
        Files.write(firmware.resolve(device.replaceAll("[^A-Za-z0-9.-]", "-") + "_V" + version + ".bin"), bytes);
    }

    /**
     * An M12-Pro takes its image in a WKFW package: the four bytes that the app's package parser
     * checks ("WFKW"), a format number, the entry count, then per entry its type, length, offset and
     * byte sum (uint32 LE each): the image (APROM, type 1) and a METADATA text with the version and
     * the vendor, product and model ids that the pad must have (as the gamepad stand-in's M12-Pro).
     */
    private static byte[] m12ProPackage(String device, byte[] aprom, String version) {
        String pid = device.endsWith("-L") ? "0x124C" : "0x1252";
        byte[] metadata = ("SOFTWARE_VERSION=" + version + "\nVID=0x4D42\nPID=" + pid + "\nMODEL=M12\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[][] entries = {aprom, metadata};
        int[] types = {1, 0x4D455441};
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(12 + 16 * entries.length + aprom.length + metadata.length)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.put("WFKW".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(entries.length);
        int offset = 12 + 16 * entries.length;
        for (int i = 0; i < entries.length; i++) {
            long sum = 0;
            for (byte b : entries[i]) sum += b & 0xFF;
            out.putInt(types[i]).putInt(entries[i].length).putInt(offset).putInt((int) sum);
            offset += entries[i].length;
        }
        for (byte[] entry : entries) out.put(entry);
        return out.array();
    }

    private List<Path> files(String prefix) throws IOException {
        try (Stream<Path> all = Files.list(firmware)) {
            return all.filter(p -> p.getFileName().toString().startsWith(prefix) && p.getFileName().toString().endsWith(".bin"))
                    .sorted(Comparator.comparing((Path p) -> versionKey(p.getFileName().toString().substring(prefix.length()))).reversed())
                    .collect(Collectors.toList());
        }
    }

    /** "1.0.10.bin" sorts after "1.0.9.bin": each number padded. */
    private static String versionKey(String name) {
        StringBuilder key = new StringBuilder();
        for (String part : name.replace(".bin", "").split("\\.")) {
            key.append(String.format(Locale.ROOT, "%08d", part.matches("[0-9]{1,8}") ? Integer.parseInt(part) : 0));
        }
        return key.toString();
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int integer(JsonObject o, String field, int otherwise) {
        try {
            return Integer.parseInt(str(o, field).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format(Locale.ROOT, "%02x", b));
        return s.toString();
    }
}
