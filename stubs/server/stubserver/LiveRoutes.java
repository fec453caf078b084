// Stand-in for the app's server: live lists, rooms, gifts, likes, paid rooms, start/stop a live,
// moderation and co-hosting (连麦). Not the real service.
// Params of the paths only declared in HnLiveUrl (callers missing), aliases accepted:
//   /live/sendMsg        uid|anchor_uid|rid (anchor), content|msg|word, barrage|is_barrage (1/true = paid barrage)
//   /live/anchorLike     uid|anchor_uid
//   /live/payRoomPrice   uid|anchor_uid (live_type, has_pay are read from the room itself)
//   /live/anchorHeartbeat  - (the caller's own live)
//   /live/userToConnect, /live/userCancel, /live/connectFlow   uid|anchor_uid
//   /live/anchorToConnect  uid (applicant)
//   /live/userCancelFlow   anchor_uid|uid (anchor), user_uid (the co-host; default the caller)
package stubserver;

import stubserver.State.Gift;
import stubserver.State.Room;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.State.now;
import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

/**
 * Registers the /live handlers on the server: a handler reads request parameters, changes the
 * shared State (rooms, users, logs, tapes), pushes socket events to a room or user through s.ws
 * and returns a map built with o(). startLive creates or resets the anchor's Room. join and leave
 * keep the room's online set and move a viewer out of any other room. end clears that set and the
 * co-host sets, and saves a tape if a recording is running. Co-hosting goes in order:
 * userToConnect adds an applicant, anchorToConnect accepts only an applicant, and connectFlow
 * connects only an accepted user.
 */
class LiveRoutes {
    static void install(StubServer s) {
        State st = s.st;

        s.on("/live/index", r -> {
            String type = r.opt("type", "hot");
            if (!type.equals("hot") && !type.equals("new")) throw err(201, "未知类型 " + type);
            List<Room> live = State.filter(st.rooms, x -> x.living);
            live.sort("new".equals(type) ? Comparator.comparingLong((Room x) -> -x.start)
                    : Comparator.comparingInt((Room x) -> -x.online.size()));
            List<Object> items = new ArrayList<>();
            for (Room x : live) items.add(liveRow(st, x, r.meOrNull()));
            List<Object> banners = new ArrayList<>();
            for (State.Banner b : st.banners)
                if ("首页".equals(b.location)) banners.add(o("src", b.src, "target_type", b.target_type, "target_info", b.target_info));
            return o("banner", banners, "live_list", page(items, r.page()));
        });

        s.on("/live/attentionLive", r -> {
            User me = r.me();
            List<Object> items = new ArrayList<>();
            List<User> follows = new ArrayList<>();
            for (String uid : me.follows) if (st.user(uid) != null) follows.add(st.user(uid));
            follows.sort(Comparator.comparingInt(u -> st.room(u.uid) != null && st.room(u.uid).living ? 0 : 1));
            for (User u : follows) {
                Room x = st.room(u.uid);
                Map<String, Object> row = x != null ? liveRow(st, x, me) : st.brief(u, me);
                row.put("is_anchor", u.anchor() ? "1" : "0");
                row.put("live_status", x != null && x.living ? "1" : "0");
                items.add(row);
            }
            return o("live_list", page(items, r.page()));
        });

        s.on("/live/enterRoom", r -> {
            User me = r.meOrNull(), v = me != null ? me : new User(); // anonymous viewers watch; chat, gifts and follows ask for login
            String aid = r.p("uid", "anchor_uid");
            User a = st.userOrFail(aid);
            if (aid.equals(v.uid)) throw err(201, "不能进入自己的直播间");
            Room x = st.liveRoom(aid);
            join(s, x, me);
            List<Object> others = new ArrayList<>();
            for (String uid : x.online) if (!uid.equals(v.uid) && st.user(uid) != null) others.add(st.wsUser(st.user(uid), aid));
            boolean hasPay = x.paid.contains(v.uid) || (x.type == 3 && v.vip());
            return o("anchor", o("avatar", a.avatar, "nick", a.nick, "uid", a.uid, "total_dot", str(a.get_dot),
                            "is_follow", st.isFollow(me, a), "is_vip", a.vip() ? "1" : "0", "level", str(a.liveLevel()), "gender", a.gender),
                    "user", o("is_inspector", v.inspector ? "1" : "0", "coin", str(v.coin), "vip_expire", str(v.vip_expire),
                            "level", str(v.level()), "is_field_control", a.fieldControl.contains(v.uid) ? "1" : "0",
                            "is_banned_say", a.bannedSay.contains(v.uid) ? "1" : "0"),
                    "live", o("down_url", st.downUrl(aid), "barrage_price", str(st.config.barrage_price), "live_type", str(x.type),
                            "live_price", str(x.price), "free_time", str(st.config.free_time), "has_pay", hasPay ? "1" : "0",
                            "live_title", x.title, "live_logo", x.logo),
                    "notify", st.roomSocket(aid, me), "roomData", StubServer.GSON.toJson(others),
                    "liveonlines", str(others.size()), "robotData", st.robots, "notice", st.config.notice,
                    "recharge_type", st.config.recharge_type);
        });

        s.on("/live/getUserInfo", r -> {
            User me = r.meOrNull();
            User u = st.userOrFail(r.p("uid"));
            User anchor = st.user(r.opt("rid", "0"));
            Map<String, Object> info = st.brief(u, me);
            info.put("fans_count", str(st.fansOf(u.uid).size()));
            info.put("follow_count", str(u.follows.size()));
            info.put("get_dot", str(u.get_dot));
            info.put("send_coin", str(u.send_coin));
            return o("user_info", info, "user_handel", o(
                    "is_banned_say", anchor != null && anchor.bannedSay.contains(u.uid) ? "1" : "0",
                    "is_field_control", anchor != null && anchor.fieldControl.contains(u.uid) ? "1" : "0"));
        });

        s.on("/live/sendGift", r -> {
            User me = r.me();
            User to = st.userOrFail(r.p("uid"));
            Gift g = st.gift(r.p("gift_id"));
            if (g == null) throw err(201, "礼物不存在");
            if (!"1".equals(g.status)) throw err(203, "礼物已下架");
            if (to.uid.equals(me.uid)) throw err(201, "不能给自己送礼物");
            if (me.coin < g.coin) throw err(201, "余额不足，请充值");
            int level = me.level();
            st.pay(me, to, g.coin);
            State.Log l = st.log("gift", me.uid, to.uid, g.coin, g.coin);
            l.name = g.name;
            l.icon = g.icon;
            l.extra = g.id;
            Room x = st.room(to.uid);
            if (x != null && x.living) {
                s.ws.toRoom(to.uid, "send_gift", o("gift", o("id", g.id, "name", g.name, "icon", g.icon, "number", "1"),
                        "user_info", st.wsUser(me, to.uid), "anchor_uid", to.uid, "total_dot", str(to.get_dot)));
                if (me.level() > level) s.ws.toRoom(to.uid, "level_up", o("user_info", st.wsUser(me, to.uid)));
            }
            return o("coin", str(me.coin), "total_dot", str(to.get_dot));
        });

        s.on("/live/sendMsg", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid", "rid");
            Room x = st.liveRoom(aid);
            User a = st.user(aid);
            String content = r.p("content", "msg", "word");
            if (a.bannedSay.contains(me.uid)) throw err(201, "您已被禁言");
            if (me.level() < State.parse(st.config.say_level)) throw err(201, "等级达到" + st.config.say_level + "级才能发言");
            String b = r.opt("barrage", r.opt("is_barrage", "0"));
            boolean barrage = "1".equals(b) || "true".equalsIgnoreCase(b);
            if (barrage) {
                st.pay(me, a, st.config.barrage_price);
                st.log("barrage", me.uid, aid, st.config.barrage_price, st.config.barrage_price);
            }
            if (!me.uid.equals(aid)) x.viewers.add(me.uid);
            s.ws.toRoom(aid, barrage ? "barrage" : "public_msg", o("user_info", st.wsUser(me, aid),
                    "content", o("word", content, "wordX", content), "anchor_uid", aid, "total_dot", str(a.get_dot)));
            return o("coin", str(me.coin));
        });

        s.on("/live/anchorLike", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid");
            Room x = st.liveRoom(aid);
            if (!x.likes.add(me.uid)) throw err(203, "您已经点过赞了");
            s.ws.toRoom(aid, "attitude", o("user_info", st.wsUser(me, aid)));
            return o("like_num", str(x.likes.size()));
        });

        s.on("/live/payRoomPrice", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid");
            Room x = st.liveRoom(aid);
            User a = st.user(aid);
            if (x.type == 0) throw err(201, "免费直播间无需付费");
            if (x.type == 3) {
                if (!me.vip() && !me.inspector) throw err(201, "VIP直播间，请先开通VIP");
                return o("coin", str(me.coin));
            }
            if (x.type == 2 && x.paid.contains(me.uid)) return o("coin", str(me.coin)); // a ticket is paid once; a timed room each minute
            st.pay(me, a, x.price);
            State.Log l = st.log("room_pay", me.uid, aid, x.price, x.price);
            l.extra = str(x.type);
            x.paid.add(me.uid);
            s.ws.toRoom(aid, "anchor_get_room_price", o("anchor_uid", aid, "total_dot", str(a.get_dot), "uid", me.uid));
            return o("coin", str(me.coin));
        });

        s.on("/live/anchorHeartbeat", r -> {
            Room x = st.liveRoom(r.me().uid);
            x.lastBeat = now();
            return o("online", str(x.online.size()));
        });

        s.on("/live/setFieldControl", r -> {
            User me = r.me();
            User u = st.userOrFail(r.p("uid"));
            if (u.uid.equals(me.uid)) throw err(201, "不能设置自己");
            boolean on = "1".equals(r.p("is_field_control"));
            if (on) me.fieldControl.add(u.uid);
            else me.fieldControl.remove(u.uid);
            Room x = st.room(me.uid);
            if (x != null && x.living) s.ws.toRoom(me.uid, "setFieldControl", o("user_info", st.wsUser(u, me.uid)));
            return null;
        });

        s.on("/live/setBannedSay", r -> {
            User me = r.me();
            User a = st.userOrFail(r.p("rid"));
            User u = st.userOrFail(r.p("banned_say_uid", "uid"));
            if (!me.uid.equals(a.uid) && !a.fieldControl.contains(me.uid) && !me.inspector) throw err(201, "您没有禁言权限");
            if (u.uid.equals(a.uid)) throw err(201, "不能禁言主播");
            if ("1".equals(r.p("is_banned_say"))) a.bannedSay.add(u.uid);
            else a.bannedSay.remove(u.uid);
            Room x = st.room(a.uid);
            if (x != null && x.living) s.ws.toRoom(a.uid, "setBannedSay", o("user_info", st.wsUser(u, a.uid)));
            return null;
        });

        s.on("/live/startLive", r -> {
            User me = r.me();
            if (me.forbidden) throw err(201, "您的账号已被禁播");
            if (!me.anchor()) throw err(202, "请先完成主播认证"); // 201 is the ban: the app shows 201 as 禁播通知, others as a toast
            int type = (int) r.num("live_type");
            if (type < 0 || type > 3) throw err(202, "直播类型错误");
            long price = type == 1 || type == 2 ? r.num("live_price") : 0;
            if ((type == 1 || type == 2) && price <= 0) throw err(202, "请设置直播价格");
            Room x = st.room(me.uid);
            if (x == null) {
                x = new Room();
                x.anchor = me.uid;
                st.rooms.add(x);
            }
            boolean old = x.living;
            if (!old) {
                x.start = now();
                x.gotDot = 0;
                x.viewers.clear();
                x.likes.clear();
                x.paid.clear();
                x.online.clear();
            }
            x.living = true;
            x.type = type;
            x.price = price;
            x.title = r.opt("live_title", x.title);
            x.address = r.opt("live_address", x.address);
            x.logo = r.opt("live_logo", x.logo.isEmpty() ? me.avatar : x.logo);
            x.lastBeat = now();
            if (!old) for (User f : st.fansOf(me.uid))
                if (f.live_notify && !f.noticeOff.contains(me.uid)) s.ws.toUser(f.uid, "live_notify", o("uid", me.uid, "nick", me.nick));
            return o("anchor", o("avatar", me.avatar, "uid", me.uid, "nick", me.nick, "total_dot", str(me.get_dot), "is_vip", me.vip() ? "1" : "0"),
                    "live", o("live_title", x.title, "live_cover", x.logo, "up_url", "rtmp://127.0.0.1/live/" + me.uid + "?push=1",
                            "is_old", old ? "1" : "0", "live_time", str(x.start), "barrage_price", str(st.config.barrage_price),
                            "live_type", str(type), "live_price", str(price)),
                    "notice", st.config.notice, "notify", st.roomSocket(me.uid, me));
        });

        s.on("/live/changeLive", r -> {
            User me = r.me();
            Room x = st.liveRoom(me.uid);
            int type = (int) r.num("live_type");
            if (type < 0 || type > 3) throw err(201, "直播类型错误");
            long price = type == 1 || type == 2 ? r.num("live_price") : 0;
            if ((type == 1 || type == 2) && price <= 0) throw err(201, "请设置直播价格");
            x.type = type;
            x.price = price;
            x.paid.clear();
            s.ws.toRoom(me.uid, "changeLive", o("live_type", str(type), "live_price", str(price), "anchor_uid", me.uid,
                    "room_uid", r.list("room_uid")));
            return null;
        });

        s.on("/live/stopLive", r -> {
            User me = r.me();
            Room x = st.room(me.uid);
            if (x == null || !x.living) throw err(201, "当前没有直播");
            end(s, x, "0", "");
            return o("live_result", o("live_time", str(x.end - x.start), "watch_num", x.viewers.size(),
                    "like_num", str(x.likes.size()), "get_dot", str(x.gotDot)));
        });

        s.on("/live/tapeStart", r -> {
            User me = r.me();
            Room x = st.liveRoom(me.uid);
            x.recordId = st.nextId();
            if (r.get("liveTitle") != null) x.title = r.get("liveTitle");
            if (r.get("liveLogo") != null) x.logo = r.get("liveLogo");
            return x.recordId;
        });

        s.on("/live/tapeStop", r -> {
            User me = r.me();
            Room x = st.room(me.uid);
            String id = r.p("taskId");
            // stopLive already keeps the replay of a recording still running; stopping it after is no error
            State.Tape kept = State.find(st.tapes, t -> t.id.equals(id) && t.uid.equals(me.uid));
            if (kept != null) return kept.id;
            if (x == null || x.recordId == null || !x.recordId.equals(id)) throw err(201, "录制任务不存在");
            return saveTape(st, x, me).id;
        });

        // ------------------------------------------------ co-hosting
        s.on("/live/userToConnect", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid");
            Room x = st.liveRoom(aid);
            if (aid.equals(me.uid)) throw err(201, "不能和自己连麦");
            x.applicants.add(me.uid);
            s.ws.toUser(aid, "user_to_connect", o("uid", me.uid, "nick", me.nick, "avatar", me.avatar));
            return null;
        });

        s.on("/live/userCancel", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid");
            Room x = st.liveRoom(aid);
            if (!x.applicants.remove(me.uid)) throw err(201, "没有连麦申请");
            x.accepted.remove(me.uid);
            s.ws.toUser(aid, "cancel_lianmai", o("uid", me.uid));
            return null;
        });

        s.on("/live/anchorToConnect", r -> {
            User me = r.me();
            Room x = st.liveRoom(me.uid);
            String uid = r.p("uid");
            if (!x.applicants.contains(uid)) throw err(201, "该用户没有申请连麦");
            x.accepted.add(uid);
            String publish = "rtmp://127.0.0.1/live/" + me.uid + "_" + uid;
            s.ws.toUser(uid, "anchor_to_connect", o("uid", me.uid, "publishUrl", publish));
            return o("publishUrl", publish);
        });

        s.on("/live/connectFlow", r -> {
            User me = r.me();
            String aid = r.p("uid", "anchor_uid");
            Room x = st.liveRoom(aid);
            if (!x.accepted.contains(me.uid)) throw err(201, "主播尚未同意连麦");
            x.connected.add(me.uid);
            s.ws.toUser(aid, "connect_flow", o("uid", me.uid, "rtmpURL", "rtmp://127.0.0.1/live/" + aid + "_" + me.uid));
            return null;
        });

        s.on("/live/userCancelFlow", r -> {
            User me = r.me();
            String aid = r.p("anchor_uid", "uid");
            String uid = r.opt("user_uid", me.uid);
            Room x = st.liveRoom(aid);
            if (!me.uid.equals(aid) && !me.uid.equals(uid)) throw err(201, "无权操作");
            if (!x.connected.remove(uid) && !x.accepted.remove(uid)) throw err(201, "该用户不在连麦中");
            x.accepted.remove(uid);
            x.applicants.remove(uid);
            // both ends are told: each closes its co-host window from this frame
            s.ws.toUser(aid, "cancel_flow", o("uid", uid));
            s.ws.toUser(uid, "cancel_flow", o("uid", uid));
            return null;
        });
    }

    static Map<String, Object> liveRow(State st, Room x, User me) {
        User a = st.user(x.anchor);
        Map<String, Object> row = st.brief(a, me);
        row.put("live_address", x.address);
        row.put("live_logo", x.logo.isEmpty() ? a.avatar : x.logo);
        row.put("live_title", x.title);
        row.put("live_type", str(x.type));
        row.put("live_price", str(x.price));
        row.put("online", str(x.online.size()));
        row.put("down_url", st.downUrl(x.anchor));
        return row;
    }

    /** Ends a live (the anchor's stopLive, or the server's end or ban): the room hears stop_live; returns sockets reached. */
    static int end(StubServer s, Room x, String forbidden, String till) {
        x.living = false;
        x.end = now();
        int n = s.ws.toRoom(x.anchor, "stop_live", o("uid", x.anchor, "is_forbidden", forbidden, "till", till));
        x.online.clear();
        x.applicants.clear();
        x.accepted.clear();
        x.connected.clear();
        if (x.recordId != null) saveTape(s.st, x, s.st.user(x.anchor));
        return n;
    }

    static State.Tape saveTape(State st, Room x, User me) {
        State.Tape t = new State.Tape();
        t.id = x.recordId;
        t.uid = me.uid;
        t.videoUrl = st.base + "/files/tape_" + t.id + ".mp4";
        t.liveLogo = x.logo;
        t.liveTitle = x.title;
        t.endTime = now();
        st.tapes.add(t);
        x.recordId = null;
        return t;
    }

    /** A viewer is in the room (enterRoom or room socket): leaves any other room, broadcasts join once. */
    static void join(StubServer s, Room x, User u) {
        if (x == null || u == null || !x.living || u.uid.equals(x.anchor)) return;
        for (Room other : s.st.rooms) if (other != x && other.online.contains(u.uid)) leave(s, other, u.uid);
        x.viewers.add(u.uid);
        if (x.online.add(u.uid))
            s.ws.toRoom(x.anchor, "join", o("uid", u.uid, "fuser", s.st.wsUser(u, x.anchor), "liveonlines", x.online.size()));
    }

    static void leave(StubServer s, Room x, String uid) {
        if (x == null || !x.online.remove(uid)) return;
        x.applicants.remove(uid);
        x.accepted.remove(uid);
        User u = s.st.user(uid);
        s.ws.toRoom(x.anchor, "leave", o("uid", uid, "fuser", u == null ? o("uid", uid) : s.st.wsUser(u, x.anchor),
                "liveonlines", x.online.size()));
    }
}
