/*
 * Checks the promoter centre against a StubServer whose state the test edits directly before
 * launch. Users come from MoneyTest.newUser, then fields such as inviter, extend, dot, the Alipay
 * details and the withdraw list are set, so the screens show seeded figures. One test walks from
 * the mine tab into the centre and through a withdrawal, checking the server's new record and
 * balance. The other checks that a user who is not a promoter sees no entry.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.selvitec.xyhlive.activity.HnAlipayWithdrawDetailActivity;
import com.selvitec.xyhlive.activity.HnPromoterWithdrawActivity;
import com.selvitec.xyhlive.activity.HnPromotionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The promoter centre (campaign, earnings and withdrawal, invited anchors, settlements). */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }


    @Test
    public void openTheThreePagesAndWithdrawTheEarnings() {
        State.User anchor = MoneyTest.newUser(server, 0);
        anchor.nick = "被邀主播" + anchor.uid;
        anchor.get_dot = 2000; // 200.00 yuan earned, 5% of it the promoter's: 10.00
        State.User me = MoneyTest.newUser(server, 0);
        // Linking the anchor's inviter to this user makes it the one invited anchor the centre
        // lists.
        anchor.inviter = me.uid;
        // Marks this user a promoter; the second test launches a user without it and finds the
        // entry GONE.
        me.extend = true;
        // 400 dot shows as 40.00 yuan available, at 10 dot per yuan, the same rate as 200 dot for
        // 20.00 and 15 yuan for 150 dot.
        me.dot = 400;
        me.ali_account = "tuiguang@alipay.example";
        me.ali_real_name = "赵六";
        State.Withdraw paid = new State.Withdraw(); // an earlier settlement, already transferred
        paid.id = server.state().nextId();
        paid.uid = me.uid;
        // Status "1" is listed as transferred, and this record makes up the 20.00 shown as
        // withdrawn.
        paid.status = "1";
        paid.dot = 200;
        paid.money = "20.00";
        paid.add_time = System.currentTimeMillis() / 1000;
        server.state().withdraws.add(paid);

        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_promotion");
        assertEquals(HnPromotionActivity.class, app.current().getClass());
        assertEquals("邀请好友开播得奖励", app.text("tvTitle"));
        assertEquals("10.00", app.text("tvTotalProfit"));
        assertEquals("40.00", app.text("tvAvailableMoney"));
        assertEquals("20.00", app.text("tvWithdrawedMoney"));
        assertEquals("您已邀请1名主播", app.text("tvAchorNumber"));
        assertNotNull(app.find(anchor.nick));
        assertNotNull(app.find("已转账"));

        app.tap("btnWithdraw");
        assertEquals(HnPromoterWithdrawActivity.class, app.current().getClass());
        assertEquals("可提现金额(元):40.0", app.text("tvCanWithdrawMoney"));
        app.type("et_data", "十五").tap("btnWithdraw"); // the field takes any text; words are no amount
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals(HnPromoterWithdrawActivity.class, app.current().getClass());
        // 15 yuan creates a withdraw of 150 dot with status "0" and deducts it from dot at once:
        // 400 − 150 = 250.
        app.type("et_data", "15").tap("btnWithdraw");
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        State.Withdraw w = server.state().withdraws.get(server.state().withdraws.size() - 1);
        assertEquals(me.uid, w.uid);
        assertEquals(150, w.dot);
        assertEquals("0", w.status);
        assertEquals(250, me.dot);
        app.back();
        // Back from the withdrawal detail returns straight to the centre.
        assertEquals(HnPromotionActivity.class, app.current().getClass());
    }

    @Test
    public void theCentreIsShownToPromotersOnly() {
        // A freshly made user, with extend left unset.
        MoneyTest.newUser(server, 0);
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine");
        View entry = app.current().findViewById(R.id.rl_my_promotion);
        assertEquals(View.GONE, entry.getVisibility());
    }
}
