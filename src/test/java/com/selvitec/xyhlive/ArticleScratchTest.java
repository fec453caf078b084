package com.selvitec.xyhlive;

import android.content.Intent;
import com.selvitec.xyhlive.activity.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleScratchTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;
    @After public void close() { if (app != null) app.close(); }

    @Test
    public void explore() {
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleActivity.class, null);
        System.out.println(app.screen());
        app.tap("写文章");
        System.out.println(app.screen());
        app.tap("iv_additem_add");
        System.out.println(app.screen());
        app.tap("llWord");
        System.out.println(app.screen());
    }
}
