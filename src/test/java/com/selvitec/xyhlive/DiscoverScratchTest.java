package com.selvitec.xyhlive;

import com.hn.library.utils.HnPrefUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverScratchTest {
    private final StubServer server = AppDriver.startServer();
    AppDriver app;
    @After public void close() { if (app != null) app.close(); }

    void step(String what) { System.out.println("##### " + what + "\n" + app.screen()); }

    @Test
    public void walk() {
        HnPrefUtils.setBoolean("SPLASH_FIRST_USE", false);
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMainActivity.class, null);
        step("main");
        try { app.tap("fiv_header1"); step("card"); app.tap("tv_care1"); step("after follow tap"); app.tap("anchor_head_img"); step("homepage"); } catch (RuntimeException e) { e.printStackTrace(System.out); }
    }
}
