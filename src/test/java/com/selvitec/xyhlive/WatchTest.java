/*
 * Watches live rooms as a viewer under Robolectric. Anchors, viewers and gifts are written into
 * the server's State, and other users act through server.call. A test builds users with newUser
 * and liveAnchor, then enters a room in one of two ways: enter launches HnAudienceActivity
 * directly with a HnLiveListModel, and openFromHotList reaches it after a full launch. Both paths
 * wait in awaitRoomSocket until the room's socket is up. Server-side events are pushed with call,
 * and the app catches up through app.settle or passSeconds. The anchors list records each live
 * that was started, so close can stop any still running and restore recharge_type.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.model.HnLiveListModel;
import com.selvitec.livelibrary.ui.audience.activity.HnAudienceActivity;
import com.selvitec.xyhlive.activity.HnWebPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Watching a live room as a viewer, against the stand-in and its room websocket. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    private final StubServer server = AppDriver.startServer();
    /**
     * One State shared by the helpers; helpers that create users or gifts, or sessions in call,
     * hold its lock.
     */
    private final State st = server.state();
    /**
     * Filled by liveAnchor and read only by close.
     */
    private final List<State.User> anchors = new ArrayList<>();
    private AppDriver app;

    /** Closes the app and ends the lives this test started, so other tests see the hot list as seeded. */
    @After
    public void close() {
        if (app != null) app.close();
        // Only rooms still marked living are stopped, so a test that already ended its live makes
        // no second stopLive call.
        for (State.User a : anchors) if (st.room(a.uid).living) call(a, "/live/stopLive");
        st.config.recharge_type = "1"; // as seeded
    }

    @Test
    public void enterARoomFromTheHotListAndSeeItsAnchorViewersAndChat() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(100);
        // Only the tests that launch from the home screen set this preference before launching.
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn(viewer.phone);
        // Eight seconds gives the home screen time to fill its hot list before openFromHotList
        // scans it.
        app = new AppDriver().launch().waitSeconds(8);
        openFromHotList(anchor);
        assertEquals(HnAudienceActivity.class, app.current().getClass());
        assertEquals(anchor.nick, text("tv_time"));
        assertTrue(text("tv_id").endsWith(":" + anchor.uid));
        // The viewer is the only one online, so the count reads one.
        assertEquals("1人", text("tv_online"));
        assertTrue(chat().contains("系统公告：" + st.config.notice));
        assertTrue(st.room(anchor.uid).online.contains(viewer.uid));
    }

    @Test
    public void chatAndSendAPaidBarrage() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(100);
        enter(viewer, anchor);
        // Opening the input and sending it empty must only raise the empty-content toast.
        app.tap("room_notifi_img").tap("message_send_tv");
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        app.type("message_input_et", "晚上好").tap("message_send_tv");
        assertTrue(chat().contains(viewer.nick + ":晚上好"));
        // Plain chat is free, so the balance stays at 100.
        assertEquals(100, viewer.coin);

        // The listeners must be in place before sending, because a barrage view is removed once it
        // has crossed.
        StringBuilder barrages = watchBarrages();
        app.tap("message_talk_tb").type("message_input_et", "弹幕来了").tap("message_send_tv");
        assertTrue(barrages.toString().contains(viewer.nick + "：弹幕来了"));
        assertEquals(100 - st.config.barrage_price, viewer.coin);
        // The input is cleared after a paid send; compare the refused barrage later, whose text
        // stays in the input.
        assertEquals("", text("message_input_et"));
    }

    @Test
    public void doubleTapLikesTheAnchor() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        // Two taps on the room's content area count as a double tap.
        app.tap("ll_content").tap("ll_content");
        assertTrue(st.room(anchor.uid).likes.contains(viewer.uid));
        assertTrue(chat().contains(viewer.nick + ":点亮了爱心"));
    }

    @Test
    public void followTheAnchorFromTheRoom() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        app.tap("tv_follow");
        assertTrue(viewer.follows.contains(anchor.uid));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view("tv_follow").getVisibility());
    }

    @Test
    public void sendAGiftAndSeeTheCoinsFall() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(100);
        enter(viewer, anchor);
        app.tap("ib_gift");
        assertEquals("100" + st.config.coin_name, text("tv_Recharge_num"));
        assertFalse(screenHas("旧礼物")); // withdrawn from sale
        // The asserts trace the gift's price of 10 coins: the viewer goes from 100 to 90, and the
        // anchor's get_dot rises from 0 to 10.
        app.tap("棒棒糖").tap("bt_send_gift");
        assertEquals(90, viewer.coin);
        assertEquals(10, anchor.get_dot);
        assertEquals("90" + st.config.coin_name, text("tv_Recharge_num"));
        assertEquals("10", text("tv_coin"));
        assertTrue(screenHas("送出 棒棒糖"));
    }

    @Test
    public void payToKeepWatchingATicketRoom() {
        // A ticket room priced at 20 with a viewer holding 50, so paying leaves 30.
        State.User anchor = liveAnchor(2, 20), viewer = newUser(50);
        enter(viewer, anchor);
        assertTrue(text("tv_free_look_count_down").contains("00:30"));
        // One second past the 30-second free preview, so the mask and the pay dialog are showing.
        passSeconds(31);
        assertEquals(View.VISIBLE, view("aud_mask").getVisibility());
        assertEquals("免费试看结束,继续观看需要支付20红币", text("px_dialog_description"));
        app.tap("付费观看");
        assertEquals(30, viewer.coin);
        assertTrue(st.room(anchor.uid).paid.contains(viewer.uid));
        assertEquals(View.GONE, view("aud_mask").getVisibility());
        assertFalse(screenHas("付费观看"));
    }

    @Test
    public void applyForCoHostingAndCancel() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        app.tap("tvConnect").tap("申请连麦");
        assertTrue(st.room(anchor.uid).applicants.contains(viewer.uid));
        assertEquals("等待连接", text("tvConnect"));
        app.tap("tvConnect").tap("取消申请");
        assertFalse(st.room(anchor.uid).applicants.contains(viewer.uid));
        assertEquals("连麦互动", text("tvConnect"));
    }

    @Test
    public void aFieldControllerMutesAViewerFromTheirCard() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0), other = newUser(0);
        // The other user joins through the API only, so their chat line reaches this viewer
        // through the room.
        call(other, "/live/enterRoom", "uid", anchor.uid);
        enter(viewer, anchor);
        // The anchor makes the viewer a field controller, which is what lets the card below offer
        // the mute action.
        call(anchor, "/live/setFieldControl", "uid", viewer.uid, "is_field_control", "1");
        call(other, "/live/sendMsg", "uid", anchor.uid, "content", "大家好");
        app.settle();
        // Tapping the other user's chat line opens their card.
        app.tap(other.nick + ":大家好");
        assertEquals(other.nick, text("tv_nick"));
        app.tap("禁言");
        assertTrue(anchor.bannedSay.contains(other.uid));
        assertEquals("解除禁言", text("tv_jinyan"));
        // After the mute, the server answers that user's next message with code 201.
        assertEquals(201, ((Number) call(other, "/live/sendMsg", "uid", anchor.uid, "content", "还在吗").get("c")).intValue());
    }

    @Test
    public void sendALetterToTheAnchorFromTheRoom() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        app.tap("iv_privateletter").tap(anchor.nick).type("editTextMessage", "主播你好").tap("buttonSendMessage");
        State.Message last = st.messages.get(st.messages.size() - 1);
        // Sender, receiver and text are joined into one string, so a single assert checks all
        // three.
        assertEquals(viewer.uid + ">" + anchor.uid + ":主播你好", last.from + ">" + last.to + ":" + last.content);
        assertTrue(screenHas("主播你好"));
    }

    @Test
    public void swipeToTheNextRoom() {
        State.User first = liveAnchor(0, 0), second = liveAnchor(0, 0), viewer = newUser(0);
        // Both rooms go into the model and pos 0 shows the first; moving the pager one page on
        // must switch rooms.
        enter(viewer, first, second);
        assertEquals(first.nick, text("tv_time"));
        ViewPager pager = (ViewPager) app.find("view_pager");
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        app.waitSeconds(2);
        assertEquals(second.nick, text("tv_time"));
        assertTrue(st.room(second.uid).online.contains(viewer.uid));
        // Leaving the first room removes the viewer from its online set.
        assertFalse(st.room(first.uid).online.contains(viewer.uid));
    }

    @Test
    public void theAnchorStopsAndTheRoomShowsTheAnchorLeftView() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        call(anchor, "/live/stopLive");
        app.settle();
        assertEquals("主播已下播", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view("not_live_bg").getVisibility());
        assertEquals(anchor.nick, text("tv_nick"));
        // Tapping the button on the anchor-left view follows the anchor and relabels the button.
        app.tap("tv_start");
        assertTrue(viewer.follows.contains(anchor.uid));
        assertEquals("已关注", text("tv_start"));
        app.tap("回首页");
        assertFalse(app.current() instanceof HnAudienceActivity);
    }

    // ------------------------------------------------------------------ the rules these jobs rest on

    @Test
    public void aMutedViewerCannotChatAndABarrageNeedsCoins() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        enter(viewer, anchor);
        // The room id passed as rid is the anchor's uid.
        call(anchor, "/live/setBannedSay", "rid", anchor.uid, "banned_say_uid", viewer.uid, "is_banned_say", "1");
        app.settle();
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());
        app.tap("room_notifi_img").type("message_input_et", "在吗").tap("message_send_tv");
        // While muted, the typed text never appears in the chat.
        assertFalse(chat().contains("在吗"));

        call(anchor, "/live/setBannedSay", "rid", anchor.uid, "banned_say_uid", viewer.uid, "is_banned_say", "0");
        app.settle();
        assertEquals("您已被解除禁言", ShadowToast.getTextOfLatestToast());
        // The text typed earlier is still in the input, so send is tapped without retyping.
        app.tap("message_send_tv");
        assertTrue(chat().contains(viewer.nick + ":在吗"));

        // The viewer has 0 coins, so the barrage is refused and its text stays in the input.
        app.tap("message_talk_tb").type("message_input_et", "没钱的弹幕").tap("message_send_tv");
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals("没钱的弹幕", text("message_input_et"));
    }

    @Test
    public void aGiftDearerThanTheBalanceOrWithdrawnIsRefused() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(15);
        State.Gift fan = newGift("扇子", 2);
        enter(viewer, anchor);
        // With 15 coins the first lollipop (10) leaves 5, and the second send is refused because 5
        // is less than 10.
        app.tap("ib_gift").tap("棒棒糖").tap("bt_send_gift").tap("bt_send_gift");
        assertTrue(screenHas("余额不足，是否去充值？"));
        assertEquals(5, viewer.coin);
        app.tap("取消");

        // Changed directly in State, so the open panel still lists the fan when it is sent.
        fan.status = "0"; // withdrawn while the panel is open
        app.tap("扇子").tap("bt_send_gift");
        assertEquals("礼物已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(5, viewer.coin);
    }

    @Test
    public void aTimedRoomChargesEachMinuteUntilTheCoinsRunOut() {
        // A timed room charging 5 a minute to a viewer with 12: continuing after the preview
        // leaves 7, one minute later 2, and the next minute is refused because 2 is less than 5.
        State.User anchor = liveAnchor(1, 5), viewer = newUser(12);
        // With this setting the recharge button leads to HnWebPageActivity; close resets it to
        // "1".
        st.config.recharge_type = "2"; // the room names the web recharge page
        enter(viewer, anchor);
        passSeconds(31);
        app.tap("继续观看");
        assertEquals(7, viewer.coin);
        passSeconds(60);
        assertEquals(2, viewer.coin);
        passSeconds(60);
        assertEquals(2, viewer.coin);
        assertTrue(screenHas("余额不足，是否去充值？"));
        assertEquals(View.VISIBLE, view("aud_mask").getVisibility());
        app.tap("去充值");
        assertEquals(HnWebPageActivity.class, app.current().getClass());
    }

    @Test
    public void coHostingStartsWhenTheAnchorAcceptsAndMustEndBeforeLeaving() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn(viewer.phone);
        app = new AppDriver().launch().waitSeconds(8);
        openFromHotList(anchor);
        app.tap("tvConnect").tap("申请连麦");
        // The anchor accepts through the API, and the app then shows a dialog that must be
        // confirmed.
        call(anchor, "/live/anchorToConnect", "uid", viewer.uid);
        app.settle();
        app.tap("确定");
        passSeconds(7); // the app asks to be mixed in 6 s after its stream starts
        assertTrue(st.room(anchor.uid).connected.contains(viewer.uid));
        assertEquals("正在连麦", text("tvConnect"));
        // Closing the room while co-hosting is refused, and the activity keeps running.
        app.tap("tv_close");
        assertEquals("您正在连麦中，需要先取消连麦。", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current().isFinishing());
        app.tap("tvConnect").tap("取消连麦");
        assertFalse(st.room(anchor.uid).connected.contains(viewer.uid));
        assertEquals("连麦互动", text("tvConnect"));
    }

    @Test
    public void theRoomFollowsViewersGiftsAndModeChangesFromItsSocket() {
        // other has 100 coins so the gift below can be paid; elsewhere gives other a second room
        // to move to.
        State.User anchor = liveAnchor(0, 0), elsewhere = liveAnchor(0, 0), viewer = newUser(0), other = newUser(100);
        enter(viewer, anchor);
        call(other, "/live/enterRoom", "uid", anchor.uid);
        app.settle();
        assertEquals("2人", text("tv_online"));
        call(other, "/live/sendGift", "uid", anchor.uid, "gift_id", "1");
        app.settle();
        // Gift 1 adds one to the anchor's count shown in this room.
        assertEquals("1", text("tv_coin"));
        assertTrue(screenHas("送出 玫瑰"));
        // Entering another room takes other out of this one, so the count drops back to one.
        call(other, "/live/enterRoom", "uid", elsewhere.uid);
        app.settle();
        assertEquals("1人", text("tv_online"));
        // Switching the live to timed with price 5 starts the 30-second free countdown for viewers
        // already inside.
        call(anchor, "/live/changeLive", "live_type", "1", "live_price", "5");
        app.settle();
        assertTrue(text("tv_free_look_count_down").contains("00:30"));
    }

    @Test
    public void enteringARoomThatHasEndedShowsTheAnchorLeftView() {
        State.User anchor = liveAnchor(0, 0), viewer = newUser(0);
        // The live ends before the viewer enters, so the room shows the anchor-left view and the
        // viewer is never counted online.
        call(anchor, "/live/stopLive");
        enter(viewer, anchor);
        assertEquals(View.VISIBLE, view("not_live_bg").getVisibility());
        assertEquals(anchor.nick, text("tv_nick"));
        assertFalse(st.room(anchor.uid).online.contains(viewer.uid));
    }

    // ------------------------------------------------------------------ helpers

    /** A new viewer with the given coins. */
    private State.User newUser(long coin) {
        // Holds st's lock so that nextId and the users list change together.
        synchronized (st) {
            State.User u = new State.User();
            u.uid = st.nextId();
            // The uid must be numeric; it is zero-padded to 8 digits after "166", so uid 42 gives
            // 16600000042.
            u.phone = "166" + String.format("%08d", Long.parseLong(u.uid));
            u.password = "123456";
            u.nick = "看客" + u.uid;
            u.coin = coin;
            st.users.add(u);
            return u;
        }
    }

    /** A new gift on sale. */
    private State.Gift newGift(String name, long coin) {
        synchronized (st) {
            State.Gift g = new State.Gift();
            g.id = st.nextId();
            g.name = name;
            // Every new gift reuses the same icon file under the server's base url.
            g.icon = st.base + "/files/gift_1.png";
            g.coin = coin;
            st.gifts.add(g);
            return g;
        }
    }

    /** A new approved anchor who starts a live of the given type (0 free, 1 timed, 2 ticket, 3 VIP). */
    private State.User liveAnchor(int type, long price) {
        State.User a = newUser(0);
        a.nick = "主播" + a.uid;
        // auth 2 is the value these tests give an approved anchor.
        a.auth = 2;
        // The title "房间" plus the uid is what openFromHotList looks for in the hot list.
        call(a, "/live/startLive", "live_type", String.valueOf(type), "live_price", String.valueOf(price), "live_title", "房间" + a.uid);
        anchors.add(a);
        return a;
    }

    /** Calls the stand-in as the given user (signing them in there if they have no session). */
    private Map<String, Object> call(State.User u, String path, String... kv) {
        String token;
        synchronized (st) {
            // Reuses the user's existing session; only an empty token leads to a login.
            token = st.tokenOf(u.uid);
            if (token.isEmpty()) token = st.login(u, null);
        }
        Map<String, String> p = new HashMap<>();
        // kv holds key and value pairs in turn; a repeated key keeps its last value, and an odd
        // count fails on the missing value.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return server.call(path, token, p);
    }

    /** Signs the viewer in and opens the first room as the hot list does (the list's model, the first chosen). */
    private void enter(State.User viewer, State.User... anchors) {
        AppDriver.signIn(viewer.phone);
        HnLiveListModel model = new HnLiveListModel();
        List<HnLiveListModel.LiveListBean> list = new ArrayList<>();
        // One list entry per anchor in the order given, each with the anchor's stream url, uid and
        // avatar.
        for (State.User anchor : anchors) list.add(new HnLiveListModel.LiveListBean(st.downUrl(anchor.uid), anchor.uid, anchor.avatar));
        model.setList(list);
        model.setPos(0);
        app = new AppDriver().launch(HnAudienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnAudienceActivity.class).putExtra("data", model));
        awaitRoomSocket();
    }

    /** Waits until the room's websocket is open (the app sends and shows chat only then), when the room was entered. */
    private void awaitRoomSocket() {
        // Without the room fragment or its mRoomInfo, the loop stops at once, as for a room that
        // has ended.
        Fragment room = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(id("fragment_container"));
        // Up to 300 checks 10 ms apart, about 3 seconds, reading the fragment's private fields by
        // reflection.
        for (int i = 0; i < 300 && room != null && ReflectionHelpers.getField(room, "mRoomInfo") != null
                && !(Boolean) ReflectionHelpers.getField(room, "webscoketConnectSuccess"); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without an error.
                return;
            }
        }
    }

    /** Scrolls the hot list to the anchor's room and taps it. */
    private void openFromHotList(State.User anchor) {
        RecyclerView list = (RecyclerView) app.find("recyclerview");
        String title = "房间" + anchor.uid;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Brings one position into view at a time and tries the tap; an
            // IllegalArgumentException from the tap is treated as the title not being shown yet.
            list.scrollToPosition(i);
            app.settle();
            try {
                app.tap(title);
                awaitRoomSocket();
                return;
            } catch (IllegalArgumentException notShown) {
                // further down
            }
        }
        // Every position was tried without a match.
        throw new AssertionError(title + " not in the hot list");
    }

    /** Lets the given seconds pass on the app's clock in one go (the room's timers tick each second). */
    private void passSeconds(int seconds) {
        // Advances the main looper's clock by the whole span, running the delayed tasks that fall
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        app.settle();
    }

    /**
     * Returns false exactly when find throws IllegalArgumentException.
     */
    private boolean screenHas(String text) {
        try {
            app.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private View view(String name) {
        // The id is looked up by name in the current activity only.
        return app.current().findViewById(id(name));
    }

    private int id(String name) {
        // getIdentifier resolves the id name against the app's package at run time.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    /** The chat lines shown in the room. */
    private String chat() {
        StringBuilder sb = new StringBuilder();
        // Collects the text of every TextView under the message list that is attached at the
        // moment of the call.
        collect(app.find("lv_message"), sb);
        return sb.toString();
    }

    /** Records each barrage as it starts to cross the screen (it is gone once its animation ends). */
    private StringBuilder watchBarrages() {
        final StringBuilder sb = new StringBuilder();
        // Barrages may show in either channel, so both get a listener.
        for (String channel : new String[]{"danA", "danB"}) {
            ((ViewGroup) app.find(channel)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    // Each child added to a channel is taken to be a TextView, and its text is
                    // recorded as one line.
                    sb.append(((TextView) child).getText()).append('\n');
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        // The same builder keeps growing as later barrages arrive, so the caller reads it after
        // sending.
        return sb;
    }

    /**
     * Walks the tree depth first, appending each TextView's text and then descending into any
     * ViewGroup.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
