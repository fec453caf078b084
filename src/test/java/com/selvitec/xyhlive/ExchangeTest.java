/*
 * Drives the earnings-exchange screen through the app against a StubServer, checking both the
 * server's user record and what the screens show. The first test exchanges 100 of 150 earnings,
 * opens the record screen, then steps back to the profit page. The second marks the user frozen
 * and checks that neither way into the exchange changes the balances. Each test builds its own
 * driver, and tearDown closes it.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.selvitec.xyhlive.activity.HnExchangeActivity;
import com.selvitec.xyhlive.activity.HnExchangeRecordForAccountActivity;
import com.selvitec.xyhlive.activity.HnMyProfitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Exchange earnings (U票) into coins and see the history. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }


    @Test
    public void exchangeEarningsForCoinsAndSeeTheHistory() {
        // Five starting coins: exchanging 100 earnings is asserted to give 105 coins (5 + 100),
        // while earnings drop from 150 to 50.
        State.User me = MoneyTest.newUser(server, 5);
        me.dot = 150;
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_profile").tap("reflect_money_tv");
        assertEquals(HnExchangeActivity.class, app.current().getClass());
        assertEquals("150", app.text("user_money_tv"));
        assertNotNull(app.find("10金币"));

        app.touch("100U票");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(105, me.coin);
        assertEquals(50, me.dot);
        assertEquals("50", app.text("user_money_tv"));
        assertFalse(app.find("100U票").isEnabled()); // more than what is left
        assertTrue(app.find("10U票").isEnabled());

        app.tap("提现记录");
        assertEquals(HnExchangeRecordForAccountActivity.class, app.current().getClass());
        assertNotNull(app.find("100金币"));
        assertNotNull(app.find("兑换成功"));
        // Two back steps leave the record screen and the exchange screen and land on the profit
        // page, which must show the same 50 left.
        app.back().back();
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        assertEquals("50", app.text("income_vdot_tv"));
    }

    @Test
    public void frozenEarningsCannotBeExchanged() {
        State.User me = MoneyTest.newUser(server, 0);
        me.dot = 150;
        me.auth = 2; // an anchor, whose earnings were frozen
        me.forbidden = true;
        // With earnings frozen, tapping reflect_money_tv does not open the exchange screen; the
        // profit page stays and shows the frozen notice instead.
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_profile").tap("reflect_money_tv");
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        assertNotNull(app.find("您的收益已被冻结，暂时无法兑换，如有疑问请联系客服"));
        app.tap("知道了").back();

        app.tap("rl_my_account").tap("佣金U票提现").touch("10U票"); // the wallet's way in does not look: the server refuses
        assertEquals(HnExchangeActivity.class, app.current().getClass());
        assertNotNull(app.find("您的收益已被冻结，暂时无法兑换，如有疑问请联系客服"));
        // The refused request leaves both balances exactly as they were set above.
        assertEquals(150, me.dot);
        assertEquals(0, me.coin);
    }
}
