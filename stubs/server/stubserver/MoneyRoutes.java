// Stand-in for the app's server: wallet, recharge (/pay/pay only opens a pending order: the payment
// providers are stand-ins that answer unpaid; State.completeOrder pays one, from tests only),
// VIP, earnings, Alipay account, withdraw, exchange, bills and promotion. Not the real service.
// Paths chosen here (models exist, no path in the repo), all GET with page:
//   /account/withdrawLog -> d.withdraw_list{items[{id, status, add_time, money, dot, handle_msg, account_type, account_info{account, account_info}}]}
//   /log/rechargeLog     -> d.recharge_list{items[{add_time, coin, money, pay_status 0/1, pay_type, order_id}]} (orders)
//   /log/sendGiftLog     -> d.gift_log_list{items[{uid, nick, avatar, is_vip, add_time, gift_name, gift_icon, gift_num, send_coin}]}
//   /log/receiveGiftLog  -> d.gift_log_list{items[{... get_dot}]}
//   /log/lookLiveLog     -> d.live_pay_list{items[{uid, nick, avatar, is_vip, add_time, pay_coin, pay_type}]}
package stubserver;

import stubserver.State.Log;
import stubserver.State.User;
import stubserver.State.Withdraw;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.State.now;
import static stubserver.State.str;
import static stubserver.StubServer.err;
import static stubserver.StubServer.o;
import static stubserver.StubServer.page;

/**
 * Registers the wallet, payment, VIP, earnings, withdrawal, exchange, bill and promotion routes of
 * the stub server on the balances and records of the shared State; routes that move coin or dot
 * also add a Withdraw, Order or Log record, which the bill routes later list.
 */
class MoneyRoutes {
    static void install(StubServer s) {
        State st = s.st;
        State.Config c = st.config;

        s.on("/account/myWallet", r -> { // live_level "0" for a non-anchor: the wallet offers exchanging earnings to anchors only
            User me = r.me();
            return o("coin", str(me.coin), "live_level", str(me.anchor() ? me.liveLevel() : 0), "recharge_list", st.rechargeList,
                    "custom_min_price", str(c.custom_min_price), "custom_max_price", str(c.custom_max_price),
                    "custom_coin", str(c.custom_coin), "recharge_type", c.recharge_type);
        });

        s.on("/pay/pay", r -> {
            User me = r.me();
            long price = r.num("price"), coin = r.num("coin");
            String method = r.p("paymentMethod");
            if (!method.equals("zhifubao") && !method.equals("weixin")) throw err(201, "不支持的支付方式");
            boolean listed = State.find(st.rechargeList, m -> State.parse(m.get("money")) == price && State.parse(m.get("coin")) == coin) != null;
            boolean custom = price >= c.custom_min_price && price <= c.custom_max_price && coin == price * c.custom_coin;
            if (!listed && !custom) throw err(201, "充值金额错误");
            State.Order od = new State.Order(); // pending: the payment stand-ins never pay (State.completeOrder does, for tests)
            od.id = st.nextId();
            od.uid = me.uid;
            od.channel = method;
            od.price = price;
            od.coin = coin;
            od.time = now();
            if (method.equals("zhifubao")) {
                String biz = StubServer.GSON.toJson(o("out_trade_no", od.id, "total_amount", str(price), "subject", coin + c.coin_name,
                        "product_code", "QUICK_MSECURITY_PAY"));
                // The app_id here is "stub" and the sign is a random token, unlike a real Alipay
                // app-payment order string, which carries a registered app id and the merchant's
                // RSA signature over the other parameters, so this string has the right shape but
                // would not pass Alipay's checks.
                od.reply = o("orderInfo", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + od.time
                        + "&biz_content=" + java.net.URLEncoder.encode(biz, "UTF-8") + "&sign=" + State.newToken(), "order_id", od.id);
            } else {
                // The prepay_id, nonce and sign are made up here, whereas WeChat Pay issues the
                // prepay_id from its unified order call and the sign is computed over the returned
                // fields, so the app gets a reply with the real layout that cannot start a real
                // payment.
                od.reply = o("order_id", od.id, "map", o("return_code", "SUCCESS", "result_code", "SUCCESS", "return_msg", "OK",
                        "appid", "stub", "mch_id", "stub", "prepay_id", "wx" + od.id, "nonce_str", State.newToken(),
                        "timestamp", str(od.time), "sign", State.newToken()));
            }
            st.orders.add(od);
            return od.reply;
        });

        s.on("/account/VipList", r -> o("expire", str(r.me().vip_expire), "vip_list", st.vipList));

        s.on("/account/buyVip", r -> {
            User me = r.me();
            String id = r.p("config_id");
            Map<String, String> v = State.find(st.vipList, m -> id.equals(m.get("id")));
            if (v == null) throw err(201, "VIP套餐不存在");
            long cost = State.parse(v.get("coin"));
            st.pay(me, null, cost);
            me.send_coin -= cost; // buying VIP is not a gift
            st.log("vip", me.uid, "", cost, 0).name = v.get("vip_month");
            me.vip_expire = Math.max(now(), me.vip_expire) + State.parse(v.get("vip_month")) * 30 * 86400;
            return o("expire", str(me.vip_expire), "coin", str(me.coin));
        });

        s.on("/account/myIncome", r -> {
            User me = r.me();
            return o("dot", str(me.dot), "money", st.money(me.dot), "withdraw_rate", str(c.withdraw_rate),
                    "ali_account", me.ali_account, "ali_real_name", me.ali_real_name, "is_dot_frozen", me.forbidden ? "1" : "0");
        });

        s.on("/account/checkWithdrawStatus", r -> {
            User me = r.me();
            if (me.ali_account.isEmpty()) throw err(201, "请先绑定支付宝账号");
            Withdraw pending = State.find(st.withdraws, w -> w.uid.equals(me.uid) && "0".equals(w.status));
            return o("can_withdraw", pending == null ? "1" : "0", "withdraw_info", pending == null ? o() : row(pending));
        });

        s.on("/account/withdraw", r -> {
            User me = r.me();
            long dot = r.num("dot");
            if (me.ali_account.isEmpty()) throw err(201, "请先绑定支付宝账号");
            if (me.forbidden) throw err(201, "收益已冻结");
            if (dot <= 0) throw err(201, "提现金额错误");
            if (dot > me.dot) throw err(203, "可提现余额不足");
            if (State.find(st.withdraws, w -> w.uid.equals(me.uid) && "0".equals(w.status)) != null) throw err(201, "您有一笔提现正在审核中");
            me.dot -= dot;
            Withdraw w = new Withdraw();
            w.id = st.nextId();
            w.uid = me.uid;
            w.dot = dot;
            w.money = st.money(dot);
            w.account = me.ali_account;
            w.account_info = me.ali_real_name;
            w.add_time = now();
            st.withdraws.add(w);
            return row(w);
        });

        s.on("/account/cancelWithdraw", r -> {
            User me = r.me();
            String id = r.p("log_id");
            Withdraw w = State.find(st.withdraws, x -> x.id.equals(id) && x.uid.equals(me.uid));
            if (w == null) throw err(201, "提现记录不存在");
            if (!"0".equals(w.status)) throw err(201, "该提现已处理，无法撤销");
            w.status = "3";
            me.dot += w.dot;
            return row(w);
        });

        s.on("/account/checkWithdrawAccount", r -> {
            User me = r.me();
            if (!r.p("account").equals(me.ali_account) || !r.p("account_info").equals(me.ali_real_name))
                throw err(201, "账号信息不一致");
            String key = State.newToken();
            st.withdrawKeys.put(me.uid, key);
            return o("key", key);
        });

        s.on("/account/bindThirdAccount", r -> {
            User me = r.me();
            String account = r.p("account"), name = r.p("account_info");
            if (!me.ali_account.isEmpty()) {
                String key = r.p("key");
                if (!key.equals(st.withdrawKeys.remove(me.uid))) throw err(201, "验证已失效，请重新验证原账号");
            }
            me.ali_account = account;
            me.ali_real_name = name;
            return o("account", account, "account_info", name);
        });

        s.on("/account/exchangeList", r -> o("dot", str(r.me().dot), "exchange_list", st.exchangeList));

        s.on("/account/exchangeDot", r -> {
            User me = r.me();
            String id = r.p("exchange_id");
            Map<String, String> e = State.find(st.exchangeList, m -> id.equals(m.get("id")));
            if (e == null) throw err(201, "兑换项不存在");
            long dot = State.parse(e.get("dot")), coin = State.parse(e.get("coin"));
            if (me.forbidden) throw err(201, "收益已冻结"); // the app answers 201 with its "cannot exchange" dialog
            if (me.dot < dot) throw err(203, "可兑换的" + c.dot_name + "不足");
            me.dot -= dot;
            me.coin += coin;
            st.log("exchange", me.uid, "", coin, dot);
            return o("dot", str(me.dot), "coin", str(me.coin));
        });

        s.on("/log/exchangeLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Log l : mine(st, "exchange", me.uid, true)) rows.add(o("add_time", str(l.time), "coin", str(l.coin), "dot", str(l.dot)));
            return o("exchange_log", page(rows, r.page()));
        });

        s.on("/log/liveIncomeLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Log l : mine(st, "room_pay", me.uid, false)) // pay_type as the bill shows it: 0 timed (live type 1), else ticket
                rows.add(with(st, l.from, "pay_type", "1".equals(l.extra) ? "0" : "1", "get_dot", str(l.dot), "add_time", str(l.time)));
            return o("live_income_list", page(rows, r.page()));
        });

        s.on("/account/withdrawLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int i = st.withdraws.size() - 1; i >= 0; i--) if (st.withdraws.get(i).uid.equals(me.uid)) rows.add(row(st.withdraws.get(i)));
            return o("withdraw_list", page(rows, r.page()));
        });

        s.on("/log/rechargeLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                State.Order od = st.orders.get(i);
                if (od.uid.equals(me.uid)) rows.add(o("add_time", str(od.time), "coin", str(od.coin), "money", str(od.price),
                        "pay_status", od.status, "pay_type", od.channel, "order_id", od.id));
            }
            return o("recharge_list", page(rows, r.page()));
        });

        s.on("/log/sendGiftLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Log l : mine(st, "gift", me.uid, true))
                rows.add(with(st, l.to, "add_time", str(l.time), "gift_name", l.name, "gift_icon", l.icon, "gift_num", "1", "send_coin", str(l.coin)));
            return o("gift_log_list", page(rows, r.page()));
        });

        s.on("/log/receiveGiftLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Log l : mine(st, "gift", me.uid, false))
                rows.add(with(st, l.from, "add_time", str(l.time), "gift_name", l.name, "gift_icon", l.icon, "gift_num", "1", "get_dot", str(l.dot)));
            return o("gift_log_list", page(rows, r.page()));
        });

        s.on("/log/lookLiveLog", r -> {
            User me = r.me();
            List<Object> rows = new ArrayList<>();
            for (Log l : mine(st, "room_pay", me.uid, true))
                rows.add(with(st, l.to, "add_time", str(l.time), "pay_coin", str(l.coin), "pay_type", l.extra));
            return o("live_pay_list", page(rows, r.page()));
        });

        // ------------------------------------------------ promotion (推广)
        s.on("/account/myExtendAct", r -> {
            User me = promoter(r);
            Map<String, String> act = st.extendActs.isEmpty() ? null : st.extendActs.get(0);
            Map<String, Object> d = profit(st, me);
            d.put("actList", act == null ? o() : act);
            return d;
        });

        s.on("/account/myExtendPro", r -> profit(st, promoter(r)));

        s.on("/account/myExtendLive", r -> {
            User me = promoter(r);
            List<Object> rows = new ArrayList<>();
            for (User u : invitees(st, me)) rows.add(o("uid", u.uid, "avatar", u.avatar, "nick", u.nick, "extenPro", extenPro(st, u)));
            Map<String, Object> p = page(rows, r.page());
            return o("count", str(rows.size()), "myLiveList", p.get("items"), "page", p.get("page"), "pagetotal", p.get("pagetotal"));
        });

        s.on("/account/mySettlement", r -> {
            User me = promoter(r);
            List<Object> rows = new ArrayList<>();
            for (Withdraw w : st.withdraws) if (w.uid.equals(me.uid)) rows.add(o("money", w.money, "status", w.status, "addTime", str(w.add_time)));
            return o("mySettlement", page(rows, r.page()).get("items"));
        });

        s.on("/account/extendShare", r -> {
            User me = promoter(r);
            st.log("share", me.uid, "", 0, 0);
            return "";
        });
    }

    static List<Log> mine(State st, String kind, String uid, boolean asSender) {
        List<Log> out = new ArrayList<>();
        for (int i = st.logs.size() - 1; i >= 0; i--) {
            Log l = st.logs.get(i);
            if (l.kind.equals(kind) && uid.equals(asSender ? l.from : l.to)) out.add(l);
        }
        return out;
    }

    /** A log row about another user: their uid, nick, avatar, is_vip plus the given pairs. */
    static Map<String, Object> with(State st, String uid, Object... kv) {
        User u = st.user(uid);
        Map<String, Object> m = o("uid", uid, "nick", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar,
                "is_vip", u != null && u.vip() ? "1" : "0");
        m.putAll(o(kv));
        return m;
    }

    static Map<String, Object> row(Withdraw w) {
        return o("id", w.id, "status", w.status, "dot", str(w.dot), "money", w.money, "handle_msg", w.handle_msg,
                "account_type", w.account_type, "add_time", str(w.add_time), "account_info", o("account", w.account, "account_info", w.account_info));
    }

    static User promoter(StubServer.Req r) {
        User me = r.me();
        if (!me.extend) throw err(201, "您还不是推广员");
        return me;
    }

    static List<User> invitees(State st, User me) {
        return State.filter(st.users, u -> me.uid.equals(u.inviter));
    }

    static String extenPro(State st, User u) {
        return String.format("%.2f", Double.parseDouble(st.money(u.get_dot)) * st.config.extend_percent / 100);
    }

    static Map<String, Object> profit(State st, User me) {
        double total = 0, out = 0;
        for (User u : invitees(st, me)) total += Double.parseDouble(extenPro(st, u));
        for (Withdraw w : st.withdraws) if (w.uid.equals(me.uid) && ("0".equals(w.status) || "1".equals(w.status))) out += Double.parseDouble(w.money);
        return o("totalPro", String.format("%.2f", total), "getPro", String.format("%.2f", total), "alcash", String.format("%.2f", out),
                "amcash", st.money(me.dot), "licash", st.money(me.dot), "custage", str(st.config.withdraw_rate));
    }
}
