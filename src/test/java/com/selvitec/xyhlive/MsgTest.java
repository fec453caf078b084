/*
 * Drives the app under Robolectric against a StubServer to check private letters, the conversation
 * list, system notices, socket-pushed logouts and notifications. Each test registers fresh users
 * through the server's two-step register calls in newUser. It then either launches a screen
 * directly after AppDriver.signIn, or goes through startAs, which waits until a ping reaches the
 * user's socket before opening a tab. Letters are sent server-side by send, and pushed frames are
 * let through by pushed. Assertions read both the views, through row and badge, and the server's
 * unread counters, which are keyed "owner|peer".
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.widget.emoji.MoonUtil;
import com.selvitec.xyhlive.activity.HnHomeSearchActivity;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.activity.HnPrivateChatActivity;
import com.selvitec.xyhlive.activity.HnSystemMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** The messages tab, system notices, 1:1 chat and the global notification socket. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
    /**
     * Built with each test instance, and JUnit creates one instance per test method; users are
     * always registered fresh, so conversations never carry over between tests.
     */
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;
    /**
     * Static, so the counter keeps rising across every test in the run and each new phone gets a
     * different suffix.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    @After
    public void close() {
        // Still null when a test fails before anything was launched.
        if (app != null) app.close();
    }

    /** Registers a fresh user on the stand-in: {uid, phone, token, nick}. */
    @SuppressWarnings("unchecked")
    private String[] newUser() {
        // The number is 139, then a random four-digit block, then the counter modulo 10000 padded
        // to four digits. For example, random 42 with counter 7 gives 13900420007, and counter
        // 10007 wraps to the same 0007.
        String phone = String.format("139%04d%04d", new Random().nextInt(10000), SEQ.incrementAndGet() % 10000); // distinct nicks (last 4 digits)
        // The first step answers with a key and a code under "test"; both are passed to the second
        // step, whose reply holds the token and account_info.
        Map<String, Object> d = (Map<String, Object>) server.call("/index/register", null, p("phone", phone, "password", "123456")).get("d");
        d = (Map<String, Object>) server.call("/index/registerSecondStep", null, p("key", (String) d.get("key"), "code", (String) d.get("test"))).get("d");
        Map<String, Object> info = (Map<String, Object>) d.get("account_info");
        // Callers index the result by position: 0 is the uid, 1 the phone, 2 the token and 3 the
        // nick.
        return new String[]{(String) info.get("uid"), phone, (String) d.get("token"), (String) info.get("nick")};
    }

    /**
     * Reads the arguments as alternating key and value. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later value.
     */
    private static Map<String, String> p(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Posts with the sender's token from[2] to the recipient's uid, bypassing the UI. The test
     * fails unless the server answers with code 200.
     */
    private void send(String[] from, String[] to, String word) {
        assertEquals(200, server.call("/msg/sendMsg", from[2], p("uid", to[0], "word", word)).get("c"));
    }

    /** Signs the user in, starts the app from the splash (auto-login starts the socket service), waits for its socket, opens a tab. */
    private AppDriver startAs(String[] user, String tab) throws InterruptedException {
        // Marks the first-run guide as already seen, so the splash leads to main instead of the
        // guide.
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn(user[1]);
        // Gives the splash ad four seconds to appear before skipping it.
        app = new AppDriver().launch().waitSeconds(4).tap("btnSkipAds");
        // Polls up to 50 times at 100 ms, about five seconds, while a ping reaches no socket. If
        // no socket connects in time, the loop simply ends and the test goes on.
        for (int i = 0; i < 50 && server.notifyUser(user[0], "ping", null) == 0; i++) Thread.sleep(100);
        return app.tap(tab);
    }

    /** Lets a pushed frame reach the app. */
    private void pushed() throws InterruptedException {
        // A fixed 300 ms lets the socket deliver the frame, and settle then lets the app act on
        // it.
        Thread.sleep(300);
        app.settle();
    }

    private Intent chatWith(String[] peer) {
        // DATA carries the peer's uid and Name its nick.
        return new Intent(RuntimeEnvironment.getApplication(), HnPrivateChatActivity.class).putExtra("DATA", peer[0]).putExtra("Name", peer[3]);
    }

    /** The conversation row showing the nick. */
    private View row(String nick) {
        // Climbs from the view showing the nick until its parent is the recyclerview, so the
        // result is the whole row. If the nick is not inside that list, the climb runs past the
        // root and ends in an exception.
        View v = app.find(nick);
        while (v.getParent() != app.find("recyclerview")) v = (View) v.getParent();
        return v;
    }

    private String badge(String nick) {
        // A hidden badge reads as "", so a cleared badge compares equal to the empty string.
        TextView b = (TextView) row(nick).findViewById(R.id.tv_new_msg);
        return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "";
    }

    private long unread(String owner, String peer) {
        // The server's count of the owner's unread letters from the peer; a missing key counts as
        // 0.
        return server.state().unread.getOrDefault(owner + "|" + peer, 0L);
    }

    @Test
    public void aSendsBALetterFromBsCard() {
        String[] a = newUser(), b = newUser();
        AppDriver.signIn(a[1]);
        // Opens search directly and waits a second for results before tapping B's name and then
        // the chat button on the card.
        app = new AppDriver().launch(HnHomeSearchActivity.class, null).type("search_et", b[0]).waitSeconds(1); // by ID
        app.tap("tv_name").tap("tv_chat1");
        assertTrue(app.current() instanceof HnPrivateChatActivity);
        app.type("editTextMessage", "你好，我是A").tap("buttonSendMessage");
        // The letter shows in the chat list and the input is emptied. On the server, it adds one
        // to B's unread count from A.
        assertEquals("你好，我是A", ((TextView) app.findIn(app.find("mRecyclerView"), "tv_chat_content")).getText().toString());
        assertEquals("", ((TextView) app.find("editTextMessage")).getText().toString());
        assertEquals(1, unread(b[0], a[0]));
    }

    @Test
    public void bSeesThePushedLetterUnreadAndAnswersInTheChat() throws Exception {
        String[] a = newUser(), b = newUser();
        startAs(b, "tab_msg");
        // Sent after B's socket is up, so the letter arrives as a push and not with the initial
        // list.
        send(a, b, "在吗？");
        pushed();
        assertEquals("在吗？", ((TextView) row(a[3]).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", badge(a[3]));
        app.tap(a[3]);
        assertTrue(app.current() instanceof HnPrivateChatActivity);
        app.findIn(app.find("mRecyclerView"), "在吗？");
        app.type("editTextMessage", "在的").tap("buttonSendMessage");
        app.findIn(app.find("mRecyclerView"), "在的");
        // A's unread count from B rises with the reply. Going back then shows that opening the
        // chat zeroed B's badge and B's server count from A, and that the row now previews the
        // reply.
        assertEquals(1, unread(a[0], b[0]));
        app.back();
        assertEquals("", badge(a[3]));
        assertEquals("在的", ((TextView) row(a[3]).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, unread(b[0], a[0]));
    }

    @Test
    public void anEmptyLetterIsRefused() {
        String[] a = newUser(), b = newUser();
        AppDriver.signIn(a[1]);
        // Opens the chat with B directly, with no main screen and no socket started.
        app = new AppDriver().launch(HnPrivateChatActivity.class, chatWith(b));
        int before = server.state().messages.size();
        // Whitespace-only text is refused with a toast: the server's message list and B's unread
        // count stay as they were.
        app.type("editTextMessage", "   ").tap("buttonSendMessage");
        assertEquals("私信内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().messages.size());
        assertEquals(0, unread(b[0], a[0]));
    }

    @Test
    public void emoticonsTypedInARowAllShowAsPictures() {
        String[] a = newUser(), b = newUser();
        AppDriver.signIn(a[1]);
        app = new AppDriver().launch(HnPrivateChatActivity.class, chatWith(b));
        // Appends one piece at a time to the editable, so each emoticon code must become its own
        // span; the plain character adds none, giving exactly 2.
        android.text.Editable text = ((TextView) app.find("editTextMessage")).getEditableText();
        text.append("[微笑]");
        text.append("[大笑]");
        text.append("好");
        assertEquals(2, text.getSpans(0, text.length(), MoonUtil.EmoticonSpan.class).length);
    }

    @Test
    public void theChatOffersFollowingUntilTheUserFollows() {
        String[] a = newUser(), b = newUser();
        AppDriver.signIn(a[1]);
        app = new AppDriver().launch(HnPrivateChatActivity.class, chatWith(b));
        // Tapping follow shows a toast, hides the follow bar and records B in A's follows on the
        // server.
        app.tap("iv_add_follow");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(app.find("activity_chat").findViewById(R.id.rl_add_follow).isShown());
        assertTrue(server.state().user(a[0]).follows.contains(b[0]));
        app.close();
        // A fresh launch of the chat must keep the bar hidden, so its state follows the stored
        // follow and not only the tap.
        app = new AppDriver().launch(HnPrivateChatActivity.class, chatWith(b));
        assertFalse(app.find("activity_chat").findViewById(R.id.rl_add_follow).isShown());
    }

    @Test
    public void ignoreAllClearsTheUnreadCounts() throws Exception {
        String[] a = newUser(), c = newUser(), b = newUser();
        // Both letters are sent before B starts, so they arrive with the list rather than as
        // pushes.
        send(a, b, "一");
        send(c, b, "二");
        startAs(b, "tab_msg");
        assertEquals("1", badge(a[3]));
        assertEquals("3", HnPrefUtils.getString("Unread_Count", "")); // two letters and the welcome notice
        // Ignore-all clears every badge, the system unread mark, the stored Unread_Count and B's
        // total on the server.
        app.tap("tv_ignore");
        assertEquals("已忽略全部未读消息", ShadowToast.getTextOfLatestToast());
        assertEquals("", badge(a[3]));
        assertEquals("", badge(c[3]));
        assertFalse(app.find("msg_rl_system").findViewById(R.id.msg_tv_system_unread).isShown());
        assertEquals("0", HnPrefUtils.getString("Unread_Count", ""));
        assertEquals(0, server.state().unreadTotal(b[0]));
    }

    @Test
    public void deleteAConversation() throws Exception {
        String[] a = newUser(), b = newUser();
        send(a, b, "删掉我吧");
        startAs(b, "tab_msg");
        // A long press on the row opens a menu whose delete entry removes the conversation.
        row(a[3]).performLongClick();
        app.settle();
        app.tap("删除");
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // The empty-list text now stands where the row was.
        app.find("暂无私信");
        app.tap("tab_home").tap("tab_msg"); // the list comes again from the server
        app.find("暂无私信");
        assertEquals(0, unread(b[0], a[0]));
        assertTrue(server.call("/msg/getChat", a[2], p("page", "1")).toString().contains("删掉我吧")); // only B's side is gone
    }

    @Test
    public void aSystemNoticeIsPushedAndListed() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_msg");
        // The result is 1 while B's socket is up; loggingOutStopsTheSocket expects 0 once the
        // socket is gone.
        assertEquals(1, server.systemMessage(b[0], "今晚系统维护"));
        pushed();
        assertEquals("今晚系统维护", ((TextView) app.find("msg_tv_system_content")).getText().toString());
        // 2 counts the welcome notice from registration plus this one; both are listed below.
        assertEquals("2", ((TextView) app.find("msg_tv_system_unread")).getText().toString());
        app.tap("msg_rl_system");
        assertTrue(app.current() instanceof HnSystemMessageActivity);
        app.findIn(app.find("listview"), "今晚系统维护");
        app.findIn(app.find("listview"), "欢迎加入！");
        ImageView sender = (ImageView) app.find("listview").findViewById(R.id.user_header);
        assertEquals(R.mipmap.icon, shadowOf(sender.getDrawable()).getCreatedFromResId()); // the system's own icon
        // System notices are counted under peer "0", and opening their list zeroes that count.
        assertEquals(0, unread(b[0], "0"));
        app.back();
        assertFalse(app.find("msg_rl_system").findViewById(R.id.msg_tv_system_unread).isShown());
    }

    @Test
    public void aSecondLoginElsewhereLogsTheFirstSessionOut() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_home");
        // A login with a different uniqueid makes the first device's session end through its
        // socket.
        assertEquals(200, server.call("/index/login", null, p("phone", b[1], "password", "123456", "uniqueid", "another-phone")).get("c"));
        pushed();
        assertTrue(app.current() instanceof HnLoginActivity);
        app.findIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的账号已在其他设备登录，如非本人操作，请尽快修改密码");
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        assertEquals(0, server.notifyUser(b[0], "ping", null)); // the old session's socket is closed
    }

    @Test
    public void aBannedAccountIsLoggedOut() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_home");
        server.banAccount(b[0]);
        pushed();
        // Unlike a second login, a ban keeps the app on main, clears the token and shows a toast.
        assertTrue(app.current() instanceof HnMainActivity);
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        assertEquals("您的账号已被封禁，已退出登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLogoutForAnotherDeviceIsIgnored() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_home");
        String token = HnPrefUtils.getString("TOKEN", "");
        // A logout frame whose unique_id is another device's must change nothing: the screen and
        // the stored token stay.
        server.notifyUser(b[0], "logout", StubServer.o("uid", b[0], "unique_id", "another-phone"));
        pushed();
        assertTrue(app.current() instanceof HnMainActivity);
        assertEquals(token, HnPrefUtils.getString("TOKEN", ""));
    }

    @Test
    public void moreLettersRaiseTheBadgeAndOnlyThePeersReachTheOpenChat() throws Exception {
        String[] a = newUser(), c = newUser(), b = newUser();
        // C's and A's first letters come with the list; C's second arrives as a push.
        send(c, b, "C的第一封");
        send(a, b, "A的第一封");
        startAs(b, "tab_msg");
        send(c, b, "C的第二封");
        pushed();
        assertEquals("2", badge(c[3]));
        assertEquals("C的第二封", ((TextView) row(c[3]).findViewById(R.id.tv_content)).getText().toString());
        // 4 in all: the three letters plus the welcome notice.
        assertEquals("4", HnPrefUtils.getString("Unread_Count", ""));
        // With A's chat open, letters from both C and A are pushed, and only A's may appear in
        // that chat.
        app.tap(a[3]);
        send(c, b, "C的第三封");
        send(a, b, "A的第二封");
        pushed();
        View chat = app.find("mRecyclerView");
        app.findIn(chat, "A的第二封");
        // findIn reports text it cannot find with IllegalArgumentException, which is the passing
        // path here; if the text is found, the test fails.
        try {
            app.findIn(chat, "C的第三封");
            throw new AssertionError("C's letter was shown in the chat with A");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void noticesAndLiveRemindersPopANotificationUnlessSilent() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_msg");
        server.systemMessage(b[0], "充值优惠活动开始了");
        // A live_notify frame about a followed anchor also raises a notification. Both texts are
        // compared as one sorted list.
        server.notifyUser(b[0], "live_notify", StubServer.o("uid", "10002", "nick", "主播小美"));
        pushed();
        assertEquals("[充值优惠活动开始了, 您关注的:主播小美开播了,赶紧搬上小板凳一起来!]", notifications().toString());
        // has_voice "0" makes a silent notice. The notification count stays at 2, but the system
        // row still shows the text, and its unread count reaches 3 (welcome plus two notices).
        server.notifyUser(b[0], "system_msg", StubServer.o("content", "静默通知", "has_voice", "0"));
        pushed();
        assertEquals(2, notifications().size());
        assertEquals("静默通知", ((TextView) app.find("msg_tv_system_content")).getText().toString());
        assertEquals("3", ((TextView) app.find("msg_tv_system_unread")).getText().toString());
    }

    /**
     * Reads EXTRA_TEXT of each notification posted so far through the Robolectric shadow. Sorting
     * makes the check independent of arrival order, and a notification without text shows as
     * "null" via String.valueOf.
     */
    private List<String> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Collections.sort(texts);
        return texts;
    }

    @Test
    public void loggingOutStopsTheSocket() throws Exception {
        String[] b = newUser();
        startAs(b, "tab_mine");
        // Opens settings, taps exit, then confirms in the dialog.
        app.tap("rl_set").tap("user_exit_tv").tap("退出");
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        // Polls for up to about two seconds until pings reach no socket. The final check is that a
        // system notice then reaches nobody.
        for (int i = 0; i < 20 && server.notifyUser(b[0], "ping", null) > 0; i++) Thread.sleep(100);
        assertEquals(0, server.systemMessage(b[0], "你已退出"));
    }
}
