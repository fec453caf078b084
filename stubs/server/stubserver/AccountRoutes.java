// Stand-in for the app's server: start-up, login and account security paths, uploads.
// Not the real service.
//
// Paths chosen here for calls whose path is not in the repo:
//   POST /index/register            phone, password, code (optional invite code = inviter uid)
//                                   -> d{key, test} (the SMS code is "sent": test carries it)
//   POST /index/sendSmsCode         phone, key? (register resend), type? register|forget|bind -> d{test}
//   POST /index/registerSecondStep  key, code (SMS code) -> login bean (as /index/login); 400 = key expired
//   POST /index/forgetPassword      phone, code, password
//   POST /index/logout              -
//   POST /user/changePassword       old_password|oldPassword|old_pwd, password|new_password|newPassword|new_pwd
//   POST /user/bindPhone            phone, code
//   (the others: UserRoutes, MoneyRoutes, ContentRoutes, MessageRoutes headers)
package stubserver;

import stubserver.State.User;

import java.util.Map;
import java.util.Random;

import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;

class AccountRoutes {
    static final Random RND = new Random();

    static void install(StubServer s) {
        State st = s.st;

        s.on("/index/login", r -> {
            String phone = r.p("phone");
            String uniq = r.p("uniqueid");
            String pwd = r.get("password");
            User u = st.userByPhone(phone);
            if (u == null) throw err(201, "该手机号尚未注册");
            if (pwd == null) throw err(201, "请输入密码");
            if (!pwd.equals(u.password)) throw err(201, "密码错误");
            return session(s, u, uniq);
        });

        s.on("/index/autoLogin", r -> {
            User me = r.me();
            if (!me.uid.equals(r.p("uid"))) throw err(403, "登录信息不一致，请重新登录");
            if (!r.p("uniqueid").equals(me.uniqueid)) throw err(403, "账号已在其他设备登录");
            return loginBean(st, me, r.token);
        });

        s.on("/index/wechatLogin", r -> {
            String openId = r.p("openId", "openid");
            User u = State.find(st.users, x -> openId.equals(x.openid));
            if (u == null) {
                u = newUser(st, null, null, r.opt("nick", "微信用户"));
                u.openid = openId;
                u.avatar = r.opt("avatar", "");
                u.gender = "2".equals(r.get("gender")) ? "2" : "1";
            }
            return session(s, u, r.opt("uniqueid", ""));
        });

        StubServer.Route version = r -> {
            State.Config c = st.config;
            java.util.List<Object> gifts = new java.util.ArrayList<>();
            for (State.Gift g : st.gifts)
                if ("1".equals(g.status)) gifts.add(o("id", g.id, "name", g.name, "detail", g.detail, "status", g.status,
                        "icon", g.icon, "icon_gif", g.icon_gif, "animation", g.animation, "coin", str(g.coin)));
            return o("wallet_name", o("coin", c.coin_name, "dot", c.dot_name), "ree_viewing_time", c.ree_viewing_time,
                    "account_name", c.account_name, "say_level", c.say_level, "recharge_type", c.recharge_type,
                    "gift_list", gifts, "app_version", c.app_version, "os", r.opt("os", "Android"));
        };
        s.on("/index/checkVersion", version);

        s.on("/index/page", r -> {
            String type = r.p("type");
            String html = st.config.pages.get(type);
            if (html == null) throw err(201, "页面不存在");
            return html;
        });

        s.on("/live/bannerList", r -> {
            String loc = r.p("location");
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (State.Banner b : st.banners)
                if (loc.equals(b.location)) list.add(o("src", b.src, "target_type", b.target_type, "target_info", b.target_info));
            return o("bannerList", list);
        });

        s.on("/activity/watchtime", r -> {
            User me = r.me();
            me.watch_count++;
            me.votes++;
            return o("watch_count", str(me.watch_count), "votes", str(me.votes));
        });

        // ------------------------------------------------ register / SMS / passwords
        s.on("/index/register", r -> {
            String phone = checkPhone(r.p("phone"));
            String pwd = checkPwd(r.p("password", "pwd"));
            if (st.userByPhone(phone) != null) throw err(201, "该手机号已注册");
            String key = State.newToken();
            String invite = r.get("code", "invite");
            st.regKeys.put(key, new java.util.HashMap<>());
            Map<String, String> reg = st.regKeys.get(key);
            reg.put("phone", phone);
            reg.put("password", pwd);
            if (invite != null && st.user(invite) != null) reg.put("inviter", invite);
            return o("key", key, "test", sms(st, phone));
        });

        s.on("/index/sendSmsCode", r -> {
            String phone = checkPhone(r.p("phone"));
            String key = r.get("key");
            String type = r.opt("type", key != null ? "register" : "");
            if (key != null && (st.regKeys.get(key) == null || !phone.equals(st.regKeys.get(key).get("phone"))))
                throw err(400, "注册信息已过期，请重新注册");
            boolean used = st.userByPhone(phone) != null;
            if (("register".equals(type) || "bind".equals(type)) && used) throw err(201, "该手机号已被使用");
            if ("forget".equals(type) && !used) throw err(201, "该手机号尚未注册");
            return o("test", sms(st, phone));
        });

        s.on("/index/registerSecondStep", r -> {
            Map<String, String> reg = st.regKeys.get(r.p("key"));
            if (reg == null) throw err(400, "注册信息已过期，请重新注册");
            String phone = reg.get("phone");
            checkCode(st, phone, r.p("code"));
            if (st.userByPhone(phone) != null) throw err(400, "该手机号已注册");
            st.regKeys.remove(r.get("key"));
            User u = newUser(st, phone, reg.get("password"), null);
            u.inviter = reg.get("inviter");
            return session(s, u, r.opt("uniqueid", ""));
        });

        s.on("/index/forgetPassword", r -> {
            String phone = r.p("phone");
            User u = st.userByPhone(phone);
            if (u == null) throw err(201, "该手机号尚未注册");
            checkCode(st, phone, r.p("code"));
            u.password = checkPwd(r.p("password", "new_password", "pwd"));
            st.sessions.values().removeIf(uid -> uid.equals(u.uid));
            return null;
        });

        s.on("/user/changePassword", r -> {
            User me = r.me();
            if (!r.p("old_password", "oldPassword", "old_pwd").equals(me.password)) throw err(201, "原密码错误");
            me.password = checkPwd(r.p("password", "new_password", "newPassword", "new_pwd"));
            return null;
        });

        s.on("/user/bindPhone", r -> {
            User me = r.me();
            String phone = checkPhone(r.p("phone"));
            User other = st.userByPhone(phone);
            if (other != null && other != me) throw err(201, "该手机号已被其他账号绑定");
            checkCode(st, phone, r.p("code"));
            me.phone = phone;
            return o("phone", phone);
        });

        s.on("/index/logout", r -> {
            User me = r.me();
            st.sessions.values().removeIf(uid -> uid.equals(me.uid));
            return null;
        });

        // ------------------------------------------------ uploads (multipart field "file")
        for (String kind : new String[]{"user", "cover", "proposal", "authentication"}) {
            s.on("/common/0/" + kind + "/upload", r -> {
                User me = r.me();
                // The sign is a random token and the bucket settings are fixed values. A real COS
                // signature is derived from a secret key, so this one cannot authorize an upload
                // to COS.
                if (r.files.isEmpty()) { // the JSON requestToGetSign variant (no file): COS signing data
                    return o("data", StubServer.GSON.toJson(o("sign", State.newToken(),
                            "imgConfig", o("region", "local", "bucket", "stub", "app_id", "0"))));
                }
                String field = r.files.containsKey("file") ? "file" : r.files.keySet().iterator().next();
                String fname = r.fileNames.getOrDefault(field, "upload.png");
                String ext = fname.contains(".") ? fname.substring(fname.lastIndexOf('.')) : ".png";
                String name = kind + "_" + me.uid + "_" + st.nextId() + ext;
                st.files.put(name, r.files.get(field));
                String url = st.base + "/files/" + name;
                return o("path", url, "url", url, "type", r.opt("type", kind));
            });
        }
    }

    static Map<String, Object> session(StubServer s, User u, String uniqueid) {
        State st = s.st;
        if (!u.uniqueid.isEmpty() && !u.uniqueid.equals(uniqueid)) // kick the other device
            s.ws.toUser(u.uid, "logout", o("uid", u.uid, "unique_id", u.uniqueid));
        return loginBean(st, u, st.login(u, uniqueid));
    }

    static Map<String, Object> loginBean(State st, User u, String token) {
        return o("token", token, "notify_url", st.notifySocket(u), "unread_count", str(st.unreadTotal(u.uid)),
                "account_info", accountInfo(st, u));
    }

    static Map<String, Object> accountInfo(State st, User u) {
        return o("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "level", str(u.level()),
                "live_level", str(u.anchor() ? u.liveLevel() : 0), "intro", u.intro, "phone", u.phone == null ? "" : u.phone,
                "follow", str(u.follows.size()), "followed", str(st.fansOf(u.uid).size()), "dot", str(u.dot),
                "coin", str(u.coin), "vip_expire", str(u.vip_expire), "auth", str(u.auth), "is_extend", u.extend ? "1" : "0",
                "is_anchor", u.anchor() ? "1" : "0", "is_inspector", u.inspector ? "1" : "0");
    }

    static User newUser(State st, String phone, String pwd, String nick) {
        User u = new User();
        u.uid = st.nextId();
        u.phone = phone;
        u.password = pwd;
        u.nick = nick != null ? nick : "用户" + (phone != null && phone.length() > 4 ? phone.substring(phone.length() - 4) : u.uid);
        u.avatar = st.base + "/files/avatar_default.png";
        u.reg_time = State.now();
        st.users.add(u);
        MessageRoutes.system(st, u.uid, "欢迎加入！");
        return u;
    }

    static String sms(State st, String phone) {
        String code = String.format("%04d", RND.nextInt(10000));
        st.smsCodes.put(phone, code);
        System.out.println("[SMS to " + phone + "] 验证码 " + code); // the phone's inbox, for the console user
        return code;
    }

    static void checkCode(State st, String phone, String code) {
        if (!code.equals(st.smsCodes.get(phone))) throw err(201, "验证码错误");
        st.smsCodes.remove(phone);
    }

    static String checkPhone(String phone) {
        if (!phone.matches("\\d{5,20}")) throw err(201, "手机号格式错误");
        return phone;
    }

    static String checkPwd(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw err(201, "密码长度为6-20位");
        return pwd;
    }
}
