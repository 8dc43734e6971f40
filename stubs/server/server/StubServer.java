// Stands in for the app's backend: a small HTTP server on localhost answering the API the app calls
// from an in-memory Store loaded from stubs/server/seed.json. Tests start it in process with
// start(0); main starts it on port 8080 (or args[0]), with the API key args[1] if given.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import server.Store.AppUser;
import server.Store.ContactMessage;
import server.Store.Event;
import server.Store.Match;
import server.Store.Member;
import server.Store.Post;
import server.Store.SupportThread;

import static server.Store.obj;

public class StubServer {

    private static final String API_KEY_HEADER = "X-Api-Key";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static final Set<String> RESULTS = Set.of("player1Wins", "player2Wins", "draw", "noShow");

    private final HttpServer http;
    private final Store store;

    /** Starts the server on the port (0 = a free one) with the seed's API key. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts the server on the port (0 = a free one); apiKey null = the seed's key. */
    public static StubServer start(int port, String apiKey) throws IOException {
        Store store = new Store(new File("stubs/server"));
        if (apiKey != null) {
            store.apiKey = apiKey;
        }
        return new StubServer(port, store);
    }

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Stub server: " + server.baseUrl());
    }

    /** http://localhost:PORT/api/ */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/api/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final Headers headers = new Headers();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, JSON, json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: the exchange, the files URL built from its Host header, its body when read. */
    private static final class Call {
        final HttpExchange exchange;
        final String files;
        final String arg;

        Call(HttpExchange exchange, String arg) {
            this.exchange = exchange;
            this.arg = arg;
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "localhost:" + exchange.getLocalAddress().getPort();
            }
            files = "http://" + host + "/files/";
        }

        int id() {
            try {
                return Integer.parseInt(arg);
            } catch (NumberFormatException e) {
                throw new Fail(404, "unknown id " + arg);
            }
        }

        JSONObject body() throws IOException {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new Fail(400, "body is not a JSON object");
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (store) {
                reply = route(exchange);
            }
        } catch (Fail f) {
            reply = Reply.json(f.status, obj("error", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("error", String.valueOf(e)));
        }
        exchange.getResponseHeaders().putAll(reply.headers);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.startsWith("/files/")) {
            return file(decode(path.substring("/files/".length())));
        }
        if (method.equals("GET") && path.equals("/Security/lostpassword")) {
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>Lost password</h1>"
                    + "<p>Ask the front desk for a new password.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (!path.startsWith("/api/")) {
            throw new Fail(404, "unknown route " + path);
        }
        String[] parts = path.substring("/api/".length()).split("/");
        if (parts.length > 2) {
            throw new Fail(404, "unknown route " + path);
        }
        Call call = new Call(exchange, parts.length > 1 ? decode(parts[1]) : null);
        String route = method + " " + parts[0] + (call.arg == null ? "" : "/{}");
        if (!route.equals("POST appuser") && !store.apiKey.equals(exchange.getRequestHeaders().getFirst(API_KEY_HEADER))) {
            throw new Fail(403, "missing or wrong API key");
        }
        switch (route) {
            case "POST login": return login(call);
            case "POST appuser": return postAppUser(call);
            case "PATCH appuser/{}": return patchAppUser(call);
            case "GET onboarding": return Reply.json(200, Store.withUrls(store.onboarding, call.files));
            case "GET member/{}": return getMember(call);
            case "PATCH member/{}": return patchMember(call);
            case "GET member": return getMembers(call);
            case "GET information":
                session(call);
                return Reply.json(200, Store.withUrls(store.information, call.files));
            case "GET newsitem": return getNews(call);
            case "POST newsitem": return savePost(call, null);
            case "PATCH newsitem/{}": return savePost(call, ownPost(call));
            case "DELETE newsitem/{}":
                store.posts.remove(ownPost(call));
                return Reply.json(200, new JSONObject());
            case "GET event": return getEvents(call);
            case "POST event": return saveEvent(call, null);
            case "PATCH event/{}": return saveEvent(call, ownEvent(call));
            case "DELETE event/{}":
                store.events.remove(ownEvent(call));
                return Reply.json(200, new JSONObject());
            case "GET competition":
                session(call);
                return Reply.json(200, obj("competition", store.competitionJson(call.files)));
            case "PATCH competitionmatch/{}": return patchMatch(call);
            case "GET supportthread": return getThreads(call);
            case "GET supportthread/{}": return getThread(call);
            case "POST supportmessage": return postMessage(call);
            case "GET contact": return Reply.json(200, new JSONArray().put(Store.withUrls(store.contact, call.files)));
            case "POST contact": return postContact(call);
            case "GET over":
                return Reply.json(200, new JSONArray().put(obj("detail", Store.withUrls(store.about, call.files))));
            case "GET coworking": return Reply.json(200, new JSONArray().put(Store.withUrls(store.coworking, call.files)));
            default: throw new Fail(404, "unknown route " + method + " " + path);
        }
    }

    private Reply file(String name) {
        byte[] bytes = store.files.get(name);
        if (bytes == null) {
            throw new Fail(404, "unknown file " + name);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return new Reply(200, type, bytes);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    // ---- session and body fields

    /** The member of the request's SESSION cookie, or null. */
    private Member sessionOrNull(Call call) {
        List<String> cookies = call.exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("SESSION") && store.sessions.containsKey(pair[1])) {
                        return store.members.get(store.sessions.get(pair[1]));
                    }
                }
            }
        }
        return null;
    }

    private Member session(Call call) {
        Member me = sessionOrNull(call);
        if (me == null) {
            throw new Fail(401, "not logged in");
        }
        return me;
    }

    /** The string, or null when absent or null; 400 for another type. */
    private static String string(JSONObject body, String key) {
        Object value = body.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof String)) {
            throw new Fail(400, key + " is not a string");
        }
        return (String) value;
    }

    /** The string, which must be there and not blank. */
    private static String required(JSONObject body, String key) {
        String value = string(body, key);
        if (value == null || value.isBlank()) {
            throw new Fail(400, key + " is missing or blank");
        }
        return value;
    }

    private static String email(JSONObject body) {
        String email = required(body, "email");
        if (!email.trim().matches(EMAIL)) {
            throw new Fail(400, "email is not valid");
        }
        return email.trim();
    }

    private static Boolean bool(JSONObject body, String key) {
        Object value = body.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof Boolean)) {
            throw new Fail(400, key + " is not a boolean");
        }
        return (Boolean) value;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Stores Base64 PNG or JPEG bytes as files/upload-N.png|jpg and returns the name. */
    private String upload(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "image is not Base64");
        }
        String ext;
        if (bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            ext = ".png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            ext = ".jpg";
        } else {
            throw new Fail(400, "image is not PNG or JPEG");
        }
        String name = "upload-" + store.nextId() + ext;
        store.files.put(name, bytes);
        return name;
    }

    /** The image field of a post or event: absent = keep, "0" = none, else a new upload. */
    private String image(JSONObject body, String current) {
        String image = string(body, "image");
        return image == null ? current : image.equals("0") ? "" : upload(image);
    }

    // ---- endpoints

    private Reply login(Call call) throws IOException {
        JSONObject body = call.body();
        String email = orEmpty(string(body, "email")).trim();
        String password = string(body, "password");
        for (Member m : store.members.values()) {
            if (m.email.equalsIgnoreCase(email) && m.password.equals(password) && m.active) {
                String token = UUID.randomUUID().toString();
                store.sessions.put(token, m.id);
                Reply reply = Reply.json(200, obj("user", store.json(m, call.files)));
                reply.headers.add("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly; Max-Age=2592000");
                return reply;
            }
        }
        throw new Fail(401, "wrong e-mail or password");
    }

    private Reply postAppUser(Call call) throws IOException {
        JSONObject body = call.body();
        AppUser user = new AppUser();
        user.appGUID = UUID.randomUUID().toString();
        user.firmware = orEmpty(string(body, "firmware"));
        user.phoneType = orEmpty(string(body, "phoneType"));
        store.appUsers.add(user);
        return Reply.json(201, Store.json(user));
    }

    private Reply patchAppUser(Call call) throws IOException {
        AppUser user = null;
        for (AppUser u : store.appUsers) {
            if (u.appGUID.equals(call.arg)) {
                user = u;
            }
        }
        if (user == null) {
            throw new Fail(404, "unknown app user " + call.arg);
        }
        JSONObject body = call.body();
        Boolean general = bool(body, "general"), support = bool(body, "support"), news = bool(body, "news"),
                events = bool(body, "events"), competitions = bool(body, "competitions");
        String token = string(body, "pushToken");
        if (general != null) user.general = general;
        if (support != null) user.support = support;
        if (news != null) user.news = news;
        if (events != null) user.events = events;
        if (competitions != null) user.competitions = competitions;
        if (token != null) user.pushToken = token;
        Member me = sessionOrNull(call);
        if (me != null) {
            user.memberId = me.id;
        }
        return Reply.json(200, Store.json(user));
    }

    private Member member(Call call) {
        Member m = store.members.get(call.id());
        if (m == null) {
            throw new Fail(404, "unknown member " + call.arg);
        }
        return m;
    }

    private Reply getMember(Call call) {
        session(call);
        return Reply.json(200, store.json(member(call), call.files));
    }

    private Reply patchMember(Call call) throws IOException {
        Member me = session(call);
        Member m = member(call);
        if (m != me && !Store.isAdmin(me)) {
            throw new Fail(403, "not your profile");
        }
        JSONObject body = call.body();
        String firstName = required(body, "firstName").trim();
        String surname = required(body, "surname").trim();
        String email = email(body);
        String phone = string(body, "phoneNumber");
        if (phone == null) {
            throw new Fail(400, "phoneNumber is missing");
        }
        for (Member other : store.members.values()) {
            if (other != m && other.email.equalsIgnoreCase(email)) {
                throw new Fail(409, "email belongs to another member");
            }
        }
        String picture = string(body, "profilePicture");
        if (picture != null) {
            m.picture = upload(picture);
        }
        m.firstName = firstName;
        m.surname = surname;
        m.email = email;
        m.phoneNumber = phone.trim();
        return Reply.json(200, store.json(m, call.files));
    }

    private Reply getMembers(Call call) {
        session(call);
        JSONArray array = new JSONArray();
        for (Member m : store.members.values()) {
            if (m.active) {
                array.put(store.json(m, call.files));
            }
        }
        return Reply.json(200, array);
    }

    private static int page(Map<String, String> query, String key, int fallback) {
        String value = query.get(key);
        try {
            int n = value == null ? fallback : Integer.parseInt(value);
            if (n < 1) {
                throw new Fail(400, key + " must be at least 1");
            }
            return n;
        } catch (NumberFormatException e) {
            throw new Fail(400, key + " is not a number");
        }
    }

    /** Events not yet ended, by start. */
    private List<Event> upcomingEvents() {
        long now = Store.now();
        List<Event> list = new ArrayList<>();
        for (Event e : store.events) {
            if (e.end >= now) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong(e -> e.start));
        return list;
    }

    private Reply getNews(Call call) {
        session(call);
        Map<String, String> query = query(call.exchange);
        int size = page(query, "page[size]", 15);
        int number = page(query, "page[number]", 1);
        List<Post> posts = new ArrayList<>(store.posts);
        posts.sort(Comparator.comparing((Post p) -> !p.pinned).thenComparingLong(p -> -p.timestamp)
                .thenComparingInt(p -> -p.id));
        JSONArray items = new JSONArray();
        for (int i = (number - 1) * size; i < Math.min(posts.size(), number * size); i++) {
            items.put(store.json(posts.get(i), call.files));
        }
        JSONArray events = new JSONArray();
        for (Event e : upcomingEvents()) {
            if (events.length() < 3) {
                events.put(store.json(e, call.files));
            }
        }
        JSONArray matches = new JSONArray();
        if (store.competition != null) {
            long now = Store.now();
            List<Match> upcoming = new ArrayList<>();
            for (Match m : store.competition.matches) {
                if (m.matchTimestamp > now && m.result.isEmpty()) {
                    upcoming.add(m);
                }
            }
            upcoming.sort(Comparator.comparingLong(m -> m.matchTimestamp));
            for (Match m : upcoming.subList(0, Math.min(3, upcoming.size()))) {
                matches.put(store.json(m, call.files));
            }
        }
        Reply reply = Reply.json(200, obj("newsItems", items, "upcomingEvents", events,
                "upcomingMatches", matches));
        reply.headers.add("total-item-count", String.valueOf(posts.size()));
        return reply;
    }

    /** The post of the path, which the session member may change (author or Admin). */
    private Post ownPost(Call call) {
        Member me = session(call);
        int id = call.id();
        for (Post p : store.posts) {
            if (p.id == id) {
                if (p.authorId != me.id && !Store.isAdmin(me)) {
                    throw new Fail(403, "not your post");
                }
                return p;
            }
        }
        throw new Fail(404, "unknown post " + id);
    }

    /** Creates (post null) or updates a post from the body. */
    private Reply savePost(Call call, Post post) throws IOException {
        Member me = session(call);
        JSONObject body = call.body();
        String text = required(body, "text");
        Boolean push = bool(body, "pushNotification");
        String buttonUrl = orEmpty(string(body, "buttonUrl"));
        String youtubeUrl = orEmpty(string(body, "youtubeUrl"));
        boolean created = post == null;
        if (created) {
            post = new Post();
            post.id = store.nextId();
            post.authorId = me.id;
            post.timestamp = Store.now();
        }
        post.image = image(body, post.image);
        post.text = text;
        post.pushNotification = push != null && push;
        post.buttonUrl = buttonUrl;
        post.youtubeUrl = youtubeUrl;
        if (created) {
            store.posts.add(post);
        }
        return Reply.json(created ? 201 : 200, store.json(post, call.files));
    }

    private Reply getEvents(Call call) {
        session(call);
        List<Event> events = upcomingEvents();
        events.sort(Comparator.comparing((Event e) -> !e.pinned));
        JSONArray array = new JSONArray();
        for (Event e : events) {
            array.put(store.json(e, call.files));
        }
        return Reply.json(200, array);
    }

    private Event ownEvent(Call call) {
        Member me = session(call);
        int id = call.id();
        for (Event e : store.events) {
            if (e.id == id) {
                if (e.authorId != me.id && !Store.isAdmin(me)) {
                    throw new Fail(403, "not your event");
                }
                return e;
            }
        }
        throw new Fail(404, "unknown event " + id);
    }

    /** Creates (event null) or updates an event from the body; the end is on the start's day, or
     *  the next day when it is not after the start. */
    private Reply saveEvent(Call call, Event event) throws IOException {
        Member me = session(call);
        JSONObject body = call.body();
        LocalDateTime start;
        LocalTime endTime;
        try {
            start = LocalDateTime.parse(required(body, "startDateTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            endTime = LocalTime.parse(required(body, "eventEnd"), DateTimeFormatter.ofPattern("HH:mm:ss"));
        } catch (DateTimeParseException e) {
            throw new Fail(400, "startDateTime or eventEnd has a bad format");
        }
        LocalDateTime end = start.toLocalDate().atTime(endTime);
        if (!end.isAfter(start)) {
            end = end.plusDays(1);
        }
        String title = required(body, "title").trim();
        String description = required(body, "description").trim();
        Boolean push = bool(body, "pushNotification");
        String buttonUrl = orEmpty(string(body, "buttonUrl"));
        String youtubeUrl = orEmpty(string(body, "youtubeUrl"));
        boolean created = event == null;
        if (created) {
            event = new Event();
            event.id = store.nextId();
            event.authorId = me.id;
        }
        event.image = image(body, event.image);
        event.start = start.atZone(ZoneId.systemDefault()).toEpochSecond();
        event.end = end.atZone(ZoneId.systemDefault()).toEpochSecond();
        event.title = title;
        event.description = description;
        event.pushNotification = push != null && push;
        event.buttonUrl = buttonUrl;
        event.youtubeUrl = youtubeUrl;
        if (created) {
            store.events.add(event);
        }
        return Reply.json(created ? 201 : 200, store.json(event, call.files));
    }

    private Reply patchMatch(Call call) throws IOException {
        Member me = session(call);
        int id = call.id();
        Match match = null;
        if (store.competition != null) {
            for (Match m : store.competition.matches) {
                if (m.id == id) {
                    match = m;
                }
            }
        }
        if (match == null) {
            throw new Fail(404, "unknown match " + id);
        }
        if (me.id != match.player1Id && me.id != match.player2Id && !Store.isAdmin(me)) {
            throw new Fail(403, "not your match");
        }
        JSONObject body = call.body();
        String status = string(body, "status");
        String result = string(body, "result");
        if ("played".equals(status)) {
            if (result == null || !RESULTS.contains(result)) {
                throw new Fail(400, "a played match needs a result");
            }
        } else if ("notPlayed".equals(status)) {
            result = "";
        } else {
            throw new Fail(400, "status must be played or notPlayed");
        }
        Object gameId = body.opt("gameTypeID");
        if (gameId != null && gameId != JSONObject.NULL
                && (!(gameId instanceof Integer) || store.game((Integer) gameId) == null)) {
            throw new Fail(400, "gameTypeID is not a game of the competition");
        }
        match.status = status;
        match.result = result;
        if (gameId instanceof Integer) {
            match.gameId = (Integer) gameId;
        }
        return Reply.json(200, obj("competition", store.competitionJson(call.files)));
    }

    /** An Admin gets the threads of all active "User" members, newest first; a member their own. */
    private Reply getThreads(Call call) {
        Member me = session(call);
        boolean admin = Store.isAdmin(me);
        List<SupportThread> threads = new ArrayList<>();
        for (SupportThread t : store.threads.values()) {
            Member owner = store.members.get(t.memberId);
            if (admin ? owner.active && owner.role.equals("User") : t.memberId == me.id) {
                threads.add(t);
            }
        }
        threads.sort(Comparator.comparingLong(t -> -Store.lastEdited(t)));
        JSONArray array = new JSONArray();
        for (SupportThread t : threads) {
            array.put(store.json(t, admin, call.files));
        }
        return Reply.json(200, array);
    }

    private SupportThread thread(Member me, int id) {
        SupportThread t = store.threads.get(id);
        if (t == null) {
            throw new Fail(404, "unknown support thread " + id);
        }
        if (t.memberId != me.id && !Store.isAdmin(me)) {
            throw new Fail(403, "not your support thread");
        }
        return t;
    }

    /** Answers the thread after marking it read for the requester's side. */
    private Reply getThread(Call call) {
        Member me = session(call);
        SupportThread t = thread(me, call.id());
        boolean admin = Store.isAdmin(me);
        if (admin) {
            t.adminMark = Store.lastMessageId(t);
        } else {
            t.memberMark = Store.lastMessageId(t);
        }
        return Reply.json(200, store.json(t, admin, call.files));
    }

    private Reply postMessage(Call call) throws IOException {
        Member me = session(call);
        JSONObject body = call.body();
        Object threadId = body.opt("supportThreadID");
        if (!(threadId instanceof Integer)) {
            throw new Fail(400, "supportThreadID is missing or not an int");
        }
        SupportThread t = thread(me, (Integer) threadId);
        String text = orEmpty(string(body, "text"));
        String image = string(body, "image");
        if ((image == null || image.isEmpty()) && text.isBlank()) {
            throw new Fail(400, "a message needs a text or an image");
        }
        String name = image == null || image.isEmpty() ? "" : upload(image);
        return Reply.json(201, store.json(store.addMessage(t.id, me.id, text, name), call.files));
    }

    private Reply postContact(Call call) throws IOException {
        JSONObject body = call.body();
        ContactMessage m = new ContactMessage();
        m.name = required(body, "name").trim();
        m.email = email(body);
        m.phone = required(body, "phone").trim();
        m.message = required(body, "message").trim();
        m.subject = orEmpty(string(body, "subject"));
        m.id = store.nextId();
        m.timestamp = Store.now();
        store.contactMessages.add(m);
        return Reply.json(201, obj("id", m.id, "name", m.name, "email", m.email, "phone", m.phone,
                "subject", m.subject, "message", m.message, "timestamp", m.timestamp));
    }
}
