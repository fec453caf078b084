/*
 * Drives the anchor's side of a broadcast under Robolectric. A viewer and a certified anchor are
 * registered through server.call, and the app is signed in as the anchor. The go-live settings
 * screen is opened, and the test then taps the UI while sending the viewer's actions as direct
 * server calls. Results are checked both on screen and in the server's Room for the anchor.
 * Updates caused by viewers arrive as socket frames on another thread, so until() polls the app
 * for up to 25 seconds. Only goLive(true) starts the notification websocket service, which the
 * co-host and warning tests depend on.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.widget.SeekBar;

import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.R;
import com.selvitec.livelibrary.config.HnLiveUrl;
import com.selvitec.livelibrary.ui.anchor.activity.HnAnchorActivity;
import com.selvitec.xyhlive.activity.HnAnchorStopLiveActivity;
import com.selvitec.xyhlive.activity.HnBeforeLiveSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Go live, run the room, switch mode, record, co-hosts, stop and the summary. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();
    /**
     * Uids and the viewer's token, filled by openSettings; anchor stays null in a test that never
     * reaches it.
     */
    private String anchor, viewer, viewerToken;

    @After
    public void tearDown() {
        app.close();
        // a live left running would stand in the home lists other tests read
        if (anchor != null && room() != null && room().living) server.call("/live/stopLive", anchorToken(), null);
    }

    @Test
    public void goLiveWithCoverTitleAndTicketPrice() {
        openSettings(false);
        // The cover is picked from a drawable in the app's own resources, so a real file is
        // uploaded.
        app.tap("fiv_add_cover").tap("从相册选择").pick(new File("src/main/res/mipmap-xhdpi/live_vip.png"));
        app.type("tv_title", "周末唱歌").tap("rb_money").tap("iv_pic2").tap("tv_start");
        // The ticket tile was chosen with no price, so the start is refused, the settings screen
        // stays and no room exists yet.
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        assertEquals(HnBeforeLiveSettingActivity.class, app.current().getClass());
        assertNull(room());
        // With price 30 on the ticket tile the room starts as type 2 with price 30.
        app.type("et_moeny_2", "30").tap("tv_start");
        assertEquals(HnAnchorActivity.class, app.current().getClass());
        State.Room r = room();
        assertTrue(r.living);
        assertEquals(2, r.type);
        assertEquals(30, r.price);
        assertEquals("周末唱歌", r.title);
        // The cover upload is stored under a name carrying the anchor's uid; the logo is printed
        // if the check fails.
        assertTrue(r.logo, r.logo.contains("/files/cover_" + anchor + "_"));
        // The new room is listed in the viewer's "new" home list under the anchor's uid.
        assertTrue(call("/live/index", viewerToken, "type", "new").toString().contains("uid=" + anchor));
    }

    @Test
    public void pricesAreCheckedBeforeGoingLiveAndVipNeedsNone() {
        openSettings(false);
        app.tap("rb_money").tap("tv_start"); // paid starts as timed: its price is et_moeny_1
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        app.type("et_moeny_1", "9").tap("tv_start");
        // 9 is below the minimum of 10, so this price is also refused.
        assertEquals("收费直播最低10红币", ShadowToast.getTextOfLatestToast());
        app.type("et_moeny_1", "5000").tap("iv_pic2").tap("tv_start"); // the ticket tile reads et_moeny_2
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        assertNull(room());
        // The third tile needs no price: the room starts as type 3 with price 0 even though
        // et_moeny_1 still holds 5000.
        app.tap("iv_pic3").tap("tv_start");
        assertEquals(HnAnchorActivity.class, app.current().getClass());
        assertEquals(3, room().type);
        assertEquals(0, room().price);
    }

    @Test
    public void aViewersMessageAndGiftReachTheAnchorsScreen() {
        goLive(false);
        call("/live/enterRoom", viewerToken, "uid", anchor);
        call("/live/sendMsg", viewerToken, "uid", anchor, "content", "主播晚上好");
        // Gift 2 is worth 10 on the anchor's counter, as the 10 awaited next shows.
        call("/live/sendGift", viewerToken, "uid", anchor, "gift_id", "2");
        // The counter changes only once the socket frame is handled, hence the wait.
        until(() -> "10".equals(app.text("tv_coin")));
        assertEquals("1人", app.text("tv_online"));
        // The viewer has no nick of their own, so their message is shown under a default name
        // ending in the last four digits of their phone.
        assertTrue(shown("用户" + viewerPhoneTail() + ":主播晚上好"));
        assertTrue(shown("送出 棒棒糖"));
        app.tap("ib_message").type("message_input_et", "谢谢大家").tap("message_send_tv");
        until(() -> shown(nick(anchor) + ":谢谢大家"));
    }

    @Test
    public void theBeautySettingsReachThePusher() {
        goLive(false);
        // The pusher is a private field of the anchor activity, read by reflection.
        Object pusher = ReflectionHelpers.getField(app.current(), "mLivePusher");
        assertEquals(60, (int) ReflectionHelpers.getField(pusher, "beautyLevel")); // the preset the dialog starts from
        // Opens the beauty dialog; setProgress below fires the seek bars' listeners just as
        // dragging would.
        app.tap("opengl");
        ((SeekBar) app.find("sb_meiyan")).setProgress(30);
        ((SeekBar) app.find("sb_hongrun")).setProgress(80);
        app.tap("rb_zitan");
        assertEquals(30, (int) ReflectionHelpers.getField(pusher, "beautyLevel"));
        // Whitening was not touched, so it keeps the preset 60.
        assertEquals(60, (int) ReflectionHelpers.getField(pusher, "whiteningLevel"));
        assertEquals(80, (int) ReflectionHelpers.getField(pusher, "ruddyLevel"));
        // The tile tapped last sets the beauty style to 1.
        assertEquals(1, (int) ReflectionHelpers.getField(pusher, "beautyStyle"));
    }

    @Test
    public void switchingTheModeChangesTheRoomForItsViewers() {
        goLive(false);
        call("/live/enterRoom", viewerToken, "uid", anchor);
        // Waiting for the online count makes sure the viewer's entry was handled before the mode
        // changes.
        until(() -> "1人".equals(app.text("tv_online")));
        // Switches to a ticket room priced 20, which the server records as type 2 with price 20.
        app.tap("switchMode").tap("iv_pic2").type("et_moeny_2", "20").tap("tv_sure");
        assertEquals("直播模式切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, room().type);
        assertEquals(20, room().price);
        app.tap("switchMode");
        // Reopened in a paid mode, the dialog names that mode, and confirming straight away (next
        // lines) goes back to free, type 0.
        assertEquals("请选择模式/当前模式为付费直播模式", app.text("tv_current_mode"));
        app.tap("tv_sure");
        assertEquals(0, room().type);
    }

    @Test
    public void modeSwitchTimedNeedsAPriceOfTenAndVipNone() {
        goLive(false);
        app.tap("switchMode").tap("tv_sure"); // from free the timed mode is preset
        assertEquals("请输入支付金额", ShadowToast.getTextOfLatestToast());
        app.tap("iv_pic1").type("et_moeny_1", "9").tap("tv_sure");
        assertEquals("收费直播最低10红币", ShadowToast.getTextOfLatestToast());
        // A refused price leaves the room in free mode.
        assertEquals(0, room().type);
        app.type("et_moeny_1", "12").tap("tv_sure");
        assertEquals(1, room().type);
        assertEquals(12, room().price);
        // From the timed mode the dialog's preset is free, so confirming with no choice returns to
        // type 0.
        app.tap("switchMode").tap("tv_sure");
        assertEquals(0, room().type);
        app.tap("switchMode").tap("iv_pic3").tap("tv_sure");
        assertEquals(3, room().type);
        assertEquals(0, room().price);
    }

    @Test
    public void aRecordedLiveIsKeptAsAReplay() {
        openSettings(false);
        // With the record box checked, starting makes the server assign a record id.
        app.type("tv_title", "录制的直播").tap("checkBoxRecord").tap("tv_start");
        roomSocketOpen();
        until(() -> room().recordId != null);
        // The app keeps the same id in the static HnLiveUrl.recordLiveId.
        assertEquals(room().recordId, HnLiveUrl.recordLiveId);
        endLive();
        // Ending the live clears the static id, after which the replay must be listed by title.
        until(() -> HnLiveUrl.recordLiveId.isEmpty());
        String tapes = call("/account/liveTapeLog", anchorToken(), "page", "1").toString();
        assertTrue(tapes, tapes.contains("录制的直播"));
    }

    @Test
    public void stoppingShowsTheSummaryOfThisBroadcast() {
        goLive(false);
        call("/live/enterRoom", viewerToken, "uid", anchor);
        // One like and two gifts of 10 make the summary read 1 viewer, 1 like and 20.
        call("/live/anchorLike", viewerToken, "uid", anchor);
        call("/live/sendGift", viewerToken, "uid", anchor, "gift_id", "2");
        call("/live/sendGift", viewerToken, "uid", anchor, "gift_id", "2");
        until(() -> "1人".equals(app.text("tv_online")));
        app.tap("tv_close");
        assertTrue(shown("当前有1人正在观看，确定要结束直播吗？"));
        app.tap("结束直播");
        assertEquals(HnAnchorStopLiveActivity.class, app.current().getClass());
        assertEquals("1", app.text("tv_people_number"));
        assertEquals("1", app.text("tv_zan"));
        assertEquals("20", app.text("tv_u_piao"));
        // The broadcast lasts under a minute in the test, so the duration begins with 00:00:.
        assertTrue(app.text("tv_live_time").startsWith("00:00:"));
        assertFalse(room().living);
        // A stopped room is no longer listed in the "new" home list.
        assertFalse(call("/live/index", viewerToken, "type", "new").toString().contains("uid=" + anchor));
    }

    @Test
    public void acceptingACoHostPlaysTheirStream() {
        // The socket is needed here because co-host requests reach the anchor as notification
        // frames.
        goLive(true);
        assertFalse(shown("rlUserConnect")); // shown while someone applies
        call("/live/enterRoom", viewerToken, "uid", anchor);
        call("/live/userToConnect", viewerToken, "uid", anchor);
        until(() -> shown("1人申请"));
        app.tap("rlUserConnect").tap("接受连麦");
        // Accepting puts the viewer in the room's accepted set on the server.
        assertTrue(room().accepted.contains(viewer));
        // connectFlow from the viewer makes the anchor show the co-host's stream with its close
        // button.
        call("/live/connectFlow", viewerToken, "uid", anchor);
        until(() -> shown("imgClose1"));
        app.tap("imgClose1").tap("确定");
        until(() -> !shown("imgClose1"));
        // Closing the co-host window removes the viewer from the connected set, and the apply
        // badge stays hidden.
        assertFalse(room().connected.contains(viewer));
        assertFalse(shown("rlUserConnect"));
    }

    @Test
    public void aWarningIsShownAndABanEndsTheLive() {
        goLive(true);
        // The warning and the ban are pushed to the anchor's notification socket by the server.
        server.warnAnchor(anchor, "请注意直播内容");
        until(() -> shown("请注意直播内容"));
        app.tap("我知道了");
        server.banAnchor(anchor, "", "您已被禁播");
        until(() -> shown("您已被禁播"));
        app.tap("确定");
        // Confirming the ban dialog leaves the anchor screen and returns to the main activity.
        assertEquals(HnMainActivity.class, app.current().getClass());
    }

    // ---------------------------------------------------------------- helpers

    /** A new anchor (certified) signed in, a new viewer with coins, and the go-live settings opened from the main screen. */
    private void openSettings(boolean socket) {
        Map<String, Object> v = register();
        viewer = uid(v);
        viewerToken = (String) v.get("token");
        // Coins so the viewer can pay for gifts sent from the tests.
        server.state().user(viewer).coin = 1000;
        anchor = uid(register());
        // auth 2 marks the anchor as certified on the server.
        server.state().user(anchor).auth = 2;
        AppDriver.signIn(server.state().user(anchor).phone);
        if (socket) {
            // The socket URL is stored under the preference key the websocket service reads, then
            // the service is started.
            HnPrefUtils.setString("Webscket_Url", server.state().notifySocket(server.state().user(anchor)));
            HnUtils.startWebSoccketService();
            app.settle();
            // Waits until a ping to the anchor is delivered, shown by notifyUser returning more
            // than zero, so later frames are not lost.
            until(() -> server.notifyUser(anchor, "ping", StubServer.o()) > 0);
        }
        // Camera and microphone are granted before the live screens open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The live tab leads to the settings screen, as the next line checks.
        app.launch(HnMainActivity.class, null).tap("tab_live");
        assertEquals(HnBeforeLiveSettingActivity.class, app.current().getClass());
    }

    private void goLive(boolean socket) {
        openSettings(socket);
        app.type("tv_title", "今晚聊天").tap("tv_start");
        assertEquals(HnAnchorActivity.class, app.current().getClass());
        // The anchor screen is up, but viewer-caused frames need the room socket, so wait for it
        // too.
        roomSocketOpen();
    }

    /** Waits for the room's socket to open (the frames viewers cause are sent only to open sockets). */
    private void roomSocketOpen() {
        until(() -> {
            // The live fragment sits in live_anc_fragment_container; its private connected flag is
            // read by reflection.
            Fragment f = ((HnAnchorActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.live_anc_fragment_container);
            return (boolean) ReflectionHelpers.getField(f, "webscoketConnectSuccess");
        });
    }

    private void endLive() {
        app.tap("tv_close").tap("结束直播");
        assertEquals(HnAnchorStopLiveActivity.class, app.current().getClass());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> register() {
        // Makes an 11-digit phone from "137" plus the last eight digits of nanoTime, zero padded;
        // for example nanoTime ending 00012345 gives 13700012345.
        String phone = "137" + String.format("%08d", Math.abs(System.nanoTime()) % 100000000L);
        // The first step returns a key and a test code in d; the second step uses both and returns
        // the login data with token and account_info.
        Map<String, Object> d = (Map<String, Object>) call("/index/register", null, "phone", phone, "password", "123456").get("d");
        return (Map<String, Object>) call("/index/registerSecondStep", null, "key", (String) d.get("key"), "code", (String) d.get("test")).get("d");
    }

    @SuppressWarnings("unchecked")
    private static String uid(Map<String, Object> login) {
        return (String) ((Map<String, Object>) login.get("account_info")).get("uid");
    }

    private String anchorToken() {
        // The app's stored token, which after openSettings belongs to the anchor.
        return HnPrefUtils.getString("TOKEN", "");
    }

    private String viewerPhoneTail() {
        String p = server.state().user(viewer).phone;
        // Last four characters of the viewer's phone, as shown in their default nick.
        return p.substring(p.length() - 4);
    }

    private String nick(String uid) {
        return server.state().user(uid).nick;
    }

    private State.Room room() {
        return server.state().room(anchor);
    }

    private Map<String, Object> call(String path, String token, String... kv) {
        Map<String, String> p = new HashMap<>();
        // Arguments come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        Map<String, Object> reply = server.call(path, token, p);
        // The reply code may be parsed as a floating number, so it is compared as 200.0; the whole
        // reply is the failure message.
        assertEquals(reply.toString(), 200.0, ((Number) reply.get("c")).doubleValue(), 0);
        return reply;
    }


    private boolean shown(String text) {
        try {
            // find throws IllegalArgumentException when nothing matches, which is read as not
            // shown.
            app.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Lets the app run until the condition holds (socket frames arrive on their own thread). */
    private void until(BooleanSupplier condition) {
        // Up to 25 one-second waits, stopping early once the condition holds.
        for (int i = 0; i < 25 && !condition.getAsBoolean(); i++) app.waitSeconds(1);
        // On failure the current screen is dumped, or nothing when no activity is shown.
        assertTrue("condition not met:\n" + (app.current() == null ? "" : app.screen()), condition.getAsBoolean());
    }
}
