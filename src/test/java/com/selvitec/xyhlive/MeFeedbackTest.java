/*
 * Checks the feedback screen and the promoter's recommendation-letter share against a StubServer.
 * The feedback tests submit through the screen and then read the stored record back with
 * lastFeedbackOf. The share test installs a WeChat package so the share board can target it, taps
 * the board entry, and checks both the recorded ShareAction and the server's share log.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.selvitec.xyhlive.activity.HnFeedBackActivity;
import com.selvitec.xyhlive.activity.HnMyRecommendLetterActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** Sharing my recommendation letter, and feedback with a photo. */
@RunWith(RobolectricTestRunner.class)
public class MeFeedbackTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    /**
     * Scans from the end so the newest record for the uid wins; returns null when the uid has
     * none, which the empty-feedback test relies on.
     */
    private Map<String, Object> lastFeedbackOf(String uid) {
        List<Map<String, Object>> all = server.state().feedback;
        for (int i = all.size() - 1; i >= 0; i--) if (uid.equals(all.get(i).get("uid"))) return all.get(i);
        return null;
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        State.User me = MeProfileTest.newUser(server, "提意见");
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_help");
        assertEquals(HnFeedBackActivity.class, app.current().getClass());
        // iv_add opens the picker, and pickPhoto supplies an image, which then shows in the first
        // slot.
        app.tap("iv_add");
        MeProfileTest.pickPhoto(app);
        assertTrue(app.find("iv_pic1").isShown());
        app.type("et_data", "直播间太卡了").type("et_way", "qq 12345").tap("tv_commit");

        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(HnMainActivity.class, app.current().getClass());
        Map<String, Object> fb = lastFeedbackOf(me.uid);
        assertEquals("直播间太卡了", fb.get("content"));
        assertEquals("qq 12345", fb.get("contact"));
        // The record also carries the platform, and its photo list holds the uploaded URLs filed
        // under proposal_<uid>_.
        assertEquals("Android", fb.get("os"));
        assertTrue((String) fb.get("photos"), ((String) fb.get("photos")).contains("/files/proposal_" + me.uid + "_"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndPhotosAreLimitedToThree() throws Exception {
        State.User me = MeProfileTest.newUser(server, "空反馈");
        // Content made only of spaces counts as empty, so nothing is stored for this user.
        app.launch(HnFeedBackActivity.class, null).type("et_data", "   ").tap("tv_commit");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastFeedbackOf(me.uid));

        // Three photos fill every slot, after which the add button is hidden.
        for (int i = 0; i < 3; i++) {
            app.tap("iv_add");
            MeProfileTest.pickPhoto(app);
        }
        assertTrue(app.find("iv_pic3").isShown());
        assertFalse(app.current().findViewById(R.id.iv_add).isShown());
        app.tap("iv_pic2"); // a tap removes a photo
        // Removing the second photo moves the rest down, so the third slot hides and the add
        // button returns.
        assertFalse(app.current().findViewById(R.id.iv_pic3).isShown());
        assertTrue(app.find("iv_add").isShown());
        app.type("et_data", "两张图").tap("tv_commit");
        // photos is a comma-separated list, here holding the two remaining entries.
        assertEquals(2, ((String) lastFeedbackOf(me.uid).get("photos")).split(",").length);
    }

    @Test
    public void aPromoterSharesTheRecommendationLetter() {
        State.User me = MeProfileTest.newUser(server, "推广达人");
        synchronized (server.state()) {
            // The user sits in shared server state, so the promoter flag is set while holding that
            // state's lock.
            me.extend = true;
        }
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes WeChat appear installed to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_promotion").tap("rlMyRecommendLetter");
        assertEquals(HnMyRecommendLetterActivity.class, app.current().getClass());
        app.tap("分享");
        // ShareAction.openBoard is the board the app opened, and tapping its WeChat Moments entry
        // must succeed.
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN_CIRCLE));
        app.settle();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        // The last recorded share is the one just made.
        ShareAction done = ShareAction.shared.get(ShareAction.shared.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, done.getPlatform());
        // The shared link must end with the promoter's uid.
        assertTrue(done.getTargetUrl(), done.getTargetUrl().endsWith("/wap/extend/act/" + me.uid));
        boolean logged = false;
        // Any share log from this uid is enough, since logged stays true once it is set.
        for (State.Log l : server.state().logs) logged |= l.kind.equals("share") && l.from.equals(me.uid);
        assertTrue(logged);
    }
}
