package com.selvitec.xyhlive;

import com.hn.library.utils.HnPrefUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WatchScratchTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void close() { if (app != null) app.close(); }

    @Test
    public void explore() throws Exception {
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch().waitSeconds(8);
        app.tap("晚间唱歌聊天");
        app.waitSeconds(2);
        System.out.println(app.screen());
    }
}
