/*
 * Checks claiming votes in the task center, exchanging them for prizes, and sharing a card from a
 * web page. It runs against a StubServer whose user objects the test reads and sets directly.
 * Users come from VideoTest.newUser, which also signs them in. The card test reaches the page's
 * JavaScript bridge through the WebView shadow, calls cardShare itself and picks a platform on
 * ShareAction.openBoard. Completed shares are read from ShareAction.shared, which is cleared after
 * each test.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnExchangePrizeActivity;
import com.selvitec.xyhlive.activity.HnExchangeRecordActivity;
import com.selvitec.xyhlive.activity.HnTaskCenterActivity;
import com.selvitec.xyhlive.activity.HnWebPageActivity1;
import com.selvitec.xyhlive.config.HnConstants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Claiming votes in the task center, exchanging them for prizes, and the card campaign's share. */
@RunWith(RobolectricTestRunner.class)
public class TaskPrizeTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
        // The list is static, so a later test would otherwise find this test's shares at index 0.
        ShareAction.shared.clear();
    }


    @Test
    public void claimVotesInTheTaskCenterOncePerSlot() {
        String uid = VideoTest.newUser(server);
        State.User me = server.state().user(uid);
        app = new AppDriver().launch(HnMainActivity.class, null);
        app.tap("tab_mine").tap("rl_my_task");
        assertEquals(HnTaskCenterActivity.class, app.current().getClass());
        // A new user starts with no votes.
        assertEquals("当前可投票数：0", app.text("tvVoteNumber"));
        assertNotNull(app.find("00:00-24:00时间段可以领取票")); // the all-day slot
        int slots = ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount();
        app.swipe("recyclerViewMyVideo", "up"); // the list came whole: pulling up adds nothing
        assertEquals(slots, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
        app.tap("btnIntroduction");
        // Claiming the slot grants 5 votes, seen both on the server user and in the header.
        assertEquals("领取成功，获得5票", ShadowToast.getTextOfLatestToast());
        assertEquals(5, me.votes);
        assertEquals("当前可投票数：5", app.text("tvVoteNumber"));
        app.tap("btnIntroduction"); // the same slot again: its grey button sends nothing
        // The toast is still the first one, and the vote count stays at 5.
        assertEquals("领取成功，获得5票", ShadowToast.getTextOfLatestToast());
        assertEquals(5, me.votes);
        assertEquals("当前可投票数：5", app.text("tvVoteNumber"));
    }

    @Test
    public void exchangeVotesForAPrizeAndSeeItInTheHistory() {
        String uid = VideoTest.newUser(server);
        State.User me = server.state().user(uid);
        // Set straight on the server user before the page loads.
        me.votes = 7;
        app = new AppDriver().launch(HnMainActivity.class, null);
        app.tap("tab_mine").tap("rl_my_prize");
        assertEquals(HnExchangePrizeActivity.class, app.current().getClass());
        assertEquals("获得票数：7", app.text("tvVoteNumber"));
        // Each prize row shows the votes it needs.
        assertNotNull(app.find("需要5票兑换"));
        int prizes = ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount();
        app.swipe("recyclerViewMyVideo", "up"); // the list came whole: pulling up adds nothing
        assertEquals(prizes, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
        app.tap("btnExchange"); // 定制贴纸, 5 votes
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 7 − 5 leaves 2, on the server and in the header.
        assertEquals(2, me.votes);
        assertEquals("获得票数：2", app.text("tvVoteNumber"));
        app.tap("btnExchange"); // 2 votes left: refused
        assertEquals("票数不足", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.votes);
        app.tap("兑换记录");
        assertEquals(HnExchangeRecordActivity.class, app.current().getClass());
        // The history holds exactly the one exchange that succeeded.
        assertEquals(1, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
        assertNotNull(app.find("定制贴纸"));
    }

    @Test
    public void cardPageSharesACardOnlyWithWeChatInstalled() {
        String uid = VideoTest.newUser(server);
        // The page URL, with the stored token added as the authorization parameter in Url.
        String page = server.getBaseUrl() + "/wap/activity/carddetail";
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), HnWebPageActivity1.class)
                .putExtra(HnConstants.Intent.Title, "中秋集卡")
                .putExtra(HnConstants.Intent.Target_Info, page)
                .putExtra(HnConstants.Intent.Url, page + "?authorization=" + HnPrefUtils.getString("TOKEN", ""));
        app = new AppDriver().launch(HnWebPageActivity1.class, banner);
        // The bridge object the page reaches as "obj".
        HnWebPageActivity1.Util js = (HnWebPageActivity1.Util) shadowOf((WebView) app.find("detail_webview")).getJavascriptInterface("obj");
        // The cardLog size before sharing, so the refused share can be shown to log nothing.
        int cards = server.state().cardLog.size();
        js.cardShare("2");
        app.settle();
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN));
        app.settle();
        // Without the WeChat package, picking WeChat gets a toast and no card is logged.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(cards, server.state().cardLog.size());

        PackageInfo wechat = new PackageInfo();
        // A package named by live_wechat_packagename is what the app treats as WeChat being
        // installed.
        wechat.packageName = RuntimeEnvironment.getApplication().getString(R.string.live_wechat_packagename);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        js.cardShare("2");
        app.settle();
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN_CIRCLE));
        app.settle();
        // The newest log entry must be this user's: card type 2, status shared. The shared target
        // URL must end with a page named after that entry's id, sent to WEIXIN_CIRCLE.
        Map<String, String> card = server.state().cardLog.get(server.state().cardLog.size() - 1);
        assertEquals(uid, card.get("uid"));
        assertEquals("2", card.get("cardType"));
        assertEquals("shared", card.get("status"));
        assertTrue(ShareAction.shared.get(0).getTargetUrl().endsWith("/files/card_" + card.get("id") + ".html"));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.shared.get(0).getPlatform());
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
