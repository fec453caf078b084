/*
 * Robolectric tests of the settings screen, reached from the mine tab, and of the about pages and
 * logout. One test walks the settings in order: it copies the id, clears a cache seeded with a
 * junk file, and opens the system notification settings. It then turns notifications off through
 * the shadow NotificationManager and reopens the screen to see the hint change, and finally runs
 * the update check. The about test taps each link and reads the HTML the web view was given. The
 * logout test checks that cancelling keeps the token, while confirming clears it in prefs and ends
 * the session on the server.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.hn.library.utils.ClipBoardUtil;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnAboutActivity;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.activity.HnSettingActivity;
import com.selvitec.xyhlive.activity.HnWebPageActivity;
import com.selvitec.xyhlive.widget.HnWebViewWithProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.State;
import stubserver.StubServer;

/** Settings (copy ID, cache, notifications, about, log out) and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }


    private AppDriver settings() {
        // Each call launches the main activity afresh and taps through to settings.
        return app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_set");
    }

    @Test
    public void settingsCopyTheIdClearTheCacheOpenNotificationsAndCheckForUpdates() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A 300 KB file makes the shown cache size nonzero. Clearing must then show 0.0M and
        // delete the file.
        File junk = new File(ctx.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        State.User me = MeProfileTest.newUser(server, "设置一下");
        settings();
        assertEquals(HnSettingActivity.class, app.current().getClass());
        assertEquals(me.uid, app.text("tv_user_id"));
        app.tap("tv_copy");
        assertEquals(me.uid, ClipBoardUtil.get());

        assertNotEquals("0.0M", app.text("tv_carch"));
        app.tap("rl_cache");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0M", app.text("tv_carch"));
        assertFalse(junk.exists());

        // Notifications start out enabled. Tapping the row starts the system notification settings
        // for this app's package.
        assertEquals("已开启", app.text("tvNoticeHint"));
        app.tap("rl_notice");
        Intent open = MeProfileTest.lastStarted(app);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(ctx.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Notifications are switched off outside the app. Leaving and reopening settings makes the
        // screen read the new state.
        shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        app.back().tap("rl_set");
        assertEquals("已关闭", app.text("tvNoticeHint"));

        // Bugly finds no update: no dialog, the settings stay
        app.tap("rl_check_version");
        assertEquals(HnSettingActivity.class, app.current().getClass());
        // Either no dialog was ever created or the latest one is not showing; both mean no update
        // dialog was offered.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAboutPagesOpen() {
        MeProfileTest.newUser(server, "关于");
        settings().tap("rl_about");
        assertEquals(HnAboutActivity.class, app.current().getClass());
        String version = null;
        try {
            // If the package is not found, version stays null and the expected text becomes empty.
            version = app.current().getPackageManager().getPackageInfo(app.current().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        assertEquals(version == null ? "" : version, app.text("tv_version"));
        // Each entry holds the view id to tap, the expected page title, and a phrase the loaded
        // HTML must contain.
        String[][] pages = {{"tv_about", "关于我们", "一款直播应用"}, {"tv_privacy_agreement", "隐私协议", "登录用户协议"},
                {"tv_civilization_convention", "文明公约", "文明聊天"}, {"tv_conntact_us", "联系我们", "support@live-app.example"}};
        for (String[] p : pages) {
            app.tap(p[0]);
            assertEquals(HnWebPageActivity.class, app.current().getClass());
            assertEquals(p[1], app.text("hn_lib_title"));
            // The page is loaded through loadDataWithBaseURL, so the shadow's last such call holds
            // the HTML to search.
            String html = shadowOf(((HnWebViewWithProgress) app.current().findViewById(R.id.detail_webview)).getWebView())
                    .getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(p[2]));
            // Going back returns to the about screen for the next entry.
            app.back();
        }
    }

    @Test
    public void logOutGoesBackToTheLoggedOutMainScreen() {
        State.User me = MeProfileTest.newUser(server, "要走了");
        // The token saved at sign-in is kept here to check that it survives cancelling and is gone
        // after logging out.
        String token = HnPrefUtils.getString("TOKEN", "");
        settings().tap("user_exit_tv").tap("取消");
        assertEquals(HnSettingActivity.class, app.current().getClass());
        assertEquals(token, HnPrefUtils.getString("TOKEN", ""));

        app.tap("user_exit_tv").tap("退出");
        assertEquals(HnMainActivity.class, app.current().getClass());
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        // The server has dropped the session for the old token.
        assertEquals(null, server.state().sessions.get(token));
        app.tap("tab_live");
        // Once logged out, the live tab sends the user to the login screen.
        assertEquals(HnLoginActivity.class, app.current().getClass());
    }
}
