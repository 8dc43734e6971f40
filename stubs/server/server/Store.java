// Stands in for the app's backend: the stand-in server's data, in memory, loaded from seed.json and
// the files/ folder beside it, and rendered as the JSON the app reads. Changes last until it stops.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

    public static class Member {
        public int id, supportThreadId;
        public String role = "User", firstName = "", surname = "", email = "", phoneNumber = "",
                company = "", picture = "", password = "";
        public boolean active = true;
    }

    public static class Post {
        public int id, authorId;
        public String text = "", buttonUrl = "", youtubeUrl = "", image = "";
        public boolean pinned, pushNotification;
        public long timestamp;
    }

    public static class Event {
        public int id, authorId;
        public String title = "", description = "", image = "", youtubeUrl = "", buttonUrl = "";
        public boolean pinned, pushNotification;
        public long start, end;
    }

    public static class Game {
        public int id, sortOrder;
        public String title = "", gameRules = "", image = "";
    }

    /** gameId 0 = no game chosen; matchTimestamp 0 = not scheduled. */
    public static class Match {
        public int id, gameId, player1Id, player2Id;
        public String status = "notPlayed", result = "";
        public long matchTimestamp;
    }

    public static class Competition {
        public int id;
        public String title = "";
        public final List<Game> games = new ArrayList<>();
        public final List<Match> matches = new ArrayList<>();
    }

    public static class Message {
        public int id, authorId;
        public String text = "", image = "";
        public long timestamp;
    }

    /** memberMark and adminMark: the highest message id read by the member and by the Admins. */
    public static class SupportThread {
        public int id, memberId, memberMark, adminMark;
        public long created;
        public final List<Message> messages = new ArrayList<>();
    }

    public static class AppUser {
        public String appGUID, firmware = "", phoneType = "", pushToken = "";
        public boolean general = true, support = true, news = true, events = true, competitions = true;
        public int memberId;
    }

    public static class ContactMessage {
        public int id;
        public String name, email, phone, subject, message;
        public long timestamp;
    }

    /** Image and file names are names under files/; the JSON gets their absolute URLs. */
    private static final Set<String> FILE_KEYS = Set.of("imageUrl", "fileUrl", "detailImageUrl");

    public String apiKey;
    public final Map<Integer, Member> members = new LinkedHashMap<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    /** The current competition; null = none. */
    public Competition competition;
    public final Map<Integer, SupportThread> threads = new LinkedHashMap<>();
    public final List<AppUser> appUsers = new ArrayList<>();
    public final List<ContactMessage> contactMessages = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Served as they are, with file names made URLs: onboarding categories, information items,
     *  the about section, the contact venue and the coworking page. */
    public JSONArray onboarding, information;
    public JSONObject about, contact, coworking;
    final Map<String, Integer> sessions = new HashMap<>();
    private int lastId;

    public Store(File dir) throws IOException {
        try {
            load(dir);
        } catch (JSONException e) {
            throw new IOException("bad seed: " + e.getMessage(), e);
        }
    }

    private void load(File dir) throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()),
                StandardCharsets.UTF_8));
        lastId = maxId(seed);
        long now = now();
        apiKey = seed.getString("apiKey");
        for (File file : new File(dir, "files").listFiles()) {
            files.put(file.getName(), Files.readAllBytes(file.toPath()));
        }
        onboarding = seed.getJSONArray("onboarding");
        information = seed.getJSONArray("information");
        about = seed.getJSONObject("about");
        contact = seed.getJSONObject("contact");
        coworking = seed.getJSONObject("coworking");
        JSONArray list = seed.getJSONArray("members");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Member m = new Member();
            m.id = o.getInt("id");
            m.supportThreadId = o.optInt("supportThreadId");
            m.role = o.getString("role");
            m.firstName = o.getString("firstName");
            m.surname = o.getString("surname");
            m.email = o.getString("email");
            m.password = o.getString("password");
            m.phoneNumber = o.optString("phoneNumber", "");
            m.company = o.optString("company", "");
            m.picture = o.optString("picture", "");
            m.active = o.optBoolean("active", true);
            members.put(m.id, m);
        }
        list = seed.getJSONArray("posts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Post p = new Post();
            p.id = o.getInt("id");
            p.authorId = o.getInt("authorId");
            p.text = o.getString("text");
            p.image = o.optString("image", "");
            p.buttonUrl = o.optString("buttonUrl", "");
            p.youtubeUrl = o.optString("youtubeUrl", "");
            p.pinned = o.optBoolean("pinned");
            p.timestamp = time(o.getJSONObject("at"), now);
            posts.add(p);
        }
        list = seed.getJSONArray("events");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            Event e = new Event();
            e.id = o.getInt("id");
            e.authorId = o.getInt("authorId");
            e.title = o.getString("title");
            e.description = o.getString("description");
            e.image = o.optString("image", "");
            e.buttonUrl = o.optString("buttonUrl", "");
            e.youtubeUrl = o.optString("youtubeUrl", "");
            e.pinned = o.optBoolean("pinned");
            e.start = time(o.getJSONObject("start"), now);
            e.end = time(o.getJSONObject("end"), now);
            events.add(e);
        }
        JSONObject c = seed.optJSONObject("competition");
        if (c != null) {
            competition = new Competition();
            competition.id = c.getInt("id");
            competition.title = c.getString("title");
            list = c.getJSONArray("games");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Game g = new Game();
                g.id = o.getInt("id");
                g.title = o.getString("title");
                g.gameRules = o.getString("gameRules");
                g.image = o.optString("image", "");
                g.sortOrder = o.getInt("sortOrder");
                competition.games.add(g);
            }
            list = c.getJSONArray("matches");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Match m = new Match();
                m.id = o.getInt("id");
                m.gameId = o.optInt("gameId");
                m.player1Id = o.getInt("player1Id");
                m.player2Id = o.getInt("player2Id");
                m.status = o.getString("status");
                m.result = o.optString("result", "");
                m.matchTimestamp = o.has("at") ? time(o.getJSONObject("at"), now) : 0;
                competition.matches.add(m);
            }
        }
        list = seed.getJSONArray("supportThreads");
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            SupportThread t = new SupportThread();
            t.id = o.getInt("id");
            t.memberId = o.getInt("memberId");
            t.memberMark = o.optInt("memberMark");
            t.adminMark = o.optInt("adminMark");
            t.created = now;
            JSONArray messages = o.getJSONArray("messages");
            for (int j = 0; j < messages.length(); j++) {
                JSONObject mo = messages.getJSONObject(j);
                Message m = new Message();
                m.id = mo.getInt("id");
                m.authorId = mo.getInt("authorId");
                m.text = mo.optString("text", "");
                m.image = mo.optString("image", "");
                m.timestamp = time(mo.getJSONObject("at"), now);
                t.messages.add(m);
            }
            threads.put(t.id, t);
        }
        for (Member m : members.values()) {
            if (m.role.equals("User") && !threads.containsKey(m.supportThreadId)) {
                addThread(m);
            }
        }
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public synchronized Member member(int id) {
        return members.get(id);
    }

    public synchronized SupportThread thread(int id) {
        return threads.get(id);
    }

    /** A new member; a "User" gets their support thread. */
    public synchronized Member addMember(String role, String firstName, String surname, String email,
            String password) {
        Member m = new Member();
        m.id = nextId();
        m.role = role;
        m.firstName = firstName;
        m.surname = surname;
        m.email = email;
        m.password = password;
        members.put(m.id, m);
        if (role.equals("User")) {
            m.supportThreadId = nextId();
            addThread(m);
        }
        return m;
    }

    public synchronized Event addEvent(int authorId, String title, long start, long end) {
        Event e = new Event();
        e.id = nextId();
        e.authorId = authorId;
        e.title = title;
        e.start = start;
        e.end = end;
        events.add(e);
        return e;
    }

    /** Appends a message now; it counts as read on the sender's side. */
    public synchronized Message addMessage(int threadId, int authorId, String text, String image) {
        SupportThread t = threads.get(threadId);
        Message m = new Message();
        m.id = nextId();
        m.authorId = authorId;
        m.text = text;
        m.image = image;
        m.timestamp = now();
        t.messages.add(m);
        if (isAdmin(members.get(authorId))) {
            t.adminMark = m.id;
        } else {
            t.memberMark = m.id;
        }
        return m;
    }

    private void addThread(Member m) {
        SupportThread t = new SupportThread();
        t.id = m.supportThreadId;
        t.memberId = m.id;
        t.created = now();
        threads.put(t.id, t);
    }

    static boolean isAdmin(Member m) {
        return m != null && m.role.equals("Admin");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Messages of the thread that the member (or, with admin, the Admins) has not read. */
    static int unread(SupportThread t, boolean admin) {
        int count = 0;
        for (Message m : t.messages) {
            boolean byMember = m.authorId == t.memberId;
            if (admin ? byMember && m.id > t.adminMark : !byMember && m.id > t.memberMark) {
                count++;
            }
        }
        return count;
    }

    static int lastMessageId(SupportThread t) {
        return t.messages.isEmpty() ? 0 : t.messages.get(t.messages.size() - 1).id;
    }

    // ---- JSON as the app reads it; files is the absolute URL of the files folder, ending in "/"

    static String url(String files, String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : files + name;
    }

    static String date(long seconds) {
        return format("d MMMM yyyy", seconds);
    }

    static String clock(long seconds) {
        return format("HH:mm", seconds);
    }

    private static String format(String pattern, long seconds) {
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(seconds));
    }

    /** A JSON object of the key, value pairs. */
    static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    JSONObject json(Member m, String files) {
        return obj("id", m.id, "supportThreadId", m.supportThreadId, "role", m.role, "firstName", m.firstName,
                "surname", m.surname, "email", m.email, "phoneNumber", m.phoneNumber, "company", m.company,
                "profilePictureUrl", url(files, m.picture), "active", m.active);
    }

    JSONObject json(Post p, String files) {
        return obj("id", p.id, "text", p.text, "buttonUrl", p.buttonUrl, "youtubeUrl", p.youtubeUrl,
                "imageUrl", url(files, p.image), "pinned", p.pinned, "timestamp", p.timestamp,
                "displayDate", date(p.timestamp), "author", json(members.get(p.authorId), files));
    }

    JSONObject json(Event e, String files) {
        return obj("id", e.id, "title", e.title, "description", e.description, "imageUrl", url(files, e.image),
                "youtubeUrl", e.youtubeUrl, "buttonUrl", e.buttonUrl, "pinned", e.pinned,
                "eventTimestamp", e.start, "eventEndTimestamp", e.end, "displayDate", date(e.start),
                "displayTime", clock(e.start) + " - " + clock(e.end), "author", json(members.get(e.authorId), files));
    }

    Game game(int id) {
        for (Game g : competition.games) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    JSONObject json(Match m, String files) {
        Game g = game(m.gameId);
        boolean scheduled = m.matchTimestamp != 0;
        return obj("id", m.id, "gameType", g == null ? "" : g.title, "gameImageUrl", g == null ? "" : url(files, g.image),
                "status", m.status, "result", m.result, "player1", json(members.get(m.player1Id), files),
                "player2", json(members.get(m.player2Id), files), "matchTimestamp", m.matchTimestamp,
                "displayMatchDate", scheduled ? date(m.matchTimestamp) : "",
                "displayMatchTime", scheduled ? clock(m.matchTimestamp) : "");
    }

    /** The current competition with matches (scheduled ones by time, then the unscheduled), the
     *  ranking derived from the played matches, and the games by sortOrder; {"id":0} if none. */
    JSONObject competitionJson(String files) {
        if (competition == null) {
            return obj("id", 0);
        }
        List<Match> matches = new ArrayList<>(competition.matches);
        matches.sort(Comparator.comparingLong((Match m) -> m.matchTimestamp == 0 ? Long.MAX_VALUE : m.matchTimestamp));
        JSONArray matchArray = new JSONArray();
        for (Match m : matches) {
            matchArray.put(json(m, files));
        }
        // per member: won, lost, draw, noShow
        Map<Integer, int[]> tally = new LinkedHashMap<>();
        for (Match m : competition.matches) {
            int[] one = tally.computeIfAbsent(m.player1Id, k -> new int[4]);
            int[] two = tally.computeIfAbsent(m.player2Id, k -> new int[4]);
            if (!m.status.equals("played")) {
                continue;
            }
            switch (m.result) {
                case "player1Wins": one[0]++; two[1]++; break;
                case "player2Wins": one[1]++; two[0]++; break;
                case "draw": one[2]++; two[2]++; break;
                case "noShow": one[3]++; two[3]++; break;
                default: break;
            }
        }
        List<Map.Entry<Integer, int[]>> ranking = new ArrayList<>(tally.entrySet());
        ranking.sort(Comparator.comparingInt((Map.Entry<Integer, int[]> e) -> -(3 * e.getValue()[0] + e.getValue()[2]))
                .thenComparingInt(e -> -e.getValue()[0])
                .thenComparing(e -> members.get(e.getKey()).firstName));
        JSONArray scores = new JSONArray();
        for (Map.Entry<Integer, int[]> e : ranking) {
            int[] t = e.getValue();
            scores.put(obj("id", e.getKey(), "score", 3 * t[0] + t[2], "won", t[0], "lost", t[1], "draw", t[2],
                    "noShow", t[3], "matchesPlayed", t[0] + t[1] + t[2], "member", json(members.get(e.getKey()), files)));
        }
        List<Game> games = new ArrayList<>(competition.games);
        games.sort(Comparator.comparingInt(g -> g.sortOrder));
        JSONArray gameArray = new JSONArray();
        for (Game g : games) {
            gameArray.put(obj("id", g.id, "title", g.title, "gameRules", g.gameRules, "imageUrl", url(files, g.image),
                    "sortOrder", g.sortOrder));
        }
        return obj("id", competition.id, "title", competition.title, "matches", matchArray, "scores", scores,
                "games", gameArray);
    }

    JSONObject json(Message m, String files) {
        return obj("id", m.id, "text", m.text, "imageUrl", url(files, m.image), "timestamp", m.timestamp,
                "displayDate", date(m.timestamp), "author", json(members.get(m.authorId), files));
    }

    static long lastEdited(SupportThread t) {
        return t.messages.isEmpty() ? t.created : t.messages.get(t.messages.size() - 1).timestamp;
    }

    /** count: messages unread on the requester's side (admin or member). */
    JSONObject json(SupportThread t, boolean admin, String files) {
        JSONArray messages = new JSONArray();
        for (Message m : t.messages) {
            messages.put(json(m, files));
        }
        return obj("id", t.id, "lastEdited", lastEdited(t), "member", json(members.get(t.memberId), files),
                "messages", messages, "count", unread(t, admin));
    }

    static JSONObject json(AppUser u) {
        return obj("appGUID", u.appGUID, "firmware", u.firmware, "phoneType", u.phoneType, "pushToken", u.pushToken,
                "general", u.general, "support", u.support, "news", u.news, "events", u.events,
                "competitions", u.competitions);
    }

    /** A copy of seeded content with the file names under FILE_KEYS made absolute URLs. */
    static Object withUrls(Object value, String files) {
        if (value instanceof JSONObject) {
            JSONObject in = (JSONObject) value;
            List<Object> pairs = new ArrayList<>();
            for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = in.opt(key);
                pairs.add(key);
                pairs.add(FILE_KEYS.contains(key) && v instanceof String ? url(files, (String) v) : withUrls(v, files));
            }
            return obj(pairs.toArray());
        }
        if (value instanceof JSONArray) {
            JSONArray in = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                out.put(withUrls(in.opt(i), files));
            }
            return out;
        }
        return value;
    }

    // ---- seed helpers

    /** Seed times are offsets from now: secondsAgo, minutesAgo, hoursAgo, or daysAgo / daysFromNow
     *  with a local "time" (HH:mm). */
    private static long time(JSONObject at, long now) throws JSONException {
        if (at.has("secondsAgo")) {
            return now - at.getLong("secondsAgo");
        }
        if (at.has("minutesAgo")) {
            return now - 60 * at.getLong("minutesAgo");
        }
        if (at.has("hoursAgo")) {
            return now - 3600 * at.getLong("hoursAgo");
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate day = Instant.ofEpochSecond(now).atZone(zone).toLocalDate()
                .plusDays(at.optLong("daysFromNow", -at.optLong("daysAgo")));
        return day.atTime(LocalTime.parse(at.getString("time"))).atZone(zone).toEpochSecond();
    }

    private static int maxId(Object value) {
        int max = 0;
        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = o.opt(key);
                max = Math.max(max, key.equals("id") && v instanceof Integer ? (Integer) v : maxId(v));
            }
        } else if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                max = Math.max(max, maxId(a.opt(i)));
            }
        }
        return max;
    }
}
