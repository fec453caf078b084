/*
 * Robolectric tests of the fans and follows lists reached from the mine tab. They drive the app
 * through AppDriver against a StubServer, whose shared State the tests seed and then inspect. Each
 * test seeds users and follow links under the state's lock, signs one user in, and opens a screen
 * by tapping view ids. It then checks both the row's follow icon and the follows sets on the
 * server. Following back takes one tap, while unfollowing goes through a confirmation dialog.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.xyhlive.activity.HnMyFansActivity;
import com.selvitec.xyhlive.activity.HnMyFollowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** My fans (following one back) and my follows (unfollowing). */
@RunWith(RobolectricTestRunner.class)
public class MeFollowTest {
    /**
     * JUnit builds a fresh instance for each test method, so this runs once per test.
     */
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // Runs after each test, pass or fail, so the driver is closed even when an assertion
        // throws.
        app.close();
    }

    private boolean followedIcon() {
        ImageView iv = (ImageView) app.find("iv_follow");
        // Compares constant states rather than Drawable objects, because two drawables loaded from
        // one resource are distinct objects that share a constant state. True means the button
        // shows attention_yes.
        return iv.getDrawable().getConstantState().equals(app.current().getResources().getDrawable(R.mipmap.attention_yes).getConstantState());
    }

    @Test
    public void myFansListsAFanIFollowBackAndUnfollowAgain() {
        State.User fan = MeProfileTest.addUser(server, "小粉丝");
        State.User me = MeProfileTest.newUser(server, "有粉丝");
        // Changes to the shared State are made while holding its monitor, the same lock addUser
        // takes.
        synchronized (server.state()) {
            fan.follows.add(me.uid);
        }
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("ll_fans");
        assertEquals(HnMyFansActivity.class, app.current().getClass());
        assertEquals("小粉丝", ((TextView) app.find("tv_name")).getText().toString());
        assertFalse(followedIcon());

        // Following back needs no dialog, and the check reads me.follows on the server right after
        // the tap.
        app.tap("iv_follow");
        assertTrue(me.follows.contains(fan.uid));
        assertTrue(followedIcon());

        // Unfollowing asks first; confirming removes the link and resets the icon.
        app.tap("iv_follow").tap("确定");
        assertFalse(me.follows.contains(fan.uid));
        assertFalse(followedIcon());
    }

    @Test
    public void myFollowsListsWhomIFollowAndUnfollows() {
        State.User star = MeProfileTest.addUser(server, "关注的人");
        State.User me = MeProfileTest.newUser(server, "追星");
        synchronized (server.state()) {
            me.follows.add(star.uid);
        }
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("ll_care");
        assertEquals(HnMyFollowActivity.class, app.current().getClass());
        assertEquals("关注的人", ((TextView) app.find("tv_name")).getText().toString());
        assertTrue(followedIcon());

        // Cancelling keeps the follow. Confirming then removes it, and a further tap follows again
        // without any dialog.
        app.tap("iv_follow").tap("取消");
        assertTrue(me.follows.contains(star.uid));
        app.tap("iv_follow").tap("确定");
        assertFalse(me.follows.contains(star.uid));
        assertFalse(followedIcon());
        app.tap("iv_follow");
        assertTrue(me.follows.contains(star.uid));
    }

    @Test
    public void noFansShowsTheEmptyState() {
        MeProfileTest.newUser(server, "没人关注");
        // The signed-in user has no fans. The bare find of the text acts as an assertion, because
        // find throws IllegalArgumentException when no view matches.
        app.launch(HnMyFansActivity.class, null);
        assertTrue(app.find("hn_lib_loading_empty").isShown());
        app.find("暂无数据");
    }
}
