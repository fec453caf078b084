/*
 * Robolectric tests of the mine tab and the profile editor. The file also holds static helpers
 * that other test classes reuse to create users, sign in, answer the photo picker, read a started
 * intent and fill the text dialog. Users are added to the stub server's State under its lock with
 * a new id, a phone number derived from that id, and 700 coins. newUser also sets SPLASH_FIRST_USE
 * to false and signs the phone in. The tests check what the tab shows for a plain user and a VIP
 * user, the day/night toggle and the ID copy, and that profile edits reach the server and survive
 * a fresh launch.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.hn.library.daynight.DayNightHelper;
import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnEditInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

/** The mine tab, and editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    /** A new user on the stand-in, signed in in the app's prefs. */
    static State.User newUser(StubServer server, String nick) {
        State.User u = addUser(server, nick);
        // Set before signing in, so the app starts with SPLASH_FIRST_USE already false.
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn(u.phone);
        return u;
    }

    /** A new user on the stand-in. */
    static State.User addUser(StubServer server, String nick) {
        State st = server.state();
        State.User u = new State.User();
        synchronized (st) {
            // The id is taken and the user added while holding the lock, as one step.
            u.uid = st.nextId();
            // The phone is 139 followed by the id's last eight digits, zero-padded: uid 10005
            // gives 13900010005. parseLong throws NumberFormatException if the id is not numeric.
            u.phone = "139" + String.format("%08d", Long.parseLong(u.uid) % 100000000L);
            u.password = "123456";
            u.nick = nick;
            // The 700 coins are what the mine tab is expected to show as 700金币.
            u.coin = 700;
            st.users.add(u);
        }
        return u;
    }

    /** Answers the photo picker the app opened with an image file from the device's storage. */
    static void pickPhoto(AppDriver app) throws Exception {
        // Writes a 16x16 PNG into the app's cache dir, so that a file Uri to it can be read back
        // during the upload.
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.tap("从相册选择");
        // Read after the tap, so this is what the picker option started; anything other than
        // ACTION_PICK fails the test.
        Intent pick = lastStarted(app);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the file's Uri to the current activity, as a picker would. It
        // then settles so the upload and its toast have run.
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        app.settle();
    }

    /** The newest activity intent the app started, also one without a component (which the driver passes over). */
    static Intent lastStarted(AppDriver app) {
        ShadowActivity.IntentForResult newest = shadowOf(app.current()).getNextStartedActivityForResult();
        // Null when the shadow has no started-for-result intent left to hand out.
        return newest == null ? null : newest.intent;
    }

    /** Types into the edit box of the dialog on top and confirms it. */
    static void typeInDialog(AppDriver app, String text) {
        app.type("et_dialog_text", text).tap("确定");
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private AppDriver mineTab() {
        app.launch(HnMainActivity.class, null).tap("tab_mine");
        return app;
    }

    @Test
    public void mineTabShowsMyAccountSwitchesDayNightAndCopiesTheId() {
        State.User u = newUser(server, "看板娘");
        mineTab();
        assertEquals("看板娘", text(app, "tv_nick"));
        assertEquals("ID:" + u.uid, text(app, "tv_uid"));
        assertEquals("700金币", text(app, "tv_youbi"));
        assertEquals("0", text(app, "tv_car_number"));
        assertEquals("未认证", text(app, "tv_authentication"));
        assertFalse(app.current().findViewById(R.id.iv_withdrawalsuccessful).isShown()); // no VIP
        assertFalse(app.current().findViewById(R.id.rl_my_playback).isShown()); // replays are for anchors

        // The day colour is read first, so night mode can be checked as different and day mode as
        // restoring it exactly.
        int dayColor = ((TextView) app.find("tv_nick")).getCurrentTextColor();
        app.tap("iv_skin");
        assertTrue(new DayNightHelper().isNight());
        assertNotEquals(dayColor, ((TextView) app.find("tv_nick")).getCurrentTextColor());
        app.tap("iv_skin");
        assertTrue(new DayNightHelper().isDay());
        assertEquals(dayColor, ((TextView) app.find("tv_nick")).getCurrentTextColor());

        app.tap("tv_uid");
        // Tapping the id copies the bare uid, without the ID: prefix shown on screen.
        assertEquals(u.uid, ClipBoardUtil.get());
        assertEquals("ID号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countsAndVipComeFromTheServer() {
        State.User u = newUser(server, "数数");
        State.User fan = addUser(server, "粉丝");
        synchronized (server.state()) {
            // One follow and one fan, so both counts read 1.
            u.follows.add("10002");
            fan.follows.add(u.uid);
            u.vip_expire = 4102444800L; // 2100-01-01 00:00 UTC
        }
        mineTab();
        assertEquals("1", text(app, "tv_car_number"));
        assertEquals("1", text(app, "tv_fans_number"));
        assertTrue(app.find("iv_withdrawalsuccessful").isShown());
        // The expiry is midnight UTC, so in zones behind UTC the local date is a day earlier; the
        // regex accepts either date. The first argument prints the actual text on failure.
        assertTrue(text(app, "tv_vip"), text(app, "tv_vip").matches("2(099-12-31|100-01-01)到期"));
    }

    @Test
    public void editedNickSexIntroAndAvatarLastAfterARestart() throws Exception {
        State.User u = newUser(server, "旧名字");
        mineTab().tap("iv_edit");
        assertEquals(HnEditInfoActivity.class, app.current().getClass());
        assertEquals("旧名字", text(app, "tv_nick"));

        app.tap("rl_nick");
        typeInDialog(app, "新名字" + u.uid);
        assertEquals("新名字" + u.uid, text(app, "tv_nick"));
        app.tap("rl_signature");
        typeInDialog(app, "今天也要开心");
        assertEquals("今天也要开心", text(app, "tv_sig"));
        app.tap("rl_sex").tap("女");
        assertEquals("女", text(app, "tv_sex"));
        app.tap("fiv_header");
        pickPhoto(app);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The avatar URL is built by the server from the upload and includes the uid; the message
        // argument shows it on failure.
        assertTrue(u.avatar, u.avatar.contains("/files/user_" + u.uid + "_"));
        // Choosing 女 stores gender "2" on the server.
        assertEquals("2", u.gender);

        app.close();
        // A new driver launches the app from its start and waits seven seconds, so the values
        // shown are reloaded rather than left over from the edit screen.
        app = new AppDriver().launch().waitSeconds(7).tap("tab_mine");
        assertEquals("新名字" + u.uid, text(app, "tv_nick"));
        assertEquals("今天也要开心", text(app, "tv_intro"));
        app.tap("iv_edit");
        assertEquals("女", text(app, "tv_sex"));
    }

    @Test
    public void anEmptyNickIsNotSaved() {
        State.User u = newUser(server, "留着");
        mineTab().tap("iv_edit").tap("rl_nick");
        // A nick of only spaces is refused, so both the screen and the server keep the old nick.
        typeInDialog(app, "   ");
        assertEquals("留着", text(app, "tv_nick"));
        assertEquals("留着", u.nick);
    }
}
