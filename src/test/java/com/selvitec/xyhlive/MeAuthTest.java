/*
 * Walks the anchor-verification flow: the state page reached from the profile tab, the form with
 * three ID photos, and the state page's text for each auth value. Users come from
 * MeProfileTest.newUser and photos are uploaded with MeProfileTest.pickPhoto; each test then
 * checks both the screens and the server's user record. By what the state page shows, auth 0 means
 * no application, 1 under review, 2 passed and 3 rejected.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvitec.xyhlive.activity.HnAuthStateActivity;
import com.selvitec.xyhlive.activity.HnAuthenticationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Applying for anchor verification with ID photos and seeing its state. */
@RunWith(RobolectricTestRunner.class)
public class MeAuthTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }


    private void fillForm(String idNumber) {
        // Fills only the text fields; the agreement checkbox and the photos are left to each test.
        app.type("apply_name_tv", "王小二").type("et_phone", "13912345678").type("apply_idcard_tv", idNumber);
    }

    @Test
    public void anApplicationWithIdPhotosIsSubmittedAndItsStateShown() throws Exception {
        State.User me = MeProfileTest.newUser(server, "想当主播");
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_authentication");
        assertEquals(HnAuthStateActivity.class, app.current().getClass());
        assertEquals("您还没有进行主播认证", app.text("tv_detail"));

        app.tap("去认证");
        assertEquals(HnAuthenticationActivity.class, app.current().getClass());
        fillForm("110105199001011234");
        // Each of the three photo slots is tapped and given a photo, which uploads at once and
        // shows a success toast.
        for (String photo : new String[]{"apply_imgone_img", "apply_imgtwo_img", "apply_imgthree_img"}) {
            app.tap(photo);
            MeProfileTest.pickPhoto(app);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }
        // tv_zheng is hidden once the photos are in.
        assertFalse(app.current().findViewById(R.id.tv_zheng).isShown());
        // The agreement box must be ticked before submitting, or the form refuses.
        app.tap("checkbox").tap("apply_ensure_btn");
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        assertEquals(HnAuthStateActivity.class, app.current().getClass());
        assertEquals("恭喜，您已通过主播认证", app.text("tv_detail"));
        assertFalse(app.current().findViewById(R.id.tv_reauth).isShown());
        // The server passes the application right away, so the user ends at auth 2, with the ID
        // number stored and the hold-photo URL filed under authentication_<uid>_.
        assertEquals(2, me.auth);
        assertEquals("110105199001011234", me.auth_info.get("id_number"));
        assertTrue(me.auth_info.get("hold_img").contains("/files/authentication_" + me.uid + "_"));
    }

    @Test
    public void anIncompleteApplicationIsRefusedBeforeSending() throws Exception {
        State.User me = MeProfileTest.newUser(server, "没填完");
        app.launch(HnAuthenticationActivity.class, null);
        fillForm("110105199001011234");
        // The refusals come in a fixed order: agreement first, then the ID-number format, then the
        // three uploads, of which only one was sent here.
        app.tap("apply_ensure_btn");
        assertEquals("请先阅读并同意《主播协议》", ShadowToast.getTextOfLatestToast());
        app.tap("checkbox").type("apply_idcard_tv", "12345").tap("apply_ensure_btn");
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        app.type("apply_idcard_tv", "110105199001011234").tap("apply_imgone_img");
        MeProfileTest.pickPhoto(app);
        app.tap("apply_ensure_btn");
        assertEquals("请检查身份证三张是否全部上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HnAuthenticationActivity.class, app.current().getClass());
        assertEquals(0, me.auth);
    }

    @Test
    public void theStatePageShowsReviewAndRejectionAndPromotersCannotApply() {
        State.User me = MeProfileTest.newUser(server, "被拒了");
        // The user lives in the server's shared state, so the change is made while holding that
        // state object's lock.
        synchronized (server.state()) {
            me.auth = 1;
        }
        app.launch(HnMainActivity.class, null).tap("tab_mine");
        // The profile tab already shows the review state before the state page is opened.
        assertEquals("审核中", app.text("tv_authentication"));
        app.tap("rl_authentication");
        assertEquals("认证资料已提交，正在审核中，请耐心等待", app.text("tv_detail"));
        // The reapply link is hidden during review.
        assertFalse(app.current().findViewById(R.id.tv_reauth).isShown());
        synchronized (server.state()) {
            me.auth = 3;
            me.reject_msg = "照片模糊";
        }
        app.back().tap("rl_authentication");
        // A rejection shows the stored reason after a line break.
        assertEquals("审核失败\n失败原因：照片模糊", app.text("tv_detail"));
        app.tap("重新申请");
        assertEquals(HnAuthenticationActivity.class, app.current().getClass());
        // The first driver is closed here so the promoter's run starts with a fresh one.
        app.close();

        State.User promoter = MeProfileTest.newUser(server, "推广员");
        synchronized (server.state()) {
            promoter.extend = true;
        }
        // A promoter, marked by extend, is stopped with a toast before the state page opens, so
        // the main screen stays current.
        AppDriver main = new AppDriver().launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_authentication");
        assertEquals("对不起，您当前是推广员，不能进行主播实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(HnMainActivity.class, main.current().getClass());
        main.close();
    }
}
