/*
 * Checks what the app does when the server stops accepting a stored session. dropSessions removes
 * the account's entries from the server's session map. Then either the next request or the daily
 * validity alarm, fired by hand, must clear TOKEN and UID and open the login screen. The first
 * test also checks that a single login screen opens and that signing in again restores the
 * account.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A session the server refuses is cleared and opens login once; the daily validity alarm checks it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** The server drops the account's sessions, as a password reset elsewhere does (no socket kick-out). */
    private void dropSessions(String uid) {
        // Holds the state's lock while removing. The map's values are uids, so every session of
        // that uid goes, whatever its token.
        synchronized (server.state()) {
            server.state().sessions.values().removeIf(uid::equals);
        }
    }

    @Test
    public void aRefusedSessionIsClearedAndOpensLoginOnce() {
        // The flag is static and outlives a test, so it is reset before launching.
        NetConstant.ifHasPerformLogin = false; // a fresh start of the app
        AppDriver.signIn("13800000001");
        app.launch(HnMainActivity.class, null);
        // 10001 is the uid of phone 13800000001, as the tv_uid check at the end shows.
        dropSessions("10001");
        app.tap("tab_msg"); // its list is refused
        assertEquals(HnLoginActivity.class, app.current().getClass());
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
        assertEquals("", HnPrefUtils.getString("UID", ""));
        // The password field masks its input.
        assertTrue(((EditText) app.find("et_pwd")).getTransformationMethod() instanceof PasswordTransformationMethod);
        app.back();
        // Back from login lands on main, so the refused request stacked one login screen only.
        assertEquals(HnMainActivity.class, app.current().getClass()); // one login screen only
        app.tap("tab_mine");
        assertEquals(HnLoginActivity.class, app.current().getClass());
        // After a new login, the mine tab shows the account again.
        app.type("et_phone", "13800000001").type("et_pwd", "123456").tap("tv_login").tap("tab_mine");
        assertEquals("ID:10001", app.text("tv_uid"));
    }

    @Test
    public void theValidityAlarmClearsARefusedSession() throws Exception {
        // Logs in through the UI from the live tab; the alarm fetched below is the next one
        // scheduled afterwards.
        app.launch(HnMainActivity.class, null).tap("tab_live").type("et_phone", "13800000001").type("et_pwd", "123456").tap("tv_login");
        assertEquals(HnMainActivity.class, app.current().getClass());
        dropSessions("10001");
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent and idling the main looper runs the check without
        // waiting a day.
        shadowOf(am).getNextScheduledAlarm().operation.send(); // the daily check comes due
        shadowOf(Looper.getMainLooper()).idle();
        app.settle();
        assertEquals(HnLoginActivity.class, app.current().getClass());
        assertEquals("", HnPrefUtils.getString("TOKEN", ""));
    }
}
