/*
 * Runs the app's account flows end to end against a StubServer: two-step registration,
 * phone-and-password and WeChat login, password reset and change, binding a new phone, the
 * agreement pages, and the forced logout when the same account logs in elsewhere. newAccount
 * creates accounts directly through server.call, so each test starts from a known password.
 * Results are read back from the server's State and from the UID and TOKEN that HnPrefUtils
 * stores. Wrong codes are picked to differ from the code the server recorded, so each refusal test
 * works whichever code was sent.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnForgetPasswordActivity;
import com.selvitec.xyhlive.activity.HnLoginActivity;
import com.selvitec.xyhlive.activity.HnRegisterActivity;
import com.selvitec.xyhlive.activity.HnRegisterSecondStepActivity;
import com.selvitec.xyhlive.activity.HnSettingActivity;
import com.selvitec.xyhlive.activity.HnWebPageActivity;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.widget.HnWebViewWithProgress;
import com.selvitec.xyhlive.widget.InputView;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.State;
import stubserver.StubServer;

/** Log in, register, WeChat, reset/change the password, kick-out, bind a phone, agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final StubServer server = AppDriver.startServer();
    /**
     * One driver per test instance; close runs after each test, even one that failed.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Static, so it keeps counting across tests in the run and separates phones made within the
     * same millisecond.
     */
    private static int seq;

    @After
    public void close() {
        app.close();
    }

    /** A phone no account has. */
    private static String freshPhone() {
        // The result is 136 plus eight digits: the clock times ten plus the counter, taken modulo
        // 10^8 and zero-padded. For example, millis 123456789012 with seq 3 gives 1234567890123,
        // whose last eight digits make 13667890123.
        return String.format("136%08d", (System.currentTimeMillis() * 10 + seq++) % 100000000L);
    }

    /** An account (password 123456) made through the stand-in's register calls, as another device would. */
    @SuppressWarnings("unchecked")
    private String newAccount() {
        String phone = freshPhone();
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("password", "123456");
        // The first register step answers with d.key, which identifies the pending registration;
        // the second step needs that key together with the SMS code the server recorded for the
        // phone.
        String key = (String) ((Map<String, Object>) server.call("/index/register", null, p).get("d")).get("key");
        p.clear();
        p.put("key", key);
        p.put("code", server.state().smsCodes.get(phone));
        server.call("/index/registerSecondStep", null, p);
        return phone;
    }

    private State.User user(String phone) {
        return server.state().userByPhone(phone);
    }


    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private AppDriver settings(String phone) {
        // Logs the phone in without the UI, then opens settings directly, passing the user's uid
        // as the DATA extra.
        AppDriver.signIn(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)
                .putExtra(HnConstants.Intent.DATA, user(phone).uid);
        return app.launch(HnSettingActivity.class, i);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void registerANewPhoneInTwoStepsAndLandOnMainLoggedIn() {
        String phone = freshPhone();
        app.launch(HnMainActivity.class, null).tap("tab_live").tap("tv_register");
        // reg_code_et holds the inviter's id, not an SMS code: the finished user's inviter is
        // asserted to be 10002.
        app.type("reg_phone_et", phone).type("reg_code_et", "10002").type("reg_pwd_et", "654321").tap("reg_longin_btn");
        assertEquals(HnRegisterSecondStepActivity.class, app.current().getClass());
        // The number is shown split 3-4-4, so 13667890123 appears as 136-6789-0123 at the end of
        // the label.
        assertTrue(app.text("tv_phone").endsWith(phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7)));
        assertFalse(app.find("tv_send_code_again").isEnabled());
        // Resend stays disabled while its countdown runs; idling the main looper past 60 seconds
        // lets the countdown finish before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS); // the resend countdown runs out
        app.settle();
        app.tap("tv_send_code_again");
        String code = server.state().smsCodes.get(phone);
        assertEquals(code, ((InputView) app.find("input")).getText()); // the code the stand-in sent back is shown
        app.tap("reg_register_btn");
        assertEquals(HnMainActivity.class, app.current().getClass());
        assertEquals("注册成功", toast());
        State.User u = user(phone);
        assertEquals("654321", u.password);
        assertEquals("10002", u.inviter);
        assertEquals(u.uid, HnPrefUtils.getString("UID", ""));
        assertEquals(server.state().tokenOf(u.uid), HnPrefUtils.getString("TOKEN", ""));
    }

    @Test
    public void logInWithPhoneAndPasswordFromALoginGatedAction() {
        // tab_live needs a session, so with nobody logged in it opens the login screen; the app
        // config is loaded on the way, which is why the Coin value is checked.
        app.launch(HnMainActivity.class, null).tap("tab_live");
        assertEquals(HnLoginActivity.class, app.current().getClass());
        assertEquals(server.state().config.coin_name, HnPrefUtils.getString("Coin", "")); // app config fetched
        assertEquals("请输入手机号", ((EditText) app.find("et_phone")).getHint().toString()); // the form says what to type
        assertEquals("请输入密码", ((EditText) app.find("et_pwd")).getHint().toString());
        app.type("et_phone", "13800000001").type("et_pwd", "123456").tap("tv_login");
        assertEquals(HnMainActivity.class, app.current().getClass());
        // 13800000001 with password 123456 logs in as uid 10001, an account that exists before any
        // test creates one.
        assertEquals("10001", HnPrefUtils.getString("UID", ""));
        assertEquals(server.state().tokenOf("10001"), HnPrefUtils.getString("TOKEN", ""));
        assertTrue(HnPrefUtils.getString("Webscket_Url", "").startsWith("ws://"));
    }

    @Test
    public void weChatLoginRunsToTheDeniedAnswer() {
        app.launch(HnLoginActivity.class, null).tap("imgWxLogin");
        // With no WeChat package installed, the tap only shows a toast and sends no request.
        assertEquals("请先安装微信", toast());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // Counts the earlier requests, so the checks below look only at the one this tap adds.
        int sent = WXAPIFactory.sentRequests.size();
        app.tap("imgWxLogin");
        assertEquals(sent + 1, WXAPIFactory.sentRequests.size());
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.sentRequests.get(sent)).scope);
        // The auth request ends in the denied answer, so the login screen stays and no UID is
        // stored.
        assertEquals("拒绝授权微信登录", toast());
        assertEquals(HnLoginActivity.class, app.current().getClass());
        assertEquals("", HnPrefUtils.getString("UID", ""));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        String phone = newAccount();
        // Typing the phone first makes the reset screen open with that phone filled in.
        app.launch(HnLoginActivity.class, null).type("et_phone", phone).tap("tv_for_pwd");
        assertEquals(HnForgetPasswordActivity.class, app.current().getClass());
        assertEquals(phone, app.text("for_phone_et"));
        app.tap("for_code_btn");
        // Asking for a code fills the code field with the code the server recorded.
        assertEquals(server.state().smsCodes.get(phone), app.text("for_code_et"));
        app.type("for_password_et", "777777").tap("for_longin_btn");
        assertEquals("密码已重置，请用新密码登录", toast());
        assertEquals("777777", user(phone).password);
        // Only the password field is typed here, so the phone entered earlier must still be in
        // place on the login screen.
        app.type("et_pwd", "777777").tap("tv_login");
        assertEquals(user(phone).uid, HnPrefUtils.getString("UID", ""));
    }

    @Test
    public void changeThePasswordFromSettings() {
        String phone = newAccount();
        settings(phone).tap("rl_pwd");
        app.type("et_old_pwd", "123456").type("et_new_pwd", "888888").type("et_new_pwd_again", "888888").tap("tv_commit");
        assertEquals("密码修改成功", toast());
        assertEquals(HnSettingActivity.class, app.current().getClass());
        assertEquals("888888", user(phone).password);
    }

    @Test
    public void bindANewPhoneFromSettings() {
        String phone = newAccount(), uid = user(phone).uid, other = freshPhone();
        settings(phone).tap("rl_phone");
        app.type("reg_phone_et", other).tap("for_code_btn");
        assertEquals("验证码已发送", toast());
        assertFalse(app.find("for_code_btn").isEnabled());
        app.type("reg_code", server.state().smsCodes.get(other)).tap("tv_commit"); // the code from the SMS
        assertEquals("绑定成功", toast());
        assertEquals(HnSettingActivity.class, app.current().getClass());
        // Binding moves the account: the new phone now finds the same uid, and the old phone finds
        // no user.
        assertEquals(uid, user(other).uid);
        assertNull(user(phone));
    }

    @Test
    public void openTheAgreementsFromTheLoginAndRegisterScreens() {
        app.launch(HnLoginActivity.class, null).tap("tv_login_agreement");
        assertEquals(HnWebPageActivity.class, app.current().getClass());
        assertEquals("用户协议", app.text("hn_lib_title"));
        // The agreement HTML comes from the server config's pages, keyed login here and register
        // below, and is loaded as data rather than from a URL.
        assertEquals(server.state().config.pages.get("login"), shownHtml());
        app.back().tap("tv_register").tap("tv_register_agreement");
        assertEquals(HnWebPageActivity.class, app.current().getClass());
        assertEquals(server.state().config.pages.get("register"), shownHtml());
    }

    private String shownHtml() {
        // Uses Robolectric's shadow to read what the wrapped WebView last received through
        // loadDataWithBaseURL.
        WebView web = ((HnWebViewWithProgress) app.find("detail_webview")).getWebView();
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aSecondLoginElsewhereSendsTheFirstSessionBackToLoginWithTheNotice() throws Exception {
        String phone = newAccount();
        app.launch(HnMainActivity.class, null).tap("tab_live");
        app.type("et_phone", phone).type("et_pwd", "123456").tap("tv_login");
        String uid = HnPrefUtils.getString("UID", "");
        assertEquals(user(phone).uid, uid);
        // notifyUser returns 0 until the app's notify socket is connected. Polling for up to five
        // seconds keeps the second login from firing before the app can hear it.
        for (int i = 0; i < 50 && server.notifyUser(uid, "ping", null) == 0; i++) Thread.sleep(100); // the notify socket is up
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("password", "123456");
        p.put("uniqueid", "another-device");
        // A login carrying a different uniqueid opens a new session for the same account; the
        // first device is expected to be pushed out.
        server.call("/index/login", null, p);
        // Waits up to five seconds, settling the app each round, for it to react to the pushed
        // notice.
        for (int i = 0; i < 50 && !(app.current() instanceof HnLoginActivity); i++) {
            Thread.sleep(100);
            app.settle();
        }
        assertEquals(HnLoginActivity.class, app.current().getClass());
        app.find("您的账号已在其他设备登录，如非本人操作，请尽快修改密码");
        // The default "x" tells an empty stored value apart from a missing key: both UID and TOKEN
        // must have been set to empty.
        assertEquals("", HnPrefUtils.getString("UID", "x"));
        assertEquals("", HnPrefUtils.getString("TOKEN", "x"));
        // The notice's 重新登录 button leads back to the form, and logging in again restores the same
        // uid with the server's current token.
        app.tap("重新登录").type("et_phone", phone).type("et_pwd", "123456").tap("tv_login");
        assertEquals(uid, HnPrefUtils.getString("UID", ""));
        assertEquals(server.state().tokenOf(uid), HnPrefUtils.getString("TOKEN", ""));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginRefusesEmptyFieldsBadPhonesAndWrongPasswords() {
        app.launch(HnLoginActivity.class, null).type("et_phone", "13800000001");
        // With only a phone typed, the login button stays disabled, so no request can go out.
        assertFalse(app.find("tv_login").isEnabled());
        app.type("et_phone", "12345").type("et_pwd", "123456").tap("tv_login");
        // The refusals are checked in turn: a malformed phone, then an unregistered one, then the
        // existing account with a wrong password.
        assertEquals("手机号格式不正确", toast());
        app.type("et_phone", freshPhone()).tap("tv_login");
        assertEquals("该手机号尚未注册", toast());
        app.type("et_phone", "13800000001").type("et_pwd", "1234567").tap("tv_login");
        assertEquals("密码错误", toast());
        assertEquals(HnLoginActivity.class, app.current().getClass());
        assertEquals("", HnPrefUtils.getString("UID", ""));
    }

    @Test
    public void registerRefusesTakenPhonesShortPasswordsAndWrongOrStaleCodes() {
        app.launch(HnRegisterActivity.class, null);
        app.type("reg_phone_et", "13800000001").type("reg_code_et", "1").type("reg_pwd_et", "123456").tap("reg_longin_btn");
        // 13800000001 is already registered, so the first step refuses it.
        assertEquals("该手机号已注册", toast());
        String phone = freshPhone();
        app.type("reg_phone_et", phone).type("reg_pwd_et", "12345").tap("reg_longin_btn");
        // Five characters is below the 6-20 range the toast states, and the screen stays on the
        // first step.
        assertEquals("密码长度为6-20位", toast());
        assertEquals(HnRegisterActivity.class, app.current().getClass());
        app.type("reg_pwd_et", "123456").tap("reg_longin_btn");
        // The code box is the InputView's second child, an EditText that the test sets directly.
        EditText input = (EditText) ((InputView) app.find("input")).getChildAt(1);
        // Picks whichever of 0000 and 1111 differs from the recorded code, so the entered code is
        // always wrong.
        input.setText("0000".equals(server.state().smsCodes.get(phone)) ? "1111" : "0000");
        app.tap("reg_register_btn");
        assertEquals("验证码错误", toast());
        // A wrong code clears the box and creates no user.
        assertEquals("", input.getText().toString());
        assertNull(user(phone));
        // the registration expires: back to login
        server.state().regKeys.values().removeIf(r -> phone.equals(r.get("phone")));
        input.setText(server.state().smsCodes.get(phone));
        app.tap("reg_register_btn");
        assertEquals("注册信息已过期，请重新注册", toast());
        assertEquals(HnLoginActivity.class, app.current().getClass());
    }

    @Test
    public void resetRefusesUnknownPhonesAndWrongCodes() {
        // An unregistered phone is refused as soon as a code is requested.
        app.launch(HnForgetPasswordActivity.class, null).type("for_phone_et", freshPhone()).tap("for_code_btn");
        assertEquals("该手机号尚未注册", toast());
        String phone = newAccount();
        app.type("for_phone_et", phone).tap("for_code_btn");
        // The app fills the code field after the request, so its text is the real code that the
        // wrong guess must avoid.
        String code = app.text("for_code_et");
        app.type("for_code_et", "0000".equals(code) ? "1111" : "0000").type("for_password_et", "777777").tap("for_longin_btn");
        assertEquals("验证码错误", toast());
        assertEquals(HnForgetPasswordActivity.class, app.current().getClass());
        assertEquals("123456", user(phone).password);
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheRepeat() {
        String phone = newAccount();
        settings(phone).tap("rl_pwd");
        // The checks come in this order: a wrong old password, then a mismatched repeat, then a
        // new password equal to the old one. The new field still holds 888888 on the second try.
        app.type("et_old_pwd", "000000").type("et_new_pwd", "888888").type("et_new_pwd_again", "888888").tap("tv_commit");
        assertEquals("原密码错误", toast());
        app.type("et_old_pwd", "123456").type("et_new_pwd_again", "888889").tap("tv_commit");
        assertEquals("两次输入的新密码不一致", toast());
        app.type("et_new_pwd", "123456").type("et_new_pwd_again", "123456").tap("tv_commit");
        assertEquals("新密码不能与原密码相同", toast());
        // None of the refused attempts changed the stored password.
        assertEquals("123456", user(phone).password);
    }

    @Test
    public void bindPhoneRefusesTakenPhonesAndWrongCodes() {
        String phone = newAccount(), other = freshPhone();
        settings(phone).tap("rl_phone");
        // 13800000002 belongs to another account, so no code is sent for it.
        app.type("reg_phone_et", "13800000002").tap("for_code_btn");
        assertEquals("该手机号已被使用", toast());
        app.type("reg_phone_et", other).tap("for_code_btn");
        String code = server.state().smsCodes.get(other);
        app.type("reg_code", "0000".equals(code) ? "1111" : "0000").tap("tv_commit");
        assertEquals("验证码错误", toast());
        // The account keeps its first phone, and the new number maps to no user.
        assertEquals(phone, user(phone).phone);
        assertNull(user(other));
    }
}
