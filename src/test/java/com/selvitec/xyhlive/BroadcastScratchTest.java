package com.selvitec.xyhlive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.selvitec.xyhlive.activity.HnBeforeLiveSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BroadcastScratchTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    @Test
    public void scratch() {
        AppDriver.signIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app = new AppDriver().launch(HnBeforeLiveSettingActivity.class, null);
        app.type("tv_title", "测试直播");
        app.tap("tv_start");
        app.waitSeconds(2);
        System.out.println(app.screen());
    }
}
