// Stand-in for the app's server: the acts the app only receives from its server (the operators'
// side), as plain routes so a run can trigger them. Not the real service. GET or POST, e.g.
//   curl 'http://127.0.0.1:PORT/app/admin/warnAnchor?uid=10002&content=请注意直播内容'
//   /admin/banUser     uid                 the account is banned (user_forbidden: the app logs out)
//   /admin/warnAnchor  uid, content        a warning to a live anchor (live_warning)
//   /admin/banAnchor   uid, content, till  the anchor may not stream (live_forbidden; a running live ends)
//   /admin/systemMsg   uid, content        a system notice (system_msg, listed under 系统消息)
//   /admin/endLive     uid (anchor)        the live ends from the server side (viewers see the anchor leave)
// Each answers d = the number of sockets reached (endLive: the room's).
package stubserver;

class AdminRoutes {
    static void install(StubServer s) {
        State st = s.st;
        s.on("/admin/banUser", r -> s.banAccount(st.userOrFail(r.p("uid")).uid));
        s.on("/admin/warnAnchor", r -> s.warnAnchor(st.userOrFail(r.p("uid")).uid, r.opt("content", "")));
        s.on("/admin/banAnchor", r -> s.banAnchor(st.userOrFail(r.p("uid")).uid, r.opt("till", ""), r.opt("content", "您已被禁播")));
        s.on("/admin/systemMsg", r -> s.systemMessage(st.userOrFail(r.p("uid")).uid, r.p("content")));
        s.on("/admin/endLive", r -> s.endLive(st.liveRoom(r.p("uid")).anchor));
    }
}
