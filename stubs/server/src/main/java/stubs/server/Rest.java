// Stand-in for QuickChat's REST backend (tests and local runs): the app_api "user/..." endpoints,
// uploaded media under ".../uploads/<kind>/<file>" and the nearby-places search, on the JDK's HTTP server.
package stubs.server;

import static stubs.server.Store.Fail;
import static stubs.server.Store.Group;
import static stubs.server.Store.User;
import static stubs.server.Store.i;
import static stubs.server.Store.ids;
import static stubs.server.Store.map;
import static stubs.server.Store.now;
import static stubs.server.Store.ok;
import static stubs.server.Store.row;
import static stubs.server.Store.s;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers HTTP 200 with the app's response shape, and errors with a non-200 code and
 * {"success":false,"statusCode":code,"message":text}: the app treats any 200 as success.
 */
final class Rest implements HttpHandler {
    private final Store st;
    private final Gson gson = new Gson();

    /** One multipart/form-data part: file is null for a text field. */
    record Part(String file, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    /** The policy screen's page; this stand-in has no published policy of its own. */
    private static final String POLICY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head>"
            + "<body><h1>Privacy policy</h1><p>This page stands in for the published privacy policy of QuickChat.</p></body></html>";

    Rest(Store st) { this.st = st; }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        Object out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            int up = path.indexOf("/uploads/");
            if (up >= 0 && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring(up + 9));
                return;
            }
            if (path.endsWith("/privacy-policy") && ex.getRequestMethod().equals("GET")) {
                send(ex, 200, POLICY.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            synchronized (st) {
                out = path.endsWith("/nearbysearch/json") ? places(query(ex)) : route(ex, path, body);
            }
        } catch (Fail f) {
            code = f.code;
            out = map("success", false, "statusCode", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = map("success", false, "statusCode", 500, "message", "Internal server error");
            st.log.accept("REST " + path + " failed: " + e);
        }
        st.log.accept(ex.getRequestMethod() + " " + path + " -> " + code);
        send(ex, code, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        String[] p = rest.split("/");
        Path f = p.length == 2 && Arrays.asList(Store.KINDS).contains(p[0]) && !p[1].startsWith(".")
                ? st.uploads.resolve(p[0]).resolve(p[1]) : null;
        if (f == null || !Files.isRegularFile(f)) {
            send(ex, 404, "{\"success\":false,\"statusCode\":404,\"message\":\"File not found\"}".getBytes(),
                    "application/json");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(p[1]);
        send(ex, 200, Files.readAllBytes(f), type == null ? "application/octet-stream" : type);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                    p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** Bare [{name, latitude, longitude}] from the data file's places, nearest first, within radius metres. */
    private List<Map<String, Object>> places(Map<String, String> q) {
        double lat = Double.parseDouble(q.getOrDefault("lat", "0")), lng = Double.parseDouble(q.getOrDefault("lng", "0"));
        double radius = Double.parseDouble(q.getOrDefault("radius", "0"));
        return st.places.stream()
                .map(p -> map("name", s(p.get("name")), "latitude", ((Number) p.get("latitude")).doubleValue(),
                        "longitude", ((Number) p.get("longitude")).doubleValue()))
                .map(p -> { p.put("d", metres(lat, lng, (double) p.get("latitude"), (double) p.get("longitude"))); return p; })
                .filter(p -> radius <= 0 || (double) p.get("d") <= radius)
                .sorted(Comparator.comparingDouble(p -> (double) p.get("d")))
                .peek(p -> p.remove("d"))
                .collect(Collectors.toList());
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    private static String email(Object o) {
        String e = s(o).trim().toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid email address");
        return e;
    }

    @SuppressWarnings("unchecked")
    private Object route(HttpExchange ex, String path, byte[] body) {
        int k = path.indexOf("/user/");
        if (k < 0) throw new Fail(404, "Not found");
        String[] seg = path.substring(k + 6).split("/");
        String arg = seg.length > 1 ? seg[1] : "";
        String ctype = s(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Part> form = ctype.startsWith("multipart/") ? multipart(ctype, body) : Map.of();
        Map<String, Object> j = null;
        if (form.isEmpty() && body.length > 0) {
            try { j = gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class); }
            catch (RuntimeException e) { throw new Fail(400, "Invalid JSON body"); }
        }
        if (j == null) j = Map.of();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String op = ex.getRequestMethod() + " " + seg[0];
        switch (op) { // calls without an Authorization header
            case "POST signin": {
                String e = email(j.get("email"));
                User u = st.byEmail(e);
                if (u == null) u = st.newUser(e);
                u.fcm = s(j.get("fcm_token"));
                st.sendOtp(u);
                return ok("An OTP has been sent to your email", "data", st.auth(u, ""));
            }
            case "POST signup": {
                String e = email(j.get("email"));
                User u = st.byEmail(e);
                if (u != null && u.verified && !u.first.isEmpty()) throw new Fail(409, "This email is already registered");
                if (u == null) u = st.newUser(e);
                u.first = s(j.get("firstname")).trim();
                u.last = s(j.get("lastname")).trim();
                u.password = s(j.get("password"));
                u.device = s(j.get("device_type"));
                u.fcm = s(j.get("fcm_token"));
                st.sendOtp(u);
                return ok("Signed up successfully, an OTP has been sent to your email", "data", st.auth(u, ""));
            }
            case "POST verify-otp": {
                User u = st.user(j.get("id"));
                Integer code = st.otps.get(u.id);
                if (code == null || code != i(j.get("otp"))) throw new Fail(400, "Invalid OTP");
                st.otps.remove(u.id);
                u.verified = true;
                u.lastLogin = now();
                return ok("OTP verified successfully", "data", st.auth(u, st.newToken(u)));
            }
            case "POST social-login": { // the social token stands for the account: no provider to ask
                String key = s(j.get("social_type")) + ":" + s(j.get("socialMediaToken"));
                if (s(j.get("socialMediaToken")).isEmpty()) throw new Fail(400, "Social login token is required");
                User u = st.users.values().stream().filter(x -> x.social.equals(key)).findFirst().orElse(null);
                if (u == null) (u = st.newUser("")).social = key;
                u.fcm = s(j.get("fcm_token"));
                u.verified = true;
                u.lastLogin = now();
                return ok("Logged in successfully", "data", st.auth(u, st.newToken(u)));
            }
            case "POST forgot-password": {
                User u = st.byEmail(email(query(ex).get("email")));
                if (u == null) throw new Fail(404, "No account found for this email");
                st.sendOtp(u);
                return ok("An OTP has been sent to your email", "data", u.id);
            }
            case "PATCH reset-password": {
                User u = st.user(j.get("id"));
                if (s(j.get("password")).isEmpty()) throw new Fail(400, "Password is required");
                u.password = s(j.get("password"));
                return ok("Password reset successfully");
            }
            case "GET get-version-history":
                return ok("", "data", st.versions);
            case "GET country":
                return ok("", "data", Store.geoRows(st.countries, null, 0));
            case "GET state":
                return ok("", "data", Store.geoRows(st.states, "country", i(arg)));
            case "GET city":
                return ok("", "data", Store.geoRows(st.cities, "state", i(arg)));
            default:
        }
        User me = st.byToken(auth);
        switch (op) {
            case "POST change-password": {
                String old = s(j.get("oldPassword")), pw = s(j.get("newPassword"));
                if (!me.password.isEmpty() && !me.password.equals(old)) throw new Fail(400, "Old password is incorrect");
                if (pw.isEmpty()) throw new Fail(400, "New password is required");
                if (!pw.equals(s(j.get("confirmPassword")))) throw new Fail(400, "Passwords do not match");
                me.password = pw;
                return ok("Password changed successfully");
            }
            case "POST logout":
                st.tokens.remove(Store.bare(auth));
                me.fcm = "";
                return ok("Logged out successfully");
            case "DELETE delete-account":
                st.deleteUser(me);
                return ok("Account deleted successfully");
            case "GET get-profile":
                return ok("", "data", st.auth(me, Store.bare(auth)));
            case "PATCH update-profile": {
                if (form.containsKey("firstname")) me.first = form.get("firstname").text();
                if (form.containsKey("lastname")) me.last = form.get("lastname").text();
                if (form.containsKey("birthdate")) me.birth = form.get("birthdate").text();
                if (form.containsKey("gender")) me.gender = form.get("gender").text();
                if (form.containsKey("statusmsg")) me.status = form.get("statusmsg").text();
                if (form.containsKey("country")) me.country = i(form.get("country").text());
                if (form.containsKey("state")) me.state = i(form.get("state").text());
                if (form.containsKey("city")) me.city = i(form.get("city").text());
                Part pic = form.get("profile_pic");
                if (pic != null && pic.data.length > 0) me.pic = st.save("profiles", pic.file, pic.data);
                return ok("Profile updated successfully", "data", st.auth(me, Store.bare(auth)));
            }
            case "GET get-user-details": {
                User o = st.user(arg);
                List<Map<String, Object>> common = st.groups.values().stream()
                        .filter(g -> g.members.contains(me.id) && g.members.contains(o.id))
                        .map(g -> map("Id", g.id, "GroupName", g.name, "GroupImage", g.image)).collect(Collectors.toList());
                return ok("", "type", "", "data", map("Id", o.id, "FirstName", o.first, "LastName", o.last,
                        "StatusMsg", o.status, "ProfilePic", o.pic, "CommonGroups", common));
            }
            case "POST get-user-list": { // people to befriend: no self, friends, pending requests or blocks
                int page = Math.max(1, i(j.get("page"))), limit = i(j.get("limit")) > 0 ? i(j.get("limit")) : 10;
                String q = s(j.get("search")).trim().toLowerCase();
                List<User> all = st.users.values().stream()
                        .filter(o -> o.id != me.id && !st.isFriend(me.id, o.id) && !st.blockedEither(me.id, o.id)
                                && st.pending(me.id, o.id) == null && st.pending(o.id, me.id) == null
                                && (o.name() + " " + o.email).toLowerCase().contains(q))
                        .collect(Collectors.toList());
                List<Map<String, Object>> rows = all.stream().skip((long) (page - 1) * limit).limit(limit)
                        .map(Store::row).collect(Collectors.toList());
                return ok("", "type", "", "page", page, "limit", limit,
                        "totalPages", (all.size() + limit - 1) / limit, "totalRecords", all.size(), "data", rows);
            }
            case "POST invite": { // by id (friend request) or by e-mail (request if the address has an account)
                if (j.containsKey("receiveremail")) {
                    String e = email(j.get("receiveremail"));
                    User to = st.byEmail(e);
                    if (to == null) {
                        st.log.accept("invitation e-mail to " + e + " from user " + me.id + " (not sent: no mail here)");
                        return ok("Invitation sent successfully");
                    }
                    return ok(st.request(me, to));
                }
                return ok(st.request(me, st.user(j.get("receiverid"))));
            }
            case "GET invitation-sent-list":
                return ok("", "type", "", "data", st.requests.stream().filter(r -> r.from == me.id)
                        .map(r -> map("SenderId", r.from, "ReceiverId", r.to, "RequestStatus", 0,
                                "receiver", row(st.other(r.to)))).collect(Collectors.toList()));
            case "GET invitation-received-list":
                return ok("", "type", "", "data", st.requests.stream().filter(r -> r.to == me.id)
                        .map(r -> map("SenderId", r.from, "ReceiverId", r.to, "RequestStatus", 0,
                                "sender", row(st.other(r.from)))).collect(Collectors.toList()));
            case "POST accept-invitation":
            case "POST reject-invitation": {
                Store.Req r = st.pending(i(j.get("senderid")), me.id);
                if (r == null) throw new Fail(404, "Friend request not found");
                st.requests.remove(r);
                st.inviteCount(me.id);
                if (op.startsWith("POST reject")) return ok("Friend request rejected");
                st.friends.add(Store.pair(r.from, me.id));
                st.push(r.from, "accept_request", "message", me.name() + " accepted your friend request",
                        "profile_pic", me.pic, "userId", "" + me.id, "name", me.name());
                return ok("Friend request accepted");
            }
            case "POST withdraw-invitation": {
                Store.Req r = st.pending(me.id, i(j.get("receiverid")));
                if (r == null) throw new Fail(404, "Friend request not found");
                st.requests.remove(r);
                st.inviteCount(r.to);
                return ok("Friend request withdrawn");
            }
            case "GET get-contact-list":
                return ok("", "type", "", "data", st.users.values().stream().filter(o -> st.isFriend(me.id, o.id))
                        .map(o -> { Map<String, Object> m = row(o);
                            m.put("isBlocked", st.blocks.contains(Store.directed(me.id, o.id)));
                            m.put("isSelected", false);
                            return m; }).collect(Collectors.toList()));
            case "GET get-blocked-user-list":
                return ok("", "type", "", "data", st.users.values().stream()
                        .filter(o -> st.blocks.contains(Store.directed(me.id, o.id)))
                        .map(o -> map("Id", "" + o.id, "FullName", o.name(), "Email", o.email, "ProfilePic", o.pic))
                        .collect(Collectors.toList()));
            case "POST block":
            case "POST unblock":
                st.block(me.id, i(arg), op.equals("POST block"));
                return ok(op.equals("POST block") ? "User blocked successfully" : "User unblocked successfully");
            case "POST create-group": {
                Group g = new Group();
                g.name = form.containsKey("groupname") ? form.get("groupname").text() : "";
                if (g.name.isEmpty()) throw new Fail(400, "Group name is required");
                g.members.add(me.id);
                if (form.containsKey("members"))
                    for (int id : ids(form.get("members").text())) if (st.users.containsKey(id)) g.members.add(id);
                g.id = ++st.groupSeq;
                g.admin = me.id;
                g.created = g.updated = now();
                Part pic = form.get("profile");
                if (pic != null && pic.data.length > 0) g.image = st.save("profiles", pic.file, pic.data);
                st.groups.put(g.id, g);
                for (int m : g.members) if (m != me.id) st.push(m, "create_group", "groupId", "" + g.id,
                        "groupName", g.name, "message", me.name() + " added you to " + g.name, "groupProfile", g.image);
                return ok("Group created successfully");
            }
            case "PATCH update-group-profile": { // userids = "\"7,9\"" added (toadd=1) or removed (toadd=0)
                Group g = st.groups.get(form.containsKey("groupid") ? i(form.get("groupid").text()) : 0);
                if (g == null) throw new Fail(404, "Group not found");
                if (!g.members.contains(me.id)) throw new Fail(403, "You are not a member of this group");
                List<Integer> who = form.containsKey("userids") ? ids(form.get("userids").text()) : List.of();
                if (!who.isEmpty() && g.admin != me.id) throw new Fail(403, "Only the admin can change the members");
                boolean add = !form.containsKey("toadd") || !form.get("toadd").text().equals("0"), changed = false;
                Set<Integer> added = new LinkedHashSet<>();
                for (int id : who) {
                    if (add && st.users.containsKey(id) && g.members.add(id)) added.add(id);
                    else if (!add && id != g.admin) changed |= st.leave(g, id);
                }
                String name = form.containsKey("groupname") ? form.get("groupname").text() : "";
                if (!name.isEmpty()) g.name = name;
                Part pic = form.get("profile");
                if (pic != null && pic.data.length > 0) g.image = st.save("profiles", pic.file, pic.data);
                g.updated = now();
                for (int m : g.members) if (m != me.id) st.push(m, added.contains(m) ? "create_group" : "update_group",
                        "groupId", "" + g.id, "groupName", g.name, "groupProfile", g.image,
                        "message", me.name() + (added.contains(m) ? " added you to " : " updated ") + g.name);
                return ok("Group updated successfully", "type", "", "data", map("isAddOrRemovePerformed",
                        changed || !added.isEmpty(), "groupId", "" + g.id, "groupName", g.name,
                        "groupProfile", g.image, "ParticipantsId", new ArrayList<>(g.members)));
            }
            default:
                throw new Fail(404, "Not found");
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE),
            FILE = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    static Map<String, Part> multipart(String ctype, byte[] b) {
        Map<String, Part> parts = new HashMap<>();
        byte[] delim = ("--" + ctype.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int p = indexOf(b, delim, 0);
        while (p >= 0 && p + delim.length + 2 <= b.length && b[p + delim.length] != '-') {
            int start = p + delim.length + 2, next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (n.find()) parts.put(n.group(1), new Part(f.find() ? f.group(1) : null,
                    Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2))));
            p = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int k = 0; k < x.length; k++) if (b[i + k] != x[k]) continue outer;
            return i;
        }
        return -1;
    }
}
