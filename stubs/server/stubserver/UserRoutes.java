// Stand-in for the app's server: profile, search, follows, fans, rankings, moderation lists,
// reports, feedback, anchor verification, replays and live notices. Not the real service.
// Paths chosen here (no path in the repo):
//   GET  /account/myFollow        page -> d.user_list{items[{id, nick, live_level, level, intro, gender, avatar, is_follow, is_vip}]}
//   GET  /account/liveNoticeList  page -> d{live_notify "1"/"0" (on for all), user_list{items[... is_notify]}}
//   POST /account/setLiveNotice   status|type open|close, uid (one followed anchor; absent or all=1 -> the switch for all)
//   /account/saveAccount also takes gender (1/2).
package stubserver;

import stubserver.State.Log;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.State.now;
import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

class UserRoutes {
    static void install(StubServer s) {
        State st = s.st;

        s.on("/account/getAccount", r -> {
            User me = r.me();
            return o("token", r.token, "account_info", AccountRoutes.accountInfo(st, me));
        });

        s.on("/account/saveAccount", r -> {
            User me = r.me();
            String nick = r.get("nick"), avatar = r.get("avatar"), gender = r.get("gender");
            String intro = r.first("intro") == null ? null : r.first("intro").trim(); // may be emptied
            if (nick == null && intro == null && avatar == null && gender == null)
                throw err(201, "缺少参数 nick|intro|avatar|gender");
            if (nick != null) {
                if (nick.length() > 20) throw err(201, "昵称过长");
                me.nick = nick;
            }
            if (intro != null) me.intro = intro;
            if (avatar != null) me.avatar = avatar;
            if (gender != null) {
                if (!gender.equals("1") && !gender.equals("2")) throw err(201, "性别参数错误");
                me.gender = gender;
            }
            return AccountRoutes.accountInfo(st, me);
        });

        s.on("/account/search", r -> {
            User me = r.meOrNull();
            String key = r.p("key").toLowerCase();
            List<User> hits = State.filter(st.users, u -> u.uid.equals(key) || (u.nick != null && u.nick.toLowerCase().contains(key)));
            return o("user_list", page(st.briefs(hits, me), r.page()));
        });

        s.on("/account/changeFollow", r -> {
            User me = r.me();
            User u = st.userOrFail(r.p("uid"));
            String type = r.p("type");
            if (u == me) throw err(201, "不能关注自己");
            if ("add".equals(type)) me.follows.add(u.uid);
            else if ("cancel".equals(type)) me.follows.remove(u.uid);
            else throw err(201, "参数错误 type");
            return o("is_follow", st.isFollow(me, u), "fans_count", str(st.fansOf(u.uid).size()));
        });

        s.on("/account/myFans", r -> {
            User me = r.me();
            return o("user_list", page(st.briefs(st.fansOf(me.uid), me), r.page()));
        });

        s.on("/account/myFollow", r -> {
            User me = r.me();
            List<User> l = new ArrayList<>();
            for (String uid : me.follows) if (st.user(uid) != null) l.add(st.user(uid));
            return o("user_list", page(st.briefs(l, me), r.page()));
        });

        s.on("/account/userDotRankingList", r -> {
            User me = r.meOrNull();
            String rid = r.p("rid", "uid");
            st.userOrFail(rid);
            long since = "2".equals(r.opt("type", "1")) ? State.dayStart() : 0;
            return o("user_list", page(ranking(st, me, l -> rid.equals(l.to) && l.time >= since, false), r.page()));
        });

        s.on("/account/rankingListCoin", r -> {
            User me = r.meOrNull();
            String dt = r.opt("dateType", "1");
            long since = "2".equals(dt) ? State.dayStart() : "3".equals(dt) ? now() - 7 * 86400 : 0;
            boolean revenue = "0".equals(r.opt("exType", "0"));
            return o("user_list", page(ranking(st, me, l -> l.time >= since, revenue), r.page()));
        });

        s.on("/account/myFieldControl", r -> {
            User me = r.me();
            List<User> l = new ArrayList<>();
            for (String uid : me.fieldControl) if (st.user(uid) != null) l.add(st.user(uid));
            return o("user_list", st.briefs(l, me));
        });

        s.on("/account/reportUser", r -> {
            User me = r.me();
            User u = st.userOrFail(r.p("userId", "uid"));
            st.reports.add(o("from", me.uid, "uid", u.uid, "content", r.opt("content", ""), "time", now()));
            return new StubServer.Msg("举报成功，我们会尽快处理", null);
        });

        s.on("/account/feedback", r -> {
            User me = r.me();
            String content = r.p("content");
            st.feedback.add(o("uid", me.uid, "content", content, "contact", r.opt("contact", ""), "os", r.opt("os", ""),
                    "photos", r.opt("photos", ""), "time", now()));
            return new StubServer.Msg("感谢您的反馈", null);
        });

        s.on("/account/authStatus", r -> {
            User me = r.me();
            return o("status", str(me.auth), "reject_msg", me.reject_msg, "rule_url", st.base + "/files/auth_rule.html");
        });

        s.on("/account/anchorApply", r -> {
            User me = r.me();
            if (me.auth == 2) throw err(201, "您已通过主播认证");
            if (me.auth == 1) throw err(201, "认证审核中，请耐心等待");
            for (String k : new String[]{"real_name", "id_number", "phone", "front_img", "back_img", "hold_img"}) me.auth_info.put(k, r.p(k));
            if (!me.auth_info.get("id_number").matches("\\d{17}[\\dXx]|\\d{15}")) throw err(201, "身份证号格式错误");
            me.auth = st.config.auto_approve_anchor ? 2 : 1;
            me.reject_msg = "";
            return o("status", str(me.auth));
        });

        s.on("/account/liveTapeLog", r -> {
            User me = r.meOrNull();
            String uid = r.opt("uid", me == null ? null : me.uid);
            if (uid == null) throw err(201, "缺少参数 uid");
            List<Object> items = new ArrayList<>();
            for (int i = st.tapes.size() - 1; i >= 0; i--) {
                State.Tape t = st.tapes.get(i);
                if (!t.deleted && t.uid.equals(uid)) items.add(o("id", t.id, "uid", t.uid, "videoUrl", t.videoUrl,
                        "liveLogo", t.liveLogo, "liveTitle", t.liveTitle, "endTime", str(t.endTime)));
            }
            return page(items, r.page());
        });

        s.on("/account/delTapeLog", r -> {
            User me = r.me();
            String id = r.p("tapeLogId", "id");
            State.Tape t = State.find(st.tapes, x -> x.id.equals(id) && !x.deleted);
            if (t == null) throw err(201, "回放不存在");
            if (!t.uid.equals(me.uid)) throw err(201, "无权删除");
            t.deleted = true;
            return id;
        });

        s.on("/account/liveNoticeList", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (String uid : me.follows) {
                User u = st.user(uid);
                if (u == null) continue;
                Map<String, Object> row = st.brief(u, me);
                row.put("is_notify", me.live_notify && !me.noticeOff.contains(uid) ? "1" : "0");
                rows.add(row);
            }
            return o("live_notify", allNotified(me) ? "1" : "0", "user_list", page(rows, r.page()));
        });

        s.on("/account/setLiveNotice", r -> {
            User me = r.me();
            String status = r.p("status", "type", "action");
            if (!status.equals("open") && !status.equals("close")) throw err(201, "参数错误 status");
            String uid = r.get("uid", "id");
            if (uid == null || "1".equals(r.get("all"))) { // the switch for all: all on clears the per-anchor offs
                me.live_notify = status.equals("open");
                if (me.live_notify) me.noticeOff.clear();
            } else {
                if (!me.follows.contains(uid)) throw err(201, "未关注该主播");
                if (status.equals("open")) {
                    if (!me.live_notify) { // turning one on while all were off: only that one on
                        me.live_notify = true;
                        me.noticeOff.addAll(me.follows);
                    }
                    me.noticeOff.remove(uid);
                } else me.noticeOff.add(uid);
            }
            return o("live_notify", allNotified(me) ? "1" : "0");
        });
    }

    /** Reminders on for every followed anchor (what the list's "all on" switch shows). */
    static boolean allNotified(User me) {
        if (!me.live_notify) return false;
        for (String uid : me.follows) if (me.noticeOff.contains(uid)) return false;
        return true;
    }

    /** Sums the coins of gifts, room tickets and barrages per sender (or per receiver), highest first. */
    static List<Object> ranking(State st, User me, Predicate<Log> p, boolean byReceiver) {
        Map<String, Long> sum = new LinkedHashMap<>();
        for (Log l : st.logs)
            if ((l.kind.equals("gift") || l.kind.equals("room_pay") || l.kind.equals("barrage")) && p.test(l))
                sum.merge(byReceiver ? l.to : l.from, l.coin, Long::sum);
        List<Map.Entry<String, Long>> es = new ArrayList<>(sum.entrySet());
        es.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : es) {
            User u = st.user(e.getKey());
            if (u == null) continue;
            Map<String, Object> row = st.brief(u, me);
            row.put("dot_total", str(e.getValue()));
            row.put("coin_total", str(e.getValue()));
            rows.add(row);
        }
        return rows;
    }
}
