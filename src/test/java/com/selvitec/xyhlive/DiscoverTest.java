/*
 * Tests the discovery screens: home lists, the banner web page, follows, search, the user card, a
 * user's homepage and the rankings. Data is set up either through server calls (register, save
 * nick, start live, send gift) or by editing the shared State directly. Users are handled by phone
 * and resolved to uid and token through the state. A fragment is found by class with a recursive
 * search of the fragment managers, and then views are found inside it by id name or text. Every
 * live started through goLive is recorded and stopped after the test, so the shared server does
 * not carry it into other tests' lists.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnFansContributionActivity;
import com.selvitec.xyhlive.activity.HnHomeSearchActivity;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.activity.HnPersonalMainPageActivity2;
import com.selvitec.xyhlive.activity.HnPrivateChatActivity;
import com.selvitec.xyhlive.activity.HnTotalRankingActivity;
import com.selvitec.xyhlive.activity.HnVoteMainPageActivity;
import com.selvitec.xyhlive.activity.HnWebPageActivity1;
import com.selvitec.xyhlive.adapter.HnHomeHotExtAdapter;
import com.selvitec.xyhlive.fragment.HnFollowFragment;
import com.selvitec.xyhlive.fragment.HnHomeHotFragment;
import com.selvitec.xyhlive.fragment.HnHomeNewFragment;
import com.selvitec.xyhlive.fragment.HnTotalRankingFragment;
import com.selvitec.xyhlive.model.bean.HnHomeHotBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Home lists, banner page, follows, search, user card, homepage, rankings. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();
    /**
     * Phones of the users whose lives this test started, stopped again in close().
     */
    private final List<String> lives = new ArrayList<>();

    @After
    public void close() {
        app.close();
        // stopLive for every room started by goLive, so later tests see only the seeded lives.
        for (String phone : lives) server.call("/live/stopLive", token(phone), null);
    }

    @Test
    public void hotListShowsTheBannerAndTheLiveRoomsInSmallOrBigCards() {
        app.launch(HnMainActivity.class, null);
        View hot = page(HnHomeHotFragment.class);
        // The seeded state has two banners, so the banner pager holds two pages.
        assertEquals(2, ((ViewPager) app.findIn(hot, "hn_lib_banner_pager")).getAdapter().getCount());
        app.findIn(hot, "晚间唱歌聊天");
        // fiv_header1 exists only in the small card layout, which is the default.
        app.findIn(hot, "fiv_header1"); // small cards, two a row
        // The click switches to big cards, handled by HnHomeHotExtAdapter; the label then names
        // the mode to switch back to.
        app.findIn(hot, "tv_image_type").performClick();
        app.settle();
        assertEquals("小图模式", ((TextView) app.findIn(hot, "tv_image_type")).getText().toString());
        assertTrue(list(hot).getAdapter() instanceof HnHomeHotExtAdapter);
        // The seeded live is free, so its big card's pay label shows that.
        assertEquals("免费", ((TextView) app.findIn(hot, "tv_pay_state")).getText().toString());
        app.findIn(hot, "主播小美");
    }

    @Test
    public void pullToRefreshShowsNewLivesAndPagingStopsAtTheEnd() {
        app.launch(HnMainActivity.class, null);
        View hot = page(HnHomeHotFragment.class);
        // PAGE_SIZE extra lives make the live count larger than one page, whatever was already
        // live.
        for (int i = 0; i < StubServer.PAGE_SIZE; i++) goLive(freshUser("翻页主播" + i), "翻页" + i);
        // Counted after starting, over every living room in state, seeded ones included.
        int live = liveCount();
        PtrFrameLayout ptr = (PtrFrameLayout) app.findIn(hot, "ptr_refresh");
        ptr.autoRefresh();
        app.settle();
        // A refresh loads only the first page.
        assertEquals(StubServer.PAGE_SIZE, rows(hot));
        ptr.autoLoadMore();
        app.settle();
        // One load more brings the rest, so the list matches all living rooms; for example with
        // PAGE_SIZE 10 and one seeded live, 10 rows then 11.
        assertEquals(live, rows(hot));
        ptr.autoLoadMore(); // the page after the last one is empty: the list stays and pulling up is off
        app.settle();
        assertEquals(live, rows(hot));
        // An empty next page keeps the rows and turns loading more off.
        assertFalse(ptr.isLoadMoreEnabled());
    }

    @Test
    public void afterSwitchingCardSizeTheNextPageShowsEachLiveOnce() {
        app.launch(HnMainActivity.class, null);
        View hot = page(HnHomeHotFragment.class);
        for (int i = 0; i < StubServer.PAGE_SIZE; i++) goLive(freshUser("换卡主播" + i), "换卡" + i);
        int live = liveCount();
        PtrFrameLayout ptr = (PtrFrameLayout) app.findIn(hot, "ptr_refresh");
        ptr.autoRefresh();
        app.settle();
        // The card size is switched after the first page is shown, before paging.
        app.findIn(hot, "tv_image_type").performClick();
        app.settle();
        ptr.autoLoadMore();
        app.settle();
        // The count equals the live count only if the next page adds each remaining live once and
        // repeats none.
        assertEquals(live, rows(hot));
    }

    @Test
    public void latestTabListsTheNewestLiveFirst() {
        String nick = "新主播" + System.nanoTime() % 100000;
        goLive(freshUser(nick), "刚刚开播");
        app.launch(HnMainActivity.class, null).tap("rb_latest");
        // The latest tab is page 3 of the home pager.
        assertEquals(3, ((ViewPager) app.find("home_viewpager")).getCurrentItem());
        View latest = page(HnHomeNewFragment.class);
        assertEquals("最新直播", ((TextView) app.findIn(latest, "tv_title")).getText().toString());
        List<String> nicks = new ArrayList<>();
        // The adapter data is read in order, so the index gives the list position.
        for (Object row : ((BaseQuickAdapter<?, ?>) list(latest).getAdapter()).getData()) nicks.add(((HnHomeHotBean.LiveListBean.ItemsBean) row).getNick());
        assertTrue(nicks.indexOf(nick) >= 0 && nicks.indexOf(nick) < nicks.indexOf("主播小美")); // started later, listed first
        app.findIn(latest, "刚刚开播");
    }

    @Test
    public void bannerOpensTheActivityPageWithTheSessionAndItsJsBridgeWorks() throws Exception {
        // signIn returns the session token that must appear in the page URL.
        String token = AppDriver.signIn("13800000001");
        app.launch(HnMainActivity.class, null);
        ViewPager banner = (ViewPager) app.findIn(page(HnHomeHotFragment.class), "hn_lib_banner_pager");
        // The first shown page of the banner pager maps to entry 1 of the state's banner list.
        banner.getChildAt(0).performClick();
        app.settle();
        assertEquals(HnWebPageActivity1.class, app.current().getClass());
        WebView web = (WebView) app.find("detail_webview");
        // The web page loads the banner target with the token added as authorization.
        assertEquals(server.state().banners.get(1).target_info + "?authorization=" + token, shadowOf(web).getLastLoadedUrl());
        // The JavaScript bridge is registered under the name obj, and its methods are called below
        // by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("obj");
        // The two bridge calls differ only in the last argument: this one gives the expired toast,
        // the next opens the vote page.
        call(bridge, "uploadVideo", "1", "夏日才艺大赛", "0");
        assertEquals("对不起，活动已过期", ShadowToast.getTextOfLatestToast());
        call(bridge, "joinAct", "1", "夏日才艺大赛", "1");
        assertEquals(HnVoteMainPageActivity.class, app.current().getClass());
    }

    @Test
    public void followALiveUserSeeThemInTheFollowTabAndUnfollow() {
        // The nick gets a nanoTime suffix so that the search below finds only this anchor.
        String me = freshUser("关注者"), nick = "被关注主播" + System.nanoTime() % 100000, anchor = freshUser(nick);
        goLive(anchor, "关注的直播");
        AppDriver.signIn(me);
        app.launch(HnMainActivity.class, null).tap("iv_search").type("search_et", nick);
        // Follow from the search result, then back to the main screen and the follow tab.
        app.tap("iv_follow").back().tap("tab_follow");
        View follow = page(HnFollowFragment.class);
        app.findIn(follow, "关注的直播");
        assertEquals(nick, ((TextView) app.findIn(follow, "tv_nick")).getText().toString());

        app.findIn(follow, "fiv_header").performClick(); // the card, from the follow list
        app.settle();
        // Unfollow on the card and close it; the server state must no longer hold the follow.
        app.tap("tv_care1").tap("iv_close");
        assertFalse(user(me).follows.contains(uid(anchor)));
        ((PtrFrameLayout) app.findIn(follow, "ptr_refresh")).autoRefresh();
        app.settle();
        app.findIn(follow, "去热门看看").performClick();
        app.settle();
        assertTrue(((RadioButton) app.find("tab_home")).isChecked());
    }

    @Test
    public void searchFindsAUserByNickAndFollowsAndUnfollowsFromTheResult() {
        String nick = "搜索目标" + System.nanoTime() % 100000;
        String target = freshUser(nick);
        String me = freshUser("搜索者");
        AppDriver.signIn(me);
        app.launch(HnMainActivity.class, null).tap("iv_search");
        assertEquals(HnHomeSearchActivity.class, app.current().getClass());
        app.type("search_et", nick);
        assertEquals(nick, ((TextView) app.find("tv_name")).getText().toString());
        app.tap("iv_follow");
        assertTrue(user(me).follows.contains(uid(target)));
        // fansOf counts the users following the target: one after following, zero after the
        // confirmed unfollow.
        assertEquals(1, server.state().fansOf(uid(target)).size());
        app.tap("iv_follow").tap("确定");
        assertFalse(user(me).follows.contains(uid(target)));
        assertEquals(0, server.state().fansOf(uid(target)).size());

        app.type("search_et", "无此用户xyz");
        app.find("没有找到相关用户");
        // With no match, the result list is hidden and the empty message is shown.
        assertFalse(app.find("search_et").getRootView().findViewById(R.id.recycler_search).isShown());
    }

    @Test
    public void searchHistoryIsKeptAndCleared() {
        AppDriver.signIn(freshUser("历史用户"));
        app.launch(HnHomeSearchActivity.class, null);
        app.type("search_et", "主播小美");
        // Only queries submitted with search_tv go into history, so the unsubmitted one below is
        // not kept.
        app.tap("search_tv");
        app.type("search_et", "阿强");
        app.tap("search_tv");
        app.type("search_et", "无此用户xyz"); // finds nobody; clearing the box shows the history again
        app.type("search_et", "");
        app.find("阿强");
        app.find("主播小美");
        View rows = app.find("recycler_search");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().size());
        // Two entries, the last submitted first.
        assertEquals("阿强", ((BaseQuickAdapter<?, ?>) ((RecyclerView) rows).getAdapter()).getData().get(0));
        app.tap("tv_delete");
        app.find("没有找到相关用户");
        app.back();
        app.launch(HnHomeSearchActivity.class, null);
        // After delete and a fresh launch the history is still empty, so clearing persists.
        app.find("没有找到相关用户");
    }

    @Test
    public void userCardFollowsCopiesTheIdAndOpensTheHomepage() {
        String me = freshUser("看卡片的人");
        AppDriver.signIn(me);
        // Fans of the seeded anchor 10002 are counted first, since other tests may have followed
        // them.
        long fans = server.state().fansOf("10002").size();
        app.launch(HnMainActivity.class, null);
        app.findIn(page(HnHomeHotFragment.class), "fiv_header1").performClick();
        app.settle();
        assertEquals("主播小美", ((TextView) app.find("tv_nick")).getText().toString());
        app.tap("tv_care1");
        assertEquals("已关注", ((TextView) app.find("tv_care1")).getText().toString());
        assertTrue(user(me).follows.contains("10002"));
        assertEquals(fans + 1, server.state().fansOf("10002").size());
        // Tapping the uid copies it to the clipboard, which the next line reads.
        app.tap("tv_uid");
        assertEquals("10002", ((android.content.ClipboardManager) app.current()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        app.tap("tv_care1");
        assertFalse(user(me).follows.contains("10002"));
        app.tap("tv_chat1");
        assertEquals(HnPrivateChatActivity.class, app.current().getClass());
        // Back from the chat returns to the card, whose avatar opens the homepage.
        app.back().tap("anchor_head_img");
        assertEquals(HnPersonalMainPageActivity2.class, app.current().getClass());
    }

    @Test
    public void homepageShowsProfileVideosReplaysAndArticlesAndReportsTheUser() {
        String me = freshUser("举报人");
        AppDriver.signIn(me);
        // The homepage is opened directly with the uid, anchor id, nick and avatar extras it
        // reads.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), HnPersonalMainPageActivity2.class)
                .putExtra("uid", "10002").putExtra("mAnchor_id", "0").putExtra("nick", "主播小美").putExtra("avatar", "");
        app.launch(HnPersonalMainPageActivity2.class, intent);
        app.find("主播小美"); // the header title
        ViewPager vp = (ViewPager) app.find("vp");
        // Four pages; the video tab is page 1 and articles page 3, as checked below.
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("每晚八点不见不散", ((TextView) app.find("tvIntroduction")).getText().toString());
        app.tap("视频");
        assertEquals(1, vp.getCurrentItem());
        app.find("今天的舞蹈练习");
        app.tap("回放");
        app.find("上周的直播回放");
        app.tap("文章");
        assertEquals(3, vp.getCurrentItem());
        app.find("我的直播日记");
        app.tap("举报");
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // The report just made is the last one in state.
        Map<String, Object> report = server.state().reports.get(server.state().reports.size() - 1);
        assertEquals(uid(me), report.get("from"));
        assertEquals("10002", report.get("uid"));
        // The report content is the report prefix followed by the reported nick.
        assertEquals("举报主播小美", report.get("content"));
    }

    @Test
    public void fanContributionOfAnAnchorWhoGotGiftsAndTheOverallRanking() {
        String fanNick = "送礼粉丝" + System.nanoTime() % 100000, anchorNick = "收礼主播" + System.nanoTime() % 100000;
        String anchor = freshUser(anchorNick), fan = freshUser(fanNick);
        user(anchor).auth = 2;
        user(fan).coin = 1000; // big gifts, so that both rank first above what other tests gave
        server.call("/live/sendGift", token(fan), p("uid", uid(anchor), "gift_id", "3"));
        // Two sends of gift 3 from the fan, which together show as 1000 on the contribution row.
        server.call("/live/sendGift", token(fan), p("uid", uid(anchor), "gift_id", "3"));
        AppDriver.signIn(anchor);
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_fans_contribution");
        assertEquals(HnFansContributionActivity.class, app.current().getClass());
        app.find(fanNick);
        assertEquals("1000", ((TextView) app.find("tv_account")).getText().toString());

        // The subtitle opens the overall ranking.
        app.tap("hn_lib_subtitle");
        assertEquals(HnTotalRankingActivity.class, app.current().getClass());
        app.find(anchorNick); // charm list: what anchors got
        app.tap("rb_ranking_consume");
        app.find(fanNick); // contribution list: what users gave
    }

    @Test
    public void theRankingShowsItsNextPageOnPullUp() {
        String fan = freshUser("榜单粉丝");
        // PAGE_SIZE + 1 new anchors each get a 1-coin gift from the fan, one more than a ranking
        // page holds.
        for (int i = 0; i <= StubServer.PAGE_SIZE; i++) server.state().log("gift", uid(fan), uid(freshUser("榜单主播" + i)), 1, 1);
        AppDriver.signIn(fan);
        app.launch(HnTotalRankingActivity.class, null);
        View day = page(HnTotalRankingFragment.class);
        // The first page is full.
        assertEquals(StubServer.PAGE_SIZE, list(day).getAdapter().getItemCount());
        ((PtrFrameLayout) app.findIn(day, "ptr_refresh")).autoLoadMore();
        app.settle();
        // Loading more must add the extra anchor beyond the first page.
        assertTrue(list(day).getAdapter().getItemCount() > StubServer.PAGE_SIZE);
    }

    @Test
    public void visitorsAreSentToLoginAndNobodyFollowsThemselves() {
        // Nobody is signed in here, so search and follow both lead to the login screen.
        app.launch(HnMainActivity.class, null).tap("iv_search");
        assertEquals(HnLoginActivity.class, app.current().getClass());
        app.back();
        app.findIn(page(HnHomeHotFragment.class), "fiv_header1").performClick();
        app.settle();
        app.tap("tv_care1");
        assertEquals(HnLoginActivity.class, app.current().getClass());
        // The driver is closed so that the second half starts fresh after signing in.
        app.close();

        String nick = "自己" + System.nanoTime() % 100000;
        String me = freshUser(nick);
        AppDriver.signIn(me);
        app.launch(HnHomeSearchActivity.class, null).type("search_et", nick);
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        app.tap("tv_name"); // my own row opens no card and cannot be followed
        // The latest dialog is unchanged, so tapping the own row opened no card.
        assertTrue(ShadowDialog.getLatestDialog() == card);
        app.tap("iv_follow");
        assertTrue(user(me).follows.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a new user through the stand-in's two register steps; returns the phone. */
    @SuppressWarnings("unchecked")
    private String freshUser(String nick) {
        // The phone is "139" plus the last eight digits of nanoTime, zero padded to 11 digits.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        Map<String, Object> d = (Map<String, Object>) server.call("/index/register", null, p("phone", phone, "password", "123456")).get("d");
        // The second step takes the key and test code returned by the first.
        server.call("/index/registerSecondStep", null, p("key", (String) d.get("key"), "code", (String) d.get("test")));
        // The nick is saved with the new user's own token.
        server.call("/account/saveAccount", token(phone), p("nick", nick));
        return phone;
    }

    private void goLive(String phone, String title) {
        // auth 2 marks the user certified, as for the anchors in the other tests, before starting.
        user(phone).auth = 2;
        // live_type 0 starts a free live.
        server.call("/live/startLive", token(phone), p("live_type", "0", "live_title", title));
        lives.add(phone);
    }

    private State.User user(String phone) {
        // Users are looked up by phone in the shared state.
        return server.state().userByPhone(phone);
    }

    private String uid(String phone) {
        return user(phone).uid;
    }

    private String token(String phone) {
        return server.state().tokenOf(uid(phone));
    }

    private int liveCount() {
        int n = 0;
        // Counts every living room in the state, including seeded ones and those started by this
        // test.
        for (State.Room r : server.state().rooms) if (r.living) n++;
        return n;
    }

    private static Map<String, String> p(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The view of the shown fragment of this class (a page of a pager or a tab). */
    private View page(Class<? extends Fragment> cls) {
        // The search starts from the current activity's top-level fragments and throws when no
        // instance is found.
        View v = page(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), cls);
        if (v == null) throw new IllegalArgumentException("no " + cls.getSimpleName());
        return v;
    }

    /**
     * Depth-first: the first instance in list order wins, and the children of a fragment are
     * searched only once it is added.
     */
    private static View page(List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return f.getView();
            View v = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), cls) : null;
            if (v != null) return v;
        }
        return null;
    }

    private static RecyclerView list(View page) {
        // Home and ranking pages share the recyclerview id.
        return (RecyclerView) page.findViewById(R.id.recyclerview);
    }

    private static int rows(View page) {
        // Counts adapter data rather than laid-out children, so rows off screen are included.
        return ((BaseQuickAdapter<?, ?>) list(page).getAdapter()).getData().size();
    }

    /**
     * Every bridge method is looked up with all-String parameters, invoked, and then the app is
     * settled so its effects show.
     */
    private void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.invoke(bridge, (Object[]) args);
        app.settle();
    }
}
