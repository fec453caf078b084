// Stand-in for the app's server: private messages (peer uid "0" = system messages).
// Not the real service.
// Params of the paths only declared in HnLiveUrl: /msg/getChat page; /msg/clearUnread -; /msg/removeUserChat uid.
// /msg/getSystemMsg page: the system channel (peer "0"), newest first; reading it clears its unread count.
// A sent message is pushed to the receiver's notify socket as send_pri_msg.
package stubserver;

import stubserver.State.Message;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.now;
import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

/**
 * Registers the private-message routes on the stub server, all working on the shared State:
 * messages sit in one list, unread counts live under "receiver|sender" keys, and each "owner|peer"
 * clear mark hides that owner's messages whose id is not above it, so reading a thread, building
 * the chat list and removing a chat all go through those same keys.
 */
class MessageRoutes {
    static void install(StubServer s) {
        State st = s.st;

        s.on("/msg/getMsgDetail", r -> {
            User me = r.me();
            String peer = r.p("uid");
            Map<String, Object> g = peerInfo(st, peer);
            st.unread.remove(me.uid + "|" + peer);
            List<Message> all = thread(st, me.uid, peer);
            List<Object> rows = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) { // newest first for paging
                Message m = all.get(i);
                rows.add(o("id", m.id, "uid", m.from, "add_time", str(m.time), "msg_content", m.content));
            }
            Map<String, Object> p = page(rows, r.page());
            @SuppressWarnings("unchecked") List<Object> items = (List<Object>) p.get("items");
            java.util.Collections.reverse(items); // each page in time order
            return o("is_follow", me.follows.contains(peer) ? "1" : "0", "my_info", o("uid", me.uid, "nick", me.nick, "avatar", me.avatar),
                    "g_info", g, "msg_list", p);
        });

        s.on("/msg/sendMsg", r -> {
            User me = r.me();
            User to = st.userOrFail(r.p("uid"));
            String word = r.p("word", "content");
            if (to == me) throw err(201, "不能给自己发私信");
            if (word.length() > 500) throw err(201, "消息过长");
            Message m = add(st, me.uid, to.uid, word);
            s.ws.toUser(to.uid, "send_pri_msg", o("user_info", o("uid", me.uid, "nick", me.nick, "avatar", me.avatar),
                    "to_uid", to.uid, "content", o("word", word, "add_time", str(m.time), "id", m.id)));
            return o("id", m.id, "msg_content", word, "add_time", str(m.time));
        });

        s.on("/msg/quitMessageDetail", r -> {
            st.unread.remove(r.me().uid + "|" + r.p("uid"));
            return null;
        });

        s.on("/msg/getChat", r -> {
            User me = r.me();
            Map<String, Message> last = new LinkedHashMap<>();
            for (Message m : st.messages) {
                String peer = m.from.equals(me.uid) ? m.to : m.to.equals(me.uid) ? m.from : null;
                if (peer != null && State.parse(m.id) > st.cleared.getOrDefault(me.uid + "|" + peer, 0L)) {
                    last.remove(peer);
                    last.put(peer, m);
                }
            }
            List<Object> rows = new ArrayList<>();
            List<Map.Entry<String, Message>> es = new ArrayList<>(last.entrySet());
            for (int i = es.size() - 1; i >= 0; i--) {
                String peer = es.get(i).getKey();
                Message m = es.get(i).getValue();
                Map<String, Object> row = peerInfo(st, peer);
                row.put("last_msg", m.content);
                row.put("update_time", str(m.time));
                row.put("unread_num", str(st.unread.getOrDefault(me.uid + "|" + peer, 0L)));
                rows.add(row);
            }
            return o("chat_list", page(rows, r.page()), "unread_count", str(st.unreadTotal(me.uid)));
        });

        s.on("/msg/getSystemMsg", r -> { // page -> d.msg_list{page, pagetotal, total, items[{id, content, add_time}]}, newest first
            User me = r.me();
            st.unread.remove(me.uid + "|0");
            List<Message> all = thread(st, me.uid, "0");
            List<Object> rows = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) rows.add(o("id", all.get(i).id, "content", all.get(i).content, "add_time", str(all.get(i).time)));
            Map<String, Object> p = page(rows, r.page());
            return o("msg_list", o("page", str(r.page()), "pagetotal", str((Integer) p.get("pagetotal")), "total", str(rows.size()), "items", p.get("items")));
        });

        s.on("/msg/clearUnread", r -> {
            User me = r.me();
            st.unread.keySet().removeIf(k -> k.startsWith(me.uid + "|"));
            return null;
        });

        s.on("/msg/removeUserChat", r -> {
            User me = r.me();
            String peer = r.p("uid");
            st.cleared.put(me.uid + "|" + peer, st.seq); // messages with a later id stay visible
            st.unread.remove(me.uid + "|" + peer);
            return null;
        });
    }

    static Map<String, Object> peerInfo(State st, String peer) {
        if ("0".equals(peer)) return o("uid", "0", "nick", "系统消息", "avatar", "", "level", "1", "gender", "1", "is_vip", "0");
        User u = st.userOrFail(peer);
        return o("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "level", str(u.level()), "gender", u.gender, "is_vip", u.vip() ? "1" : "0");
    }

    /** Messages between two users (or the system and a user) still visible to the owner. */
    static List<Message> thread(State st, String owner, String peer) {
        long since = st.cleared.getOrDefault(owner + "|" + peer, 0L);
        return State.filter(st.messages, m -> State.parse(m.id) > since
                && ((m.from.equals(owner) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(owner))));
    }

    static Message add(State st, String from, String to, String content) {
        Message m = new Message();
        m.id = st.nextId();
        m.from = from;
        m.to = to;
        m.content = content;
        m.time = now();
        st.messages.add(m);
        st.unread.merge(to + "|" + from, 1L, Long::sum);
        return m;
    }

    /** A system message to a user (shown under peer "0"). */
    static Message system(State st, String uid, String content) {
        return add(st, "0", uid, content);
    }
}
