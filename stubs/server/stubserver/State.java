// Stand-in for the app's server: the in-memory state (loaded from seed.json) and the shared views
// of it that several route files use. Not the real service.
package stubserver;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.StubServer.err;
import static stubserver.StubServer.o;

public class State {
    // ------------------------------------------------------------------ records
    public static class User {
        public String uid, phone, password, nick, avatar = "", gender = "1", intro = "", openid, inviter;
        public String uniqueid = "", reject_msg = "", ali_account = "", ali_real_name = "";
        public long coin, dot, vip_expire, send_coin, get_dot, votes, watch_count, reg_time;
        public int auth; // 0 none, 1 reviewing, 2 passed, 3 rejected
        public boolean inspector, extend, forbidden, live_notify = true;
        public Map<String, String> auth_info = new LinkedHashMap<>();
        public Set<String> follows = new LinkedHashSet<>(), fieldControl = new LinkedHashSet<>(),
                bannedSay = new LinkedHashSet<>(), noticeOff = new LinkedHashSet<>(), claimed = new LinkedHashSet<>();

        public int level() {
            return 1 + (int) Math.min(98, send_coin / 500);
        }

        public int liveLevel() {
            return 1 + (int) Math.min(98, get_dot / 1000);
        }

        public boolean vip() {
            return vip_expire > now();
        }

        public boolean anchor() {
            return auth == 2;
        }
    }

    public static class Room {
        public String anchor, title = "", logo = "", address = "", recordId;
        public int type;
        public long price, start, end, gotDot, lastBeat;
        public boolean living;
        public Set<String> online = new LinkedHashSet<>(), viewers = new LinkedHashSet<>(), likes = new LinkedHashSet<>(),
                paid = new LinkedHashSet<>(), applicants = new LinkedHashSet<>(), accepted = new LinkedHashSet<>(),
                connected = new LinkedHashSet<>();
    }

    public static class Gift {
        public String id, name, detail = "", status = "1", icon, icon_gif = "", animation = "0";
        public long coin;
    }

    public static class Banner {
        public String location, src, target_type = "0", target_info = "";
    }

    public static class Video {
        public String id, uid, title = "", url = "", downloadUrl = "", bgUrl = "", actId = "", status = "0";
        public long time, shareCount, votes, reports;
        public Set<String> admirers = new LinkedHashSet<>();
    }

    public static class Comment { // video comments
        public String id, videoId, uid, comment, parentId = "";
        public long time;
    }

    public static class Act {
        public String actId, actName, status = "1", showPic = "", url = "";
        public int uploadLimit = 3;
    }

    public static class Article {
        public String id, uid, title = "", pic = "", content = "[]", tplId = "", musicId = "", autho = "1", status = "2";
        public long time, share;
        public boolean deleted;
        public Set<String> likes = new LinkedHashSet<>();
    }

    public static class AComment {
        public String id, articleId, uid, nick, avatar, content;
        public long createTime;
        public List<AReply> replies = new ArrayList<>();
    }

    public static class AReply {
        public String id, commentId, fromUid, fromNick, fromAvatar, toUid, toNick, content;
        public long createTime;
    }

    public static class Message {
        public String id, from, to, content;
        public long time;
    }

    /** One money movement: kind = gift | room_pay | barrage | recharge | exchange | vip | prize | card. */
    public static class Log {
        public String id, kind, from, to = "", name = "", icon = "", extra = "";
        public long coin, dot, time;
    }

    public static class Withdraw {
        public String id, uid, status = "0", money, handle_msg = "", account_type = "1", account, account_info;
        public long dot, add_time;
    }

    public static class Tape {
        public String id, uid, videoUrl, liveLogo, liveTitle;
        public long endTime;
        public boolean deleted;
    }

    /** A recharge order: status "0" pending (the payment stand-ins never pay), "1" paid. */
    public static class Order {
        public String id, uid, channel, status = "0";
        public long price, coin, time;
        public Map<String, Object> reply; // the d of /pay/pay
    }

    /** A song of the stand-in music catalogue; types = the billboard types (tabs) listing it. */
    public static class Song {
        public String song_id, title, author, pic = "", file_link;
        public long duration;
        public List<Integer> types = new ArrayList<>();
    }

    public static class Config {
        public String coin_name = "金币", dot_name = "U票", ree_viewing_time = "60", account_name = "账号", say_level = "1";
        public String recharge_type = "1", notice = "欢迎来到直播间，请文明聊天。";
        public long withdraw_rate = 10, custom_min_price = 1, custom_max_price = 5000, custom_coin = 10, barrage_price = 1,
                free_time = 30, votes_per_slot = 5, extend_percent = 5;
        public boolean auto_approve_anchor = true;
        public Map<String, String> app_version = new LinkedHashMap<>(), pages = new LinkedHashMap<>();
    }

    // ------------------------------------------------------------------ seed data
    public Config config = new Config();
    public List<User> users = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Act> acts = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<AComment> articleComments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Log> logs = new ArrayList<>();
    public List<Withdraw> withdraws = new ArrayList<>();
    public List<Tape> tapes = new ArrayList<>();
    public List<Map<String, String>> robots = new ArrayList<>(), rechargeList = new ArrayList<>(), vipList = new ArrayList<>(),
            exchangeList = new ArrayList<>(), prizes = new ArrayList<>(), taskSlots = new ArrayList<>(), extendActs = new ArrayList<>();
    public List<JsonElement> articleTemplates = new ArrayList<>();
    public List<Song> songs = new ArrayList<>();

    // ------------------------------------------------------------------ runtime only
    public transient String base = "", wsBase = "";
    public transient Map<String, String> sessions = new HashMap<>();      // token -> uid
    public transient Map<String, byte[]> files = new LinkedHashMap<>();    // served under /app/files/
    public transient Map<String, String> smsCodes = new HashMap<>();       // phone -> last code sent
    public transient Map<String, Map<String, String>> regKeys = new HashMap<>(); // register key -> {phone, password, invite}
    public transient Map<String, Long> unread = new HashMap<>();           // owner|peer -> count
    public transient Map<String, Long> cleared = new HashMap<>();          // owner|peer -> last message id when the chat was removed
    public transient Map<String, String> withdrawKeys = new HashMap<>();   // uid -> key for rebinding
    public transient List<Map<String, Object>> feedback = new ArrayList<>(), reports = new ArrayList<>();
    public transient List<Order> orders = new ArrayList<>();
    transient WsHub ws;
    public transient List<Map<String, String>> prizeLog = new ArrayList<>(), cardLog = new ArrayList<>();
    transient long seq = 1000;

    static State load(String json) {
        State s = StubServer.GSON.fromJson(json, State.class);
        if (s.config == null) s.config = new Config();
        s.init();
        return s;
    }

    void init() {
        sessions = new HashMap<>();
        files = new LinkedHashMap<>();
        smsCodes = new HashMap<>();
        regKeys = new HashMap<>();
        unread = new HashMap<>();
        cleared = new HashMap<>();
        withdrawKeys = new HashMap<>();
        feedback = new ArrayList<>();
        reports = new ArrayList<>();
        prizeLog = new ArrayList<>();
        cardLog = new ArrayList<>();
        orders = new ArrayList<>();
        if (songs == null) songs = new ArrayList<>();
        seq = 1000;
        for (User u : users) seq = Math.max(seq, parse(u.uid));
        for (Video v : videos) seq = Math.max(seq, parse(v.id));
        for (Article a : articles) seq = Math.max(seq, parse(a.id));
        for (Gift g : gifts) seq = Math.max(seq, parse(g.id));
        for (Message m : messages) seq = Math.max(seq, parse(m.id));
        for (Comment c : comments) seq = Math.max(seq, parse(c.id));
        for (AComment c : articleComments) seq = Math.max(seq, parse(c.id));
        for (Tape x : tapes) seq = Math.max(seq, parse(x.id));
        long t = now();
        for (Room r : rooms) if (r.living && r.start == 0) r.start = t - 600;
        for (Video v : videos) if (v.time == 0) v.time = t - 3600;
        for (Comment c : comments) if (c.time == 0) c.time = t - 1800;
        for (Article a : articles) if (a.time == 0) a.time = t - 3600;
        for (Message m : messages) {
            if (m.time == 0) m.time = t - 60;
            if (m.id == null) m.id = nextId();
            unread.merge(m.to + "|" + m.from, 1L, Long::sum);
        }
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static long dayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------------------------------------------------ lookups
    static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    public User user(String uid) {
        return uid == null ? null : find(users, u -> uid.equals(u.uid));
    }

    public User userByPhone(String phone) {
        return phone == null ? null : find(users, u -> phone.equals(u.phone));
    }

    public User userOrFail(String uid) {
        User u = user(uid);
        if (u == null) throw err(201, "用户不存在");
        return u;
    }

    public Room room(String anchor) {
        return anchor == null ? null : find(rooms, r -> anchor.equals(r.anchor));
    }

    /** The anchor's room if it is live, else 201 "anchor left". */
    public Room liveRoom(String anchor) {
        Room r = room(anchor);
        if (r == null || !r.living) throw err(201, "主播已离开");
        return r;
    }

    public Gift gift(String id) {
        return id == null ? null : find(gifts, g -> id.equals(g.id));
    }

    public Video video(String id) {
        Video v = id == null ? null : find(videos, x -> id.equals(x.id));
        if (v == null || !"0".equals(v.status)) throw err(201, "视频不存在或已下架");
        return v;
    }

    public Article article(String id) {
        Article a = id == null ? null : find(articles, x -> id.equals(x.id) && !x.deleted);
        if (a == null) throw err(201, "文章不存在");
        return a;
    }

    public List<User> fansOf(String uid) {
        return filter(users, u -> u.follows.contains(uid));
    }

    /** Signs a user in on a device: new token, older sessions of this user dropped. */
    public String login(User u, String uniqueid) {
        sessions.values().removeIf(uid -> uid.equals(u.uid));
        String token = newToken();
        sessions.put(token, u.uid);
        if (uniqueid != null) u.uniqueid = uniqueid;
        return token;
    }

    public String tokenOf(String uid) {
        for (Map.Entry<String, String> e : sessions.entrySet()) if (e.getValue().equals(uid)) return e.getKey();
        return "";
    }

    public long unreadTotal(String uid) {
        long n = 0;
        for (Map.Entry<String, Long> e : unread.entrySet()) if (e.getKey().startsWith(uid + "|")) n += e.getValue();
        return n;
    }

    public Log log(String kind, String from, String to, long coin, long dot) {
        Log l = new Log();
        l.id = nextId();
        l.kind = kind;
        l.from = from;
        l.to = to == null ? "" : to;
        l.coin = coin;
        l.dot = dot;
        l.time = now();
        logs.add(l);
        return l;
    }

    /** Moves coins from a payer to a receiver's dot (1 coin = 1 dot); 203 when the balance is too low. */
    public void pay(User from, User to, long coin) {
        if (coin < 0 || from.coin < coin) throw err(203, "余额不足，请充值");
        from.coin -= coin;
        from.send_coin += coin;
        if (to != null) {
            to.dot += coin;
            to.get_dot += coin;
            Room r = room(to.uid);
            if (r != null && r.living) r.gotDot += coin;
        }
    }

    public Order order(String id) {
        return id == null ? null : find(orders, x -> id.equals(x.id));
    }

    /**
     * Marks a pending order paid: credits its coins, logs the recharge and pushes pay_success. For
     * test code only (no route calls it: the payment stand-ins answer unpaid). False when unknown or already paid.
     */
    public synchronized boolean completeOrder(String orderId) {
        Order od = order(orderId);
        User u = od == null ? null : user(od.uid);
        if (u == null || !"0".equals(od.status)) return false;
        od.status = "1";
        u.coin += od.coin;
        Log l = log("recharge", u.uid, "", od.coin, 0);
        l.name = od.channel;
        l.extra = str(od.price);
        if (ws != null) ws.toUser(u.uid, "pay_success", o("user_coin", str(u.coin), "coin", str(od.coin), "order_id", od.id));
        return true;
    }

    // ------------------------------------------------------------------ views
    public String isFollow(User me, User u) {
        return me != null && u != null && me.follows.contains(u.uid) ? "1" : "0";
    }

    /** The common user row: both uid and id, with levels and VIP flag. */
    public Map<String, Object> brief(User u, User me) {
        return o("uid", u.uid, "id", u.uid, "nick", u.nick, "avatar", u.avatar, "gender", u.gender,
                "level", str(u.level()), "live_level", str(u.liveLevel()), "liveLevel", str(u.liveLevel()),
                "intro", u.intro, "is_vip", u.vip() ? "1" : "0", "is_follow", isFollow(me, u), "isFollow", isFollow(me, u));
    }

    public List<Map<String, Object>> briefs(List<User> l, User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : l) out.add(brief(u, me));
        return out;
    }

    /** A user as the room websocket shows it (fuser / user_info). */
    public Map<String, Object> wsUser(User u, String anchor) {
        User a = user(anchor);
        Room r = room(anchor);
        return o("uid", u.uid, "nick", u.nick, "level", str(u.level()), "avatar", u.avatar, "is_vip", u.vip() ? "1" : "0",
                "is_field_control", a != null && a.fieldControl.contains(u.uid) ? "1" : "0",
                "is_banned_say", a != null && a.bannedSay.contains(u.uid) ? "1" : "0",
                "is_anchor", r != null && u.uid.equals(r.anchor) ? "1" : "0");
    }

    public String downUrl(String anchor) {
        return "rtmp://127.0.0.1/live/" + anchor;
    }

    /** The room's socket; without a user (an anonymous viewer) one that only listens. */
    public String roomSocket(String anchor, User me) {
        if (me == null) return wsBase + "/room/" + anchor;
        return wsBase + "/room/" + anchor + "?uid=" + me.uid + "&token=" + tokenOf(me.uid);
    }

    public String notifySocket(User me) {
        return wsBase + "/notify?uid=" + me.uid + "&token=" + tokenOf(me.uid);
    }

    public String money(long dot) {
        return String.format("%.2f", dot / (double) Math.max(1, config.withdraw_rate));
    }

    static String str(long n) {
        return String.valueOf(n);
    }
}
