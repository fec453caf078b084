/*
 * Exercises the account bill screens against a StubServer whose in-memory State each test seeds
 * directly before launching the app. A test creates a user with MoneyTest.newUser and adds log
 * entries, withdrawals or recharge orders to the shared state. It then taps from the mine tab into
 * HnUserBillActivity and reads cells of the listed rows by view id. The withdrawal test also
 * follows a pending record into its detail screen and cancels it. It then checks that the very
 * same record object and the user's balance were changed on the server side.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvitec.xyhlive.activity.HnAlipayWithdrawDetailActivity;
import com.selvitec.xyhlive.activity.HnUserBillActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The account bills (live income, withdrawals, sent and received gifts, recharges), from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * One server per test instance; tests write to its state() and read it back to see what the
     * app caused.
     */
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        // app is assigned only inside a test, so it stays null when a test fails before launching
        // anything.
        if (app != null) app.close();
    }

    /**
     * Builds a withdrawal owned by me and gets its id from nextId. The amount comes from the
     * state's money(dot) conversion and the payout account from the user's own fields. The add
     * time is in seconds. The record is registered in withdraws so the server lists it, and that
     * same object is returned so a test can see later server-side changes such as its status.
     */
    private State.Withdraw withdraw(State.User me, String status, long dot) {
        State.Withdraw w = new State.Withdraw();
        w.id = server.state().nextId();
        w.uid = me.uid;
        w.status = status;
        w.dot = dot;
        w.money = server.state().money(dot);
        w.account = me.ali_account;
        w.account_info = me.ali_real_name;
        w.add_time = System.currentTimeMillis() / 1000;
        server.state().withdraws.add(w);
        return w;
    }

    /**
     * Reads the text of the TextView with this id inside one list row; it throws
     * ClassCastException if the id names a view of another type.
     */
    private String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void seeTheLiveIncomeAndWithdrawalBillsAndCancelAPendingOne() {
        State.User me = MoneyTest.newUser(server, 0);
        me.dot = 500;
        me.ali_account = "wangwu@alipay.example";
        me.ali_real_name = "王五";
        server.state().log("room_pay", "10001", me.uid, 30, 30).extra = "2"; // a ticket to my room
        // Logged after the ticket entry, so with newest first it becomes row 0, which is why that
        // row shows the timed type and +5.
        server.state().log("room_pay", "10003", me.uid, 5, 5).extra = "1"; // a minute of a timed room
        withdraw(me, "1", 100);
        State.Withdraw pending = withdraw(me, "0", 300);

        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_account_detail");
        assertEquals(HnUserBillActivity.class, app.current().getClass());
        // The income list is looked up inside the bill pager, starting from the root of the view
        // found by its tab text.
        RecyclerView income = app.find("开播记录").getRootView().findViewById(R.id.vp_bill).findViewById(R.id.recyclerview);
        // Two room_pay logs were seeded, so exactly two income rows.
        assertEquals(2, income.getChildCount());
        View row = income.getChildAt(0); // newest first
        assertEquals("阿强", cell(row, R.id.tv_fname));
        assertEquals("计时付费", cell(row, R.id.tv_pay_type));
        assertEquals("+5U票", cell(row, R.id.tv_num));
        assertEquals("门票付费", cell(income.getChildAt(1), R.id.tv_pay_type));

        app.tap("提现记录");
        // The 100-dot withdrawal shows as ¥10.00 and the 300-dot one as ¥30.00, so money(dot)
        // yields a tenth of the dots here.
        assertNotNull(app.find("¥10.00"));
        assertNotNull(app.find("提现成功"));
        assertNotNull(app.find("¥30.00"));
        app.tap("审核中");
        assertEquals(HnAlipayWithdrawDetailActivity.class, app.current().getClass());
        assertEquals("提现申请已提交", ((TextView) app.find("tv_state")).getText().toString());
        app.tap("撤销申请").tap("确定");
        assertEquals("已撤销提现申请", ShadowToast.getTextOfLatestToast());
        // pending is the object held in server state, so the cancel is visible on it directly:
        // status becomes "3".
        assertEquals("3", pending.status);
        // Cancelling gives the dots back: 500 + 300 pending = 800.
        assertEquals(800, me.dot);
        assertEquals(HnUserBillActivity.class, app.current().getClass());
    }

    @Test
    public void seeTheSentAndReceivedGiftsAndTheUnpaidRechargeOrder() {
        State.User me = MoneyTest.newUser(server, 0);
        // Gift logs go in both directions with the same name, so the sent and received tabs each
        // get exactly one such row.
        server.state().log("gift", me.uid, "10003", 1, 1).name = "玫瑰"; // to 阿强 (1 coin: the rankings other tests read stay as they are)
        server.state().log("gift", "10003", me.uid, 1, 1).name = "玫瑰"; // from 阿强
        State.Order unpaid = new State.Order();
        unpaid.id = server.state().nextId();
        unpaid.uid = me.uid;
        unpaid.channel = "zhifubao";
        unpaid.price = 6;
        unpaid.coin = 60;
        unpaid.time = System.currentTimeMillis() / 1000;
        server.state().orders.add(unpaid);

        // The tab texts switch the bill pager's pages; the sent-gift tab is opened straight away.
        app = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_account_detail").tap("送礼记录");
        View sent = (View) app.find("送给TA玫瑰").getParent();
        assertEquals("阿强", cell(sent, R.id.tv_fname));
        assertEquals("1金币", cell(sent, R.id.tv_coin_num));
        app.tap("收礼记录");
        View received = (View) app.find("玫瑰").getParent();
        assertEquals("阿强", cell(received, R.id.tv_fname));
        assertEquals("+1U票", cell(received, R.id.tv_coin_num));
        app.tap("充值记录");
        // The seeded order was never paid, so its row shows the in-progress status, and its coin
        // cell reads the order's 60 coins.
        assertEquals("60金币", cell((View) app.find("充值中").getParent(), R.id.tv_coin));
    }
}
