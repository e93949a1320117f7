// Stand-in for QuickChat's socket.io backend (tests and local runs): the events of the app's
// SocketHelper (one-to-one chat) and GroupSocketHelper (groups), served by netty-socketio.
package stubs.server;

import static stubs.server.Store.Group;
import static stubs.server.Store.Msg;
import static stubs.server.Store.User;
import static stubs.server.Store.i;
import static stubs.server.Store.ids;
import static stubs.server.Store.map;
import static stubs.server.Store.s;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Every event is answered through its ack with one JSON value. Sockets carry no identity on
 * connect: a socket is bound to the user whose own id a payload names (senderId, userId, ...), and
 * joins the room "u<id>"; group sockets join "g<groupId>" on join-group.
 */
final class Sockets {
    interface Handler { Object on(SocketIOClient c, Map<String, Object> d); }

    final SocketIOServer io;
    private final Store st;
    private final Map<UUID, Integer> userOf = new HashMap<>(), watching = new HashMap<>();

    Sockets(Store st, int port) {
        this.st = st;
        Configuration cfg = new Configuration();
        cfg.setPort(port);
        cfg.setAckMode(AckMode.MANUAL);
        cfg.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(cfg);
        io.addConnectListener(c -> st.log.accept("socket " + c.getSessionId() + " connected, Engine.IO " + c.getEngineIOVersion()));
        io.addDisconnectListener(c -> { synchronized (st) { watching.remove(c.getSessionId()); unbind(c); } });
        oneToOne();
        groups();
        io.start();
    }

    void stop() { io.stop(); }

    @SuppressWarnings("unchecked")
    private void on(String ev, Handler h) {
        io.addEventListener(ev, Map.class, (c, d, ack) -> reply(ev, ack, () -> h.on(c, d == null ? Map.of() : d)));
    }

    private void reply(String ev, AckRequest ack, Supplier<Object> f) {
        Object r;
        try { synchronized (st) { r = f.get(); } }
        catch (RuntimeException e) {
            st.log.accept("socket " + ev + " failed: " + e);
            r = map("success", false, "message", String.valueOf(e.getMessage()));
        }
        if (ack.isAckRequested()) ack.sendAckData(r);
    }

    void toUser(int uid, String ev, Object data) { io.getRoomOperations("u" + uid).sendEvent(ev, data); }

    /** Binds the socket to a known user id; returns the id as given. */
    private int bind(SocketIOClient c, Object id) {
        int uid = i(id);
        Integer cur = userOf.get(c.getSessionId());
        if (uid <= 0 || !st.users.containsKey(uid) || (cur != null && cur == uid)) return uid;
        if (cur != null) unbind(c);
        userOf.put(c.getSessionId(), uid);
        c.joinRoom("u" + uid);
        setOnline(st.users.get(uid), true);
        return uid;
    }

    private void unbind(SocketIOClient c) {
        Integer uid = userOf.remove(c.getSessionId());
        if (uid == null) return;
        c.leaveRoom("u" + uid);
        if (!userOf.containsValue(uid) && st.users.containsKey(uid)) setOnline(st.users.get(uid), false);
    }

    /** user-status-changed goes only to sockets whose last get-user-status asked about this user. */
    private void setOnline(User u, boolean online) {
        if (u.online == online) return;
        u.online = online;
        for (SocketIOClient c : io.getAllClients())
            if (Integer.valueOf(u.id).equals(watching.get(c.getSessionId())))
                c.sendEvent("user-status-changed", map("success", true, "isOnline", online, "userId", u.id));
    }

    private static boolean bool(Object o) { return Boolean.TRUE.equals(o) || "true".equals(s(o)); }

    private static List<?> list(Object o) { return o instanceof List<?> l ? l : List.of(); }

    private static Map<String, Object> result(boolean ok, String message) { return map("success", ok, "message", message); }

    private void delivered(Msg m) {
        if (m.delivered) return;
        m.delivered = true;
        toUser(m.from, "message_delivered", map("sender_id", m.from, "receiver_id", m.to, "message_id", "" + m.id));
    }

    /** Why me can't message to, or null. */
    private String cannotSend(int me, int to) {
        if (!st.users.containsKey(me) || !st.users.containsKey(to)) return "User not found";
        return st.blockedEither(me, to) ? "You can't send messages to this user" : null;
    }

    private static Map<String, Object> blank(int from, int to) {
        Msg m = new Msg();
        m.from = from;
        m.to = to;
        return Store.model(m);
    }

    /** Pushes get-messages to the receiver and queues the would-be FCM message. */
    private void deliver(int me, int to, Object payload, String pushType, String text) {
        toUser(to, "get-messages", payload);
        User u = st.other(me);
        st.push(to, pushType, "userId", "" + me, "name", u.name(), "profile_pic", u.pic, "message", text);
    }

    private void oneToOne() {
        on("userConnected", (c, d) -> { bind(c, d.get("senderId")); return result(true, "User connected"); });
        on("verify-authorization", (c, d) -> {
            Integer id = st.tokens.get(Store.bare(s(d.get("token"))));
            if (id == null || !st.users.containsKey(id)) return result(false, "Unauthorized access");
            bind(c, id);
            return result(true, "Authorization verified successfully");
        });
        on("user-list", (c, d) -> { // conversations, newest first
            int me = bind(c, d.get("id"));
            Map<Integer, Msg> last = new LinkedHashMap<>();
            for (Msg m : st.msgs) if ((m.from == me || m.to == me) && !m.hidden.contains(me)) {
                int o = m.from == me ? m.to : m.from;
                last.remove(o);
                last.put(o, m);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            last.forEach((o, m) -> {
                User u = st.users.get(o);
                if (u == null) return;
                long unread = st.msgs.stream().filter(x -> x.from == o && x.to == me && !x.read && !x.hidden.contains(me)).count();
                rows.add(0, map("id", "" + o, "name", u.name(), "profile_pic", u.pic, "unread_count", (int) unread,
                        "last_message_id", m.id, "role_id", 0, "last_message", Store.model(m), "created_at", m.at,
                        "is_blocked", st.blockedEither(me, o)));
            });
            return rows;
        });
        on("get-homepage-data", (c, d) -> map("success", true, "invitationReadCount", st.unreadInvites(bind(c, d.get("userid")))));
        on("mark-invitation-request-as-read", (c, d) -> {
            int me = bind(c, d.get("userid"));
            st.requests.stream().filter(r -> r.to == me).forEach(r -> r.read = true);
            return map("success", true, "invitationReadCount", 0);
        });
        on("chat-history", (c, d) -> { // pages of 20, newest first
            int me = bind(c, d.get("senderId")), other = i(d.get("receiverId")), page = Math.max(1, i(d.get("page")));
            List<Msg> all = st.msgs.stream().filter(m -> st.between(m, me, other) && !m.hidden.contains(me))
                    .collect(Collectors.toList());
            Collections.reverse(all);
            return map("success", true, "history", all.stream().skip((page - 1) * 20L).limit(20).map(Store::model)
                    .collect(Collectors.toList()), "hasMore", all.size() > page * 20);
        });
        // (receiverId, senderId, messageId): the app mixes up the first two, so only the message id counts.
        io.addMultiTypeEventListener("mark_messages_delivered", (c, a, ack) -> reply("mark_messages_delivered", ack, () -> {
            Msg m = a.size() > 2 ? st.msg(st.msgs, i(a.get(2))) : null;
            Integer me = userOf.get(c.getSessionId());
            if (m != null && (me == null || me == m.to)) delivered(m);
            return result(true, "");
        }), Object.class, Object.class, Object.class);
        // (otherId, meId): everything other sent me is read.
        io.addMultiTypeEventListener("mark_messages_read", (c, a, ack) -> reply("mark_messages_read", ack, () -> {
            int other = i(a.get(0)), me = bind(c, a.size() > 1 ? a.get(1) : null);
            for (Msg m : st.msgs) if (m.from == other && m.to == me && !m.read) { m.read = true; delivered(m); }
            return result(true, "");
        }), Object.class, Object.class);
        on("typing", (c, d) -> {
            int me = bind(c, d.get("sender_id")), to = i(d.get("receiver_id"));
            toUser(to, "typing", map("sender_id", me, "receiver_id", to, "typingStatus", bool(d.get("typingStatus"))));
            return result(true, "");
        });
        on("sent-message", (c, d) -> {
            int me = bind(c, d.get("senderId")), to = i(d.get("receiverId"));
            String why = cannotSend(me, to);
            if (why != null) return Store.failed(blank(me, to), why);
            // Text bodies are kept and handed out percent-encoded; the push encodes its text itself.
            Msg m = st.add(st.msgs, me, to, s(d.get("media_type")).isEmpty() ? "T" : s(d.get("media_type")), Store.encode(s(d.get("body"))));
            Map<String, Object> out = Store.model(m);
            deliver(me, to, out, "new_message", s(d.get("body")));
            return out;
        });
        on("sent-files", (c, d) -> { // {senderId, receiverId, media_type?, name:[..], base64Data:["data:<mime>;base64,.."]}
            int me = bind(c, d.get("senderId")), to = i(d.get("receiverId"));
            List<?> names = list(d.get("name")), data = list(d.get("base64Data"));
            String why = data.isEmpty() ? "No file received" : cannotSend(me, to);
            if (why != null) return List.of(Store.failed(blank(me, to), why));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int k = 0; k < data.size(); k++)
                out.add(Store.model(st.addFile(st.msgs, me, to, s(d.get("media_type")),
                        k < names.size() ? s(names.get(k)) : "", s(data.get(k)))));
            deliver(me, to, out, "sent_file", "Sent you a file");
            return out;
        });
        on("send-location", (c, d) -> {
            int me = bind(c, d.get("senderId")), to = i(d.get("receiverId"));
            String why = cannotSend(me, to);
            if (why != null) return Store.failed(blank(me, to), why);
            Msg m = st.add(st.msgs, me, to, "L", "");
            m.lat = s(d.get("latitude"));
            m.lng = s(d.get("longitude"));
            Map<String, Object> out = Store.model(m);
            deliver(me, to, out, "shared_location", "Shared a location");
            return out;
        });
        on("delete-message", (c, d) -> { // messageId "12,15": gone from the requester's view
            int me = bind(c, d.get("senderId")), other = i(d.get("receiverId")), n = 0;
            for (int id : ids(d.get("messageId"))) {
                Msg m = st.msg(st.msgs, id);
                if (m != null && st.between(m, me, other) && m.hidden.add(me)) n++;
            }
            return n > 0 ? result(true, "Message deleted successfully") : result(false, "Message not found");
        });
        on("clear-chat", (c, d) -> {
            int me = bind(c, d.get("senderId")), other = i(d.get("receiverId"));
            st.msgs.stream().filter(m -> st.between(m, me, other)).forEach(m -> m.hidden.add(me));
            return result(true, "Chat cleared successfully");
        });
        on("block-user", (c, d) -> {
            int me = bind(c, d.get("requestedBy"));
            for (int id : ids(d.get("userIdsToBlock"))) st.block(me, id, true);
            return map("success", true, "message", "User blocked successfully", "isAvailable", false);
        });
        on("unblock-users", (c, d) -> {
            int me = bind(c, d.get("requestedBy"));
            boolean free = true;
            for (int id : ids(d.get("userIdsToUnblock"))) { st.block(me, id, false); free &= !st.blockedEither(me, id); }
            return map("success", true, "message", "User unblocked successfully", "isAvailable", free);
        });
        on("remove-user", (c, d) -> { // unfriend
            int me = bind(c, d.get("requestedBy"));
            return st.friends.remove(Store.pair(me, i(d.get("userToBeRemoved"))))
                    ? result(true, "Contact removed successfully") : result(false, "This user is not in your contacts");
        });
        on("available-to-chat", (c, d) -> {
            int me = bind(c, d.get("senderId")), o = i(d.get("receiverId"));
            return map("success", true, "message", "", "isAvailable", st.users.containsKey(o) && !st.blockedEither(me, o));
        });
        on("get-user-status", (c, d) -> {
            int uid = i(d.get("userId"));
            watching.put(c.getSessionId(), uid);
            return map("success", true, "isOnline", st.other(uid).online);
        });
        on("update-user-status", (c, d) -> {
            int me = bind(c, d.get("userId"));
            if (st.users.containsKey(me)) setOnline(st.users.get(me), bool(d.get("isOnline")));
            return result(true, "");
        });
    }

    private Group member(Object groupId, int me) {
        Group g = st.groups.get(i(groupId));
        return g != null && g.members.contains(me) ? g : null;
    }

    private void leaveRoom(int uid, int gid) {
        for (SocketIOClient c : io.getRoomOperations("u" + uid).getClients()) c.leaveRoom("g" + gid);
    }

    private Map<String, Object> blankGroup(int from, int gid) {
        Msg m = new Msg();
        m.from = from;
        m.to = gid;
        return st.groupModel(m);
    }

    /** get-group-messages to the group's room (not the sending socket), and would-be FCM messages to the other members. */
    private void deliver(SocketIOClient c, Group g, int me, Object payload, String pushType, String text) {
        io.getRoomOperations("g" + g.id).sendEvent("get-group-messages", c, payload);
        for (int u : g.members) if (u != me) st.push(u, pushType, "groupId", "" + g.id,
                "senderName", st.other(me).name(), "groupName", g.name, "message", text, "groupProfile", g.image);
    }

    private Map<String, Object> groupRow(Group g, int me) {
        List<Msg> seen = st.groupMsgs.stream().filter(m -> m.to == g.id && !m.hidden.contains(me)).collect(Collectors.toList());
        Msg last = seen.isEmpty() ? null : seen.get(seen.size() - 1);
        int read = g.readUpTo.getOrDefault(me, 0);
        Map<String, Object> lm = last != null ? st.groupModel(last) : blankGroup(0, g.id);
        if (last == null) { lm.put("sender_id", ""); lm.put("media_type", ""); lm.put("created_at", ""); }
        User a = st.other(g.admin);
        return map("groupId", g.id, "groupName", g.name, "groupImage", g.image, "adminId", g.admin,
                "unreadMessage", (int) seen.stream().filter(m -> m.from != me && m.id > read).count(),
                "admin", map("firstName", a.first, "lastName", a.last, "profilePic", a.pic), "lastMessage", lm,
                "_at", last != null ? last.at : g.created);
    }

    private Map<String, Object> groupData(Group g, int me) {
        return map("Id", g.id, "GroupName", g.name,
                "ParticipantsId", g.members.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "AdminId", g.admin, "GroupImage", g.image, "CreatedAt", g.created, "UpdatedAt", g.updated,
                "participants", g.members.stream().map(id -> { User u = st.other(id);
                    return map("Id", id, "FirstName", u.first, "LastName", u.last, "ProfilePic", u.pic,
                            "StatusMsg", u.status, "isAdmin", id == g.admin, "isFriend", st.isFriend(me, id)); })
                        .collect(Collectors.toList()));
    }

    private void groups() {
        on("group-list", (c, d) -> { // the user's groups, latest activity first
            int me = bind(c, d.get("userId"));
            if (!st.users.containsKey(me)) return map("success", false, "message", "User not found", "groupList", List.of());
            List<Map<String, Object>> rows = st.groups.values().stream().filter(g -> g.members.contains(me))
                    .map(g -> groupRow(g, me)).collect(Collectors.toList());
            rows.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("_at")).reversed());
            rows.forEach(r -> r.remove("_at"));
            return map("success", true, "message", "", "groupList", rows);
        });
        on("join-group", (c, d) -> {
            Group g = member(d.get("groupId"), bind(c, d.get("userId")));
            if (g == null) return map("success", false, "message", "You are not a member of this group", "room", "");
            c.joinRoom("g" + g.id);
            return map("success", true, "message", "Joined the group", "room", "g" + g.id);
        });
        on("get-group-profile", (c, d) -> {
            int me = bind(c, d.get("userId"));
            Group g = member(d.get("groupId"), me);
            return g == null ? map("success", false, "message", "Group not found", "groupData", groupData(new Group(), me))
                    : map("success", true, "message", "", "groupData", groupData(g, me));
        });
        on("remove-group-user", (c, d) -> { // admin only; user-removed goes to the room and the removed user
            int me = bind(c, d.get("requestedBy")), who = i(d.get("userIdToRemove"));
            Group g = st.groups.get(i(d.get("groupId")));
            if (g == null) return result(false, "Group not found");
            if (g.admin != me) return result(false, "Only the admin can remove members");
            if (who == me || !st.leave(g, who)) return result(false, "This user can't be removed");
            leaveRoom(who, g.id);
            Map<String, Object> ev = map("groupId", g.id, "removedUserId", who,
                    "message", st.other(me).name() + " removed " + st.other(who).name());
            io.getRoomOperations("g" + g.id).sendEvent("user-removed", ev);
            toUser(who, "user-removed", ev);
            return result(true, "Member removed successfully");
        });
        on("group-chat-history", (c, d) -> { // [GroupMessage], newest first, no paging
            int me = bind(c, d.get("userId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return List.of();
            List<Map<String, Object>> r = st.groupMsgs.stream().filter(m -> m.to == g.id && !m.hidden.contains(me))
                    .map(st::groupModel).collect(Collectors.toList());
            Collections.reverse(r);
            return r;
        });
        on("sent-group-message", (c, d) -> { // {groupId, senderId, message} -> GroupMessage
            int me = bind(c, d.get("senderId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return Store.failed(blankGroup(me, i(d.get("groupId"))), "You are not a member of this group");
            Msg m = st.add(st.groupMsgs, me, g.id, "T", Store.encode(s(d.get("message"))));
            Map<String, Object> out = st.groupModel(m);
            deliver(c, g, me, out, "group_new_message", s(d.get("message")));
            return out;
        });
        // {groupId, senderId, media_type?: "I"/"A"/"V"/"D", name:["file.ext"], base64Data:["data:<mime>;base64,<b64>"]}
        // -> [GroupMessage]; without media_type the type follows the mime.
        on("sent-group-files", (c, d) -> {
            int me = bind(c, d.get("senderId"));
            Group g = member(d.get("groupId"), me);
            List<?> names = list(d.get("name")), data = list(d.get("base64Data"));
            if (g == null || data.isEmpty())
                return List.of(Store.failed(blankGroup(me, i(d.get("groupId"))), g == null ? "You are not a member of this group" : "No file received"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int k = 0; k < data.size(); k++)
                out.add(st.groupModel(st.addFile(st.groupMsgs, me, g.id, s(d.get("media_type")),
                        k < names.size() ? s(names.get(k)) : "", s(data.get(k)))));
            deliver(c, g, me, out, "sent_group_file", "Sent a file");
            return out;
        });
        // {groupId, senderId, latitude, longitude} -> GroupMessage (media_type "L")
        on("send-group-location", (c, d) -> {
            int me = bind(c, d.get("senderId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return Store.failed(blankGroup(me, i(d.get("groupId"))), "You are not a member of this group");
            Msg m = st.add(st.groupMsgs, me, g.id, "L", "");
            m.lat = s(d.get("latitude"));
            m.lng = s(d.get("longitude"));
            Map<String, Object> out = st.groupModel(m);
            deliver(c, g, me, out, "sent_group_location", "Shared a location");
            return out;
        });
        // {groupId, senderId, messageId:"a,b"} -> {success, message}; gone from the requester's view
        on("delete-group-messages", (c, d) -> {
            int me = bind(c, d.get("senderId")), gid = i(d.get("groupId")), n = 0;
            for (int id : ids(d.get("messageId"))) {
                Msg m = st.msg(st.groupMsgs, id);
                if (m != null && m.to == gid && m.hidden.add(me)) n++;
            }
            return n > 0 ? result(true, "Message deleted successfully") : result(false, "Message not found");
        });
        // {groupId, userId} -> {success, message, admin_id}; the first remaining member becomes admin
        on("leave-group", (c, d) -> {
            int me = bind(c, d.get("userId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return map("success", false, "message", "You are not a member of this group", "admin_id", 0);
            st.leave(g, me);
            leaveRoom(me, g.id);
            if (g.members.isEmpty()) {
                st.groups.remove(g.id);
                st.groupMsgs.removeIf(m -> m.to == g.id);
            }
            return map("success", true, "message", "You left the group", "admin_id", g.admin);
        });
        // {groupId, userId} -> {success, message}; clears the requester's view only
        on("clear-group-chat", (c, d) -> {
            int me = bind(c, d.get("userId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return result(false, "You are not a member of this group");
            st.groupMsgs.stream().filter(m -> m.to == g.id).forEach(m -> m.hidden.add(me));
            return result(true, "Chat cleared successfully");
        });
        on("mark-group-messages-as-read", (c, d) -> { // {userId, groupId}
            int me = bind(c, d.get("userId"));
            Group g = member(d.get("groupId"), me);
            if (g == null) return result(false, "You are not a member of this group");
            g.readUpTo.put(me, st.groupMsgs.stream().filter(m -> m.to == g.id).mapToInt(m -> m.id).max().orElse(0));
            return result(true, "");
        });
    }
}
