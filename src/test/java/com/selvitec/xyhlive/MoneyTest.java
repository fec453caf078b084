/*
 * Robolectric tests of recharge, the wallet's exchange entry and buying VIP, all reached from the
 * mine tab. Each test seeds a signed-in user with a coin balance through newUser. It then inspects
 * orders and the user record in the stub server's State, along with the requests recorded in
 * PayTask.orders and WXAPIFactory.sentRequests. In the recharge test both payment channels answer
 * with failure, so the balance stays put. The VIP test checks the coin charge, the 30-day term,
 * renewal stacking onto the running term, and the prompt when coins are too few.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.hn.library.utils.HnDateUtils;
import com.selvitec.xyhlive.activity.HnExchangeActivity;
import com.selvitec.xyhlive.activity.HnMyAccountActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Recharge and VIP from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private final StubServer server = AppDriver.startServer();
    /**
     * Assigned inside each test rather than at construction, so tearDown closes it only if it was
     * set. The exchange test replaces it partway through.
     */
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }


    /** The last toast, waiting briefly for one shown from another thread's answer (Alipay's PayTask). */
    private int payIcon(String name) {
        View row = (View) app.find(name).getParent();
        // Finds the icon in the same row as the label and returns the resource id Robolectric
        // recorded for its drawable, so it can be compared to R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    static String toast(AppDriver app) {
        // Settles up to 40 times until any toast exists, and returns null if none appears. An
        // older toast also counts, which is why the test resets toasts between payments.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) app.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private State.Order lastOrder(String uid) {
        State.Order last = null;
        // Scans the whole list without locking and keeps the last match, so the result is the
        // newest order for the uid in list order, or null.
        for (State.Order o : server.state().orders) if (o.uid.equals(uid)) last = o;
        return last;
    }

    /** A new user signed in on the stand-in, with the given coins. */
    static State.User newUser(StubServer server, long coin) {
        // Creates and signs in a user through VideoTest, looks up the record, and sets the balance
        // directly on it.
        State.User me = server.state().user(VideoTest.newUser(server));
        me.coin = coin;
        return me;
    }

    @Test
    public void rechargeWithAlipayAndWechatPayIsLeftUnpaid() {
        State.User me = newUser(server, 40);
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_account");
        assertEquals("40", app.text("tv_moeny"));
        assertEquals(R.drawable.icon_pay_alipay, payIcon("支付宝支付"));
        assertEquals(R.drawable.icon_pay_wxpay, payIcon("微信支付"));

        app.tap("支付宝支付"); // the first amount is chosen
        assertEquals("支付失败", toast(app));
        State.Order alipay = lastOrder(me.uid);
        assertEquals("zhifubao", alipay.channel);
        // The first amount costs 6 for 60 coins, and the failed payment leaves the status at "0".
        assertEquals(6, alipay.price);
        assertEquals(60, alipay.coin);
        assertEquals("0", alipay.status);
        // The order string handed to the newest PayTask contains the order id.
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains(alipay.id));

        // Cleared so that toast() waits for the WeChat answer instead of returning the earlier
        // Alipay failure.
        ShadowToast.reset();
        app.touch("300金币").tap("微信支付");
        State.Order wechat = lastOrder(me.uid);
        assertEquals("weixin", wechat.channel);
        assertEquals(30, wechat.price);
        assertEquals(300, wechat.coin);
        // The prepayId sent in the WeChat request is "wx" plus the order id.
        assertEquals("wx" + wechat.id, ((PayReq) WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1)).prepayId);
        assertEquals("支付失败", toast(app)); // WeChat's answer reached the pay entry: cancelled
        assertEquals(HnMyAccountActivity.class, app.current().getClass());
        assertEquals(40, me.coin);
        assertEquals("40", app.text("tv_moeny"));
    }

    @Test
    public void exchangingEarningsFromTheWalletIsForAnchorsOnly() {
        newUser(server, 0);
        // A user who is not an anchor only gets a toast and stays on the account screen.
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_account").tap("佣金U票提现");
        assertEquals("暂不支持退还", ShadowToast.getTextOfLatestToast());
        assertEquals(HnMyAccountActivity.class, app.current().getClass());
        app.close();

        AppDriver.signIn("13800000002"); // an anchor
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_account").tap("佣金U票提现");
        assertEquals(HnExchangeActivity.class, app.current().getClass());
    }

    private void buy(int row) {
        RecyclerView list = (RecyclerView) app.find("mRecyclerView");
        // getChildAt counts only rows that are laid out, so the row index must be on screen.
        app.touch(list.getChildAt(row).findViewById(R.id.tv_buy));
    }

    @Test
    public void buyVipWithCoinsRenewItAndBeRefusedWithTooFew() {
        State.User me = newUser(server, 1000);
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_vip");
        assertEquals("开通VIP", app.text("hn_lib_title"));

        buy(0); // 1 month, 300 coins
        assertTrue(app.find("确定花费300金币开通1个月VIP吗？") != null);
        // Taken before confirming, so the new expiry must land within 60 seconds of before +
        // 2592000, which is one 30-day month.
        long before = System.currentTimeMillis() / 1000;
        app.tap("确定");
        assertEquals(700, me.coin);
        assertTrue(Math.abs(me.vip_expire - before - 30 * 86400L) < 60);
        String date = HnDateUtils.dateFormat(String.valueOf(me.vip_expire), "yyyy-MM-dd");
        assertTrue(app.find("VIP有效期至：" + date) != null);
        app.tap("确定");
        assertEquals("我的VIP", app.text("hn_lib_title"));
        assertEquals("有效期至：" + date, app.text("tv_time"));

        long expire = me.vip_expire;
        buy(0);
        app.tap("确定"); // a renewal adds its term to the running one
        assertEquals(400, me.coin);
        // The renewal adds exactly 2592000 seconds to the previous expiry, not to the current
        // time.
        assertEquals(expire + 30 * 86400L, me.vip_expire);
        app.tap("确定");

        buy(2); // 12 months, 3000 coins: too few
        app.tap("确定");
        // A refused purchase leaves both the coins and the expiry as they were, and offers to
        // recharge, which opens the account screen.
        assertEquals(400, me.coin);
        assertEquals(expire + 30 * 86400L, me.vip_expire);
        assertTrue(app.find("您的余额不足，是否去充值？") != null);
        app.tap("去充值");
        assertEquals(HnMyAccountActivity.class, app.current().getClass());
    }
}
