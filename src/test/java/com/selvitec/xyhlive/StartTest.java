/*
 * Covers the splash flow and the stored session at launch, driving the app with AppDriver against
 * a StubServer and reading results from HnPrefUtils. SPLASH_FIRST_USE chooses between the guide
 * and going straight to main. TOKEN, UID and Webscket_Url show whether auto-login kept or dropped
 * the session. The last test seeds stay_time and checks that the server's watch_count rises by
 * one.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnGuideActivity;
import com.selvitec.xyhlive.activity.HnMyLivePlaybackDetailActivity;
import com.selvitec.xyhlive.model.bean.HnMyLivePlaybackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Launch, auto-login and the watch-time report. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final StubServer server = AppDriver.startServer();

    @Test
    public void firstRunShowsTheLauncherAdThenTheGuideThenMain() {
        AppDriver app = new AppDriver().launch().waitSeconds(5);
        // The skip button's label starts with the skip text, followed by the rest of the label.
        assertTrue(((TextView) app.find("btnSkipAds")).getText().toString().startsWith("跳过广告"));
        app.tap("btnSkipAds");
        assertEquals(HnGuideActivity.class, app.current().getClass());
        app.tap("btn_enter");
        assertEquals(HnMainActivity.class, app.current().getClass());
    }

    @Test
    public void laterRunsGoStraightToMain() {
        // Only later runs skip the guide, so the first-run flag is turned off.
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver app = new AppDriver().launch().waitSeconds(8);
        assertEquals(HnMainActivity.class, app.current().getClass());
    }

    @Test
    public void autoLoginStoresTheSessionAndOpensMain() {
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        String token = AppDriver.signIn("13800000001");
        // Emptied first, so the check below shows that launch stored the socket address anew.
        HnPrefUtils.setString("Webscket_Url", "");
        AppDriver app = new AppDriver().launch().waitSeconds(8);
        assertEquals(HnMainActivity.class, app.current().getClass());
        assertEquals(token, HnPrefUtils.getString("TOKEN", ""));
        assertTrue(HnPrefUtils.getString("Webscket_Url", "").startsWith("ws://127.0.0.1"));
    }

    @Test
    public void refusedAutoLoginGoesOnWithoutTheSession() {
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        // A stored uid paired with a token the server does not accept.
        HnPrefUtils.setString("UID", "10001");
        HnPrefUtils.setString("TOKEN", "stale-token");
        new AppDriver().launch().waitSeconds(8);
        assertEquals("", HnPrefUtils.getString("TOKEN", "")); // the refused session is cleared
        // No socket address is stored for a refused session.
        assertEquals("", HnPrefUtils.getString("Webscket_Url", ""));
    }

    @Test
    public void halfAnHourOfWatchingIsReported() throws Exception {
        AppDriver.signIn("13800000001");
        long before = server.state().user("10001").watch_count;
        // 1800000 ms is 30 minutes of watching, already stored before the playback screen opens.
        HnPrefUtils.setLong("stay_time", 1800000L);
        HnMyLivePlaybackBean.HnMyLivePlayback replay = new HnMyLivePlaybackBean.HnMyLivePlayback();
        replay.setUid("10002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnMyLivePlaybackDetailActivity.class)
                .putExtra("returnData", replay).putExtra("position", "0");
        new AppDriver().launch(HnMyLivePlaybackDetailActivity.class, intent);
        // Polls up to 50 × 100 ms for the report to reach the server; exactly one increment is
        // expected.
        for (int i = 0; i < 50 && server.state().user("10001").watch_count == before; i++) Thread.sleep(100);
        assertEquals(before + 1, server.state().user("10001").watch_count);
    }
}
