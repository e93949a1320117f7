// Stand-in for QuickChat's backend (tests and local runs): the in-memory state that the REST side
// (Rest) and the socket.io side (Sockets) share, with the JSON shapes the app reads.
package stubs.server;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** All access goes through synchronized (store) in Rest and Sockets. */
final class Store {
    static final class User {
        int id, country, state, city;
        String email = "", password = "", first = "", last = "", gender = "", birth = "", status = "", pic = "";
        String fcm = "", device = "android", social = "", lastLogin = "";
        boolean verified, online;
        String name() { return (first + " " + last).trim(); }
    }

    /** A one-to-one message (to = receiver id) or a group message (to = group id). */
    static final class Msg {
        int id, from, to;
        String type = "T", body = "", path = "", lat = "", lng = "", at = now();
        boolean delivered, read;
        final Set<Integer> hidden = new HashSet<>(); // users who deleted or cleared it
    }

    static final class Group {
        int id, admin;
        String name = "", image = "", created = "", updated = "";
        final Set<Integer> members = new LinkedHashSet<>();
        final Map<Integer, Integer> readUpTo = new HashMap<>();
    }

    static final class Req { int from, to; boolean read; }

    /** An error answered with this HTTP code and message (REST) or success:false (socket). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final User NOBODY = new User();
    static final String[] KINDS = {"profiles", "images", "audio", "documents", "videos"};
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Integer> otps = new HashMap<>();
    final List<Req> requests = new ArrayList<>();
    final Set<Long> friends = new HashSet<>();  // pair(a, b)
    final Set<Long> blocks = new HashSet<>();   // directed(blocker, blocked)
    final List<Msg> msgs = new ArrayList<>(), groupMsgs = new ArrayList<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final List<Map<String, Object>> countries, states, cities, places, versions;
    final Path uploads;
    final Consumer<String> log;
    final Consumer<StubServer.Push> outbox;
    Sockets io;
    int groupSeq;
    private int userSeq, msgSeq, fileSeq;
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store(Consumer<String> log, Consumer<StubServer.Push> outbox) throws IOException {
        this.log = log;
        this.outbox = outbox;
        uploads = Files.createTempDirectory("quickchat-stub-uploads");
        for (String k : KINDS) Files.createDirectories(uploads.resolve(k));
        try (var in = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> d = new Gson().fromJson(in, Map.class);
            countries = d.get("countries"); states = d.get("states"); cities = d.get("cities");
            places = d.get("places"); versions = d.get("versions");
        }
    }

    // ---- small helpers -------------------------------------------------------------------
    static String now() { return ISO.format(Instant.now()); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = map("success", true, "statusCode", 200, "message", message);
        m.putAll(map(kv));
        return m;
    }

    /** Ids arrive as JSON numbers (Gson gives doubles) or as numeric strings. */
    static int i(Object o) {
        if (o instanceof Number n) return n.intValue();
        try { return o == null ? 0 : (int) Double.parseDouble(o.toString().trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    static String s(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
        return o == null ? "" : o.toString();
    }

    static List<Integer> ids(Object o) {
        List<Integer> r = new ArrayList<>();
        if (o instanceof List<?> l) for (Object x : l) r.add(i(x));
        else for (String p : s(o).replaceAll("[^0-9,]", "").split(",")) if (!p.isEmpty()) r.add(i(p));
        return r;
    }

    static long pair(int a, int b) { return a < b ? ((long) a << 32) | b : ((long) b << 32) | a; }

    static long directed(int a, int b) { return ((long) a << 32) | b; }

    // ---- users, tokens, one-time codes ---------------------------------------------------
    User user(Object id) {
        User u = users.get(i(id));
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    User other(int id) { return users.getOrDefault(id, NOBODY); }

    User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    User newUser(String email) {
        User u = new User();
        u.id = ++userSeq;
        u.email = email;
        users.put(u.id, u);
        return u;
    }

    /** The stand-in can't send mail: the code goes to the log (StubServer.lastOtp reads it). */
    void sendOtp(User u) {
        int code = 1000 + random.nextInt(9000);
        otps.put(u.id, code);
        log.accept("OTP " + code + " for " + u.email + " (user " + u.id + ")");
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    static String bare(String auth) { return auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "").trim(); }

    User byToken(String auth) {
        Integer id = tokens.get(bare(auth));
        if (id == null || !users.containsKey(id)) throw new Fail(401, "Unauthorized access");
        return users.get(id);
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(v -> v == u.id);
        otps.remove(u.id);
        requests.removeIf(r -> r.from == u.id || r.to == u.id);
        friends.removeIf(k -> (int) (k >> 32) == u.id || (int) (long) k == u.id);
        blocks.removeIf(k -> (int) (k >> 32) == u.id || (int) (long) k == u.id);
        for (Iterator<Group> it = groups.values().iterator(); it.hasNext(); ) {
            Group g = it.next();
            if (leave(g, u.id) && g.members.isEmpty()) it.remove();
        }
    }

    /** Removes a member; the first remaining member becomes admin when the admin goes. */
    boolean leave(Group g, int uid) {
        if (!g.members.remove(uid)) return false;
        if (g.admin == uid) g.admin = g.members.isEmpty() ? 0 : g.members.iterator().next();
        g.updated = now();
        return true;
    }

    // ---- friends, requests, blocks -------------------------------------------------------
    boolean isFriend(int a, int b) { return friends.contains(pair(a, b)); }

    boolean blockedEither(int a, int b) { return blocks.contains(directed(a, b)) || blocks.contains(directed(b, a)); }

    Req pending(int from, int to) {
        return requests.stream().filter(r -> r.from == from && r.to == to).findFirst().orElse(null);
    }

    int unreadInvites(int uid) { return (int) requests.stream().filter(r -> r.to == uid && !r.read).count(); }

    void inviteCount(int uid) { io.toUser(uid, "update-invitation-request-count", map("invitationReadCount", unreadInvites(uid))); }

    String request(User me, User to) {
        if (me.id == to.id) throw new Fail(400, "You cannot send a request to yourself");
        if (isFriend(me.id, to.id)) throw new Fail(400, "You are already friends");
        if (blockedEither(me.id, to.id)) throw new Fail(403, "You cannot send a request to this user");
        if (pending(me.id, to.id) != null) throw new Fail(400, "Friend request already sent");
        if (pending(to.id, me.id) != null) throw new Fail(400, "This user has already sent you a friend request");
        Req r = new Req();
        r.from = me.id;
        r.to = to.id;
        requests.add(r);
        inviteCount(to.id);
        push(to.id, "friend_request", "message", me.name() + " sent you a friend request",
                "profile_pic", me.pic, "userId", "" + me.id, "name", me.name());
        return "Friend request sent successfully";
    }

    /** Shared by REST block/unblock and the socket's block-user/unblock-users. */
    void block(int by, int target, boolean on) {
        user(target);
        if (by == target) throw new Fail(400, "You cannot block yourself");
        if (on) blocks.add(directed(by, target)); else blocks.remove(directed(by, target));
        boolean now = blockedEither(by, target);
        io.toUser(by, "block-status-changed", map("is_blocked", now, "user_id", "" + target));
        io.toUser(target, "block-status-changed", map("is_blocked", now, "user_id", "" + by));
    }

    // ---- files, geo, pushes --------------------------------------------------------------
    /** Stores an upload under the name it was sent with (the app keeps its own copy by that name), else a new one. */
    String save(String kind, String name, byte[] data) {
        String file = name == null || name.isBlank() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (Files.exists(uploads.resolve(kind).resolve(file))) file = (++fileSeq) + "_" + System.currentTimeMillis() + "_" + file;
        try { Files.write(uploads.resolve(kind).resolve(file), data); }
        catch (IOException e) { throw new Fail(500, "Could not store the file"); }
        return file;
    }

    Map<String, Object> place(List<Map<String, Object>> rows, int id) {
        Map<String, Object> r = rows.stream().filter(x -> i(x.get("Id")) == id).findFirst().orElse(Map.of());
        return map("id", i(r.get("Id")), "name", s(r.get("Name")));
    }

    static List<Map<String, Object>> geoRows(List<Map<String, Object>> rows, String parentKey, int parent) {
        return rows.stream().filter(r -> parentKey == null || i(r.get(parentKey)) == parent)
                .map(r -> map("Id", i(r.get("Id")), "Name", s(r.get("Name")),
                        "phonecode", i(r.get("phonecode")), "sortname", s(r.get("sortname"))))
                .collect(Collectors.toList());
    }

    /** Text as the app reads a body back (Uri.decode, URLDecoder): percent-encoded UTF-8, spaces as %20. */
    static String encode(String text) { return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20"); }

    /** A would-be FCM data message. "message" is URL-encoded: the app URL-decodes it. */
    void push(int to, String type, String... kv) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", type);
        for (int k = 0; k < kv.length; k += 2)
            data.put(kv[k], kv[k].equals("message") ? encode(kv[k + 1]) : kv[k + 1]);
        User u = other(to);
        // Unlike the FCM send the real server makes, nothing leaves the process here: the push
        // goes to the outbox consumer, which StubServer collects for outbox(), and is then logged.
        // It is recorded even when the stored fcm token is empty or the id is unknown, since
        // other() then gives NOBODY and its empty token.
        outbox.accept(new StubServer.Push(to, u.fcm, data));
        log.accept("push to user " + to + ": " + data);
    }

    // ---- messages ------------------------------------------------------------------------
    Msg add(List<Msg> list, int from, int to, String type, String body) {
        Msg m = new Msg();
        m.id = ++msgSeq;
        m.from = from;
        m.to = to;
        m.type = type;
        m.body = body;
        list.add(m);
        return m;
    }

    /** Stores one base64 data-URI ("data:<mime>;base64,<b64>"); the type comes from mediaType, else from the mime. */
    Msg addFile(List<Msg> list, int from, int to, String mediaType, String name, String dataUri) {
        int comma = dataUri.indexOf(',');
        String mime = dataUri.startsWith("data:") && comma > 0 ? dataUri.substring(5, comma).split(";")[0] : "";
        String type = List.of("I", "A", "V", "D").contains(mediaType) ? mediaType
                : mime.startsWith("image") ? "I" : mime.startsWith("audio") ? "A" : mime.startsWith("video") ? "V" : "D";
        byte[] bytes;
        try { bytes = java.util.Base64.getMimeDecoder().decode(dataUri.substring(comma + 1)); }
        catch (IllegalArgumentException e) { throw new Fail(400, "Invalid file data"); }
        String kind = Map.of("I", "images", "A", "audio", "V", "videos", "D", "documents").get(type);
        Msg m = add(list, from, to, type, "");
        m.path = save(kind, name, bytes);
        return m;
    }

    Msg msg(List<Msg> list, int id) { return list.stream().filter(m -> m.id == id).findFirst().orElse(null); }

    boolean between(Msg m, int a, int b) { return (m.from == a && m.to == b) || (m.from == b && m.to == a); }

    /** MessageModel (1:1). */
    static Map<String, Object> model(Msg m) {
        return map("message_id", m.id, "senderId", m.from, "receiverId", m.to, "body", m.body,
                "media_type", m.type, "media_path", m.path,
                "image_path", m.type.equals("I") ? m.path : "", "audio_path", m.type.equals("A") ? m.path : "",
                "video_path", m.type.equals("V") ? m.path : "", "document_path", m.type.equals("D") ? m.path : "",
                "latitude", m.lat, "longitude", m.lng, "created_at", m.at, "success", true, "message", "",
                "is_encrypted", 0, "isDate", false, "isHighlighted", false);
    }

    /** GroupMessage; also serves as the group list's lastMessage. */
    Map<String, Object> groupModel(Msg m) {
        User s = other(m.from);
        return map("sender_id", "" + m.from, "sender_name", s.name(), "sender_profile", s.pic,
                "group_id", m.to, "message_id", m.id, "message", m.body, "body", m.body, "status", m.read ? 1 : 0,
                "success", true, "media_type", m.type,
                "image_path", m.type.equals("I") ? m.path : "", "audio_path", m.type.equals("A") ? m.path : "",
                "video_path", m.type.equals("V") ? m.path : "", "document_path", m.type.equals("D") ? m.path : "",
                "latitude", m.lat, "longitude", m.lng, "created_at", m.at, "is_encrypted", 0);
    }

    /** A failed send answered in the message's own shape, with success:false. */
    static Map<String, Object> failed(Map<String, Object> shape, String message) {
        shape.put("success", false);
        shape.put("message", message);
        return shape;
    }

    // ---- response shapes of users --------------------------------------------------------
    /** AuthenticationData: both spellings of the keys the app reads. */
    Map<String, Object> auth(User u, String token) {
        return map("Id", u.id, "id", u.id, "Token", token, "Is_user_exist", u.first.isEmpty() ? 0 : 1,
                "email", u.email, "password", "", "FirstName", u.first, "first_name", u.first,
                "LastName", u.last, "last_name", u.last, "birthdate", u.birth, "birth_date", u.birth,
                "gender", u.gender, "status_msg", u.status, "profile_pic", u.pic, "fcm_token", u.fcm,
                "device_type", u.device, "is_email_verified", u.verified ? "1" : "0",
                "country", place(countries, u.country), "state", place(states, u.state), "city", place(cities, u.city));
    }

    /** The user rows of contacts, user lists and invitations. */
    static Map<String, Object> row(User u) {
        return map("Id", u.id, "FirstName", u.first, "LastName", u.last, "Email", u.email, "ProfilePic", u.pic,
                "StatusMsg", u.status, "Enable", 1, "LastLogin", u.lastLogin, "Birthdate", u.birth);
    }
}
