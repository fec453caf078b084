/*
 * Drives the earnings, Alipay withdrawal and account binding screens end to end under Robolectric,
 * against a stub server whose state each test seeds and then checks. Each test builds its user
 * with earner and opens screens through an AppDriver that taps and types by view id or visible
 * text. It then reads both the screen and the server's user and withdraw records. The asserted
 * numbers imply ten earning units per yuan: 1000 units offer 100.0, and a 30 yuan request takes
 * 300 units. The driver is kept in a field so that tearDown closes whichever one a test leaves
 * open.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selvitec.xyhlive.activity.HnAlipayBindAccountActivity;
import com.selvitec.xyhlive.activity.HnAlipayBindSuccessActivity;
import com.selvitec.xyhlive.activity.HnAlipayUnbindAccountActivity;
import com.selvitec.xyhlive.activity.HnAlipayWithdrawActivity;
import com.selvitec.xyhlive.activity.HnAlipayWithdrawDetailActivity;
import com.selvitec.xyhlive.activity.HnMyProfitActivity;
import com.selvitec.xyhlive.activity.HnPromoterWithdrawActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** My earnings, withdrawing to Alipay (see and cancel it) and binding / changing the Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so this initializer runs once per
     * test.
     */
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        // Null when a test fails before it opens a screen.
        if (app != null) app.close();
    }


    /** A new signed-in user with the given earnings and Alipay account ("" for none). */
    private State.User earner(long dot, String account) {
        // The fields below are set on the returned object itself, and the tests later read that
        // same object to see the server's changes, such as me.dot after a withdrawal.
        State.User me = MoneyTest.newUser(server, 0);
        me.dot = dot;
        me.ali_account = account;
        // A real name is set only together with an account, so an empty account means nothing is
        // bound.
        me.ali_real_name = account.isEmpty() ? "" : "张三";
        return me;
    }

    private State.Withdraw pending(String uid) {
        // Status "0" is a pending request. The tests also seed "2" for rejected and expect "3"
        // after a cancel. Returns the first pending match, or null if there is none.
        for (State.Withdraw w : server.state().withdraws) if (w.uid.equals(uid) && "0".equals(w.status)) return w;
        return null;
    }

    private AppDriver openProfit() {
        // Reaches the earnings screen as a user would: main screen, then the mine tab, then the
        // profile row.
        return new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_profile");
    }

    @Test
    public void seeMyEarnings() {
        earner(1234, "");
        app = openProfit();
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        // 1234 units show as 123.40, which is one tenth of the units with two decimals.
        assertEquals("1234", app.text("income_vdot_tv"));
        assertEquals("123.40", app.text("incom_money_tv"));
        // Enabled here even with no account bound. withdrawingNeedsAnAccountAndEarnings shows what
        // tapping it then does.
        assertTrue(app.find("exchange").isEnabled());
    }

    @Test
    public void withdrawPartOfTheEarningsThenCancelIt() {
        State.User me = earner(1000, "zhangsan@alipay.example");
        app = openProfit().tap("exchange");
        assertEquals(HnPromoterWithdrawActivity.class, app.current().getClass());
        assertEquals("可提现金额(元):100.0", app.text("tvCanWithdrawMoney"));
        // 150 yuan would be 1500 units, more than the 1000 held, so no request may be created.
        app.type("et_data", "150").tap("btnWithdraw"); // more than the earnings
        assertEquals("对不起，提现金额不足", ShadowToast.getTextOfLatestToast());
        assertNull(pending(me.uid));

        // On this form the amount is in yuan: 30 yuan takes 300 units at once, and 1000 - 300
        // leaves 700 before any review.
        app.type("et_data", "30").tap("btnWithdraw");
        State.Withdraw w = pending(me.uid);
        assertEquals(300, w.dot);
        assertEquals("30.00", w.money);
        assertEquals(700, me.dot);
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        assertEquals("提现申请已提交", app.text("tv_state"));
        assertEquals("30.00元", app.text("tv_money"));

        app.back(); // the form is gone: back on the earnings, which show the rest
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        assertEquals("700", app.text("income_vdot_tv"));
        app.tap("exchange"); // a pending request blocks a second one: its details open instead
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        // Taps by visible text, not by id. The next tap confirms the dialog this one opens.
        app.tap("撤销申请");
        assertNotNull(app.find("确定撤回本次提现申请吗？"));
        app.tap("确定");
        assertEquals("已撤销提现申请", ShadowToast.getTextOfLatestToast());
        // Cancelling marks the request "3" and returns all 300 units to the user.
        assertEquals("3", w.status);
        assertEquals(1000, me.dot);
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        assertEquals("1000", app.text("income_vdot_tv"));
    }

    @Test
    public void withdrawingNeedsAnAccountAndEarnings() {
        earner(500, "");
        app = openProfit().tap("exchange");
        // With no account, a message appears and the app stays on the earnings screen.
        assertNotNull(app.find("当前暂时无法提现，如有疑问请联系客服"));
        assertEquals(HnMyProfitActivity.class, app.current().getClass());
        // Closed here so that a second driver can launch. tearDown closes the second one.
        app.close();

        // A second user on the same server. Zero earnings disable the button even with an account
        // bound.
        earner(0, "lisi@alipay.example");
        app = openProfit();
        assertFalse(app.find("exchange").isEnabled());
    }

    @Test
    public void reapplyAfterARejectionChangesTheAccountAndWithdrawsAgain() {
        State.User me = earner(500, "old@alipay.example");
        State.Withdraw rejected = new State.Withdraw(); // the operator turned a request down
        // The rejected request is put straight into the server state, so the app only ever reads
        // it.
        rejected.id = server.state().nextId();
        rejected.uid = me.uid;
        rejected.status = "2";
        rejected.dot = 200;
        rejected.money = "20.00";
        rejected.handle_msg = "账号信息有误";
        rejected.account = me.ali_account;
        rejected.account_info = me.ali_real_name;
        // Stored in seconds, not milliseconds.
        rejected.add_time = System.currentTimeMillis() / 1000;
        server.state().withdraws.add(rejected);

        // Failed requests are reached through the account detail, then the withdraw records, then
        // the failed tab.
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_account_detail").tap("提现记录").tap("提现失败");
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        assertEquals("审核失败", app.text("tv_state"));
        assertEquals("失败原因：账号信息有误", app.text("tv_state_intro"));
        app.tap("重新申请");
        assertNotNull(app.find("是否重新申请提现？"));
        // Both the detail screen's button and the dialog's confirm button carry the same label, so
        // the same text is tapped twice.
        app.tap("重新申请");
        assertEquals(HnAlipayWithdrawActivity.class, app.current().getClass());
        assertEquals("old@alipay.example", app.text("tv_account"));

        // Tapping the bound account starts the change flow: first verify the old account, then
        // bind a new one.
        app.tap("tv_account");
        assertEquals(HnAlipayBindSuccessActivity.class, app.current().getClass());
        app.tap("tv_commit");
        assertEquals(HnAlipayUnbindAccountActivity.class, app.current().getClass());
        app.type("tv_account", "other@alipay.example").type("tv_name", "张三").tap("tv_commit");
        // The name matches but the account does not, so verification fails and the account stays
        // unchanged.
        assertEquals("账号信息不一致", ShadowToast.getTextOfLatestToast());
        app.type("tv_account", "old@alipay.example").type("tv_name", "张三").tap("tv_commit"); // the old account verified
        app.type("tv_account", "new@alipay.example").type("tv_name", "李四").tap("立即绑定");
        assertEquals("支付宝账号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new@alipay.example", me.ali_account);
        assertEquals("李四", me.ali_real_name);
        assertEquals(HnAlipayWithdrawActivity.class, app.current().getClass());
        assertEquals("new@alipay.example", app.text("tv_account"));

        // On this form the amount is in units, not yuan: 200 gives a request of 200 units, unlike
        // the 30 that gave 300 on the promoter form.
        app.type("et_data", "200").tap("tv_commit");
        State.Withdraw w = pending(me.uid);
        assertEquals(200, w.dot);
        assertEquals("new@alipay.example", w.account);
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        assertEquals("提现申请已提交", app.text("tv_state"));
    }

    @Test
    public void bindAFirstAccountOnTheWithdrawForm() {
        State.User me = earner(500, "");
        app = new AppDriver().launch(HnAlipayWithdrawActivity.class, null);
        assertEquals("提现U票", app.text("textView4")); // the form says what to type
        assertEquals("请输入兑换数量", ((EditText) app.find("et_data")).getHint().toString());
        app.type("et_data", "600"); // more than the earnings: cut down to them
        assertEquals("已超过最大提现金额", ShadowToast.getTextOfLatestToast());
        // The input is capped at the 500 units held.
        assertEquals("500", app.text("et_data"));
        assertFalse(app.find("tv_commit").isEnabled()); // no account yet

        app.tap("tv_account");
        assertEquals(HnAlipayBindAccountActivity.class, app.current().getClass());
        assertEquals("支付宝账号：", app.text("textView4"));
        assertEquals("请输入支付宝账号", ((EditText) app.find("et_account")).getHint().toString());
        // "zhangsan" is refused: the toast repeats the field's hint and nothing is bound.
        app.type("et_account", "zhangsan").type("et_name", "张三").tap("tv_commit");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        assertEquals("", me.ali_account);
        // Only the account changes. The name typed earlier stays in its field.
        app.type("et_account", "13912345678").tap("tv_commit");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", me.ali_account);
        assertEquals(HnAlipayWithdrawActivity.class, app.current().getClass());
        assertEquals("13912345678", app.text("tv_account"));
    }
}
