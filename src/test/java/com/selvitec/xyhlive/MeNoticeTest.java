/*
 * Robolectric tests of the live-reminder settings and the field-control list under Settings. The
 * reminder test follows two anchors and then toggles the per-row switches and the all-switch.
 * After each step it checks both the screen and the user's live_notify flag and noticeOff set on
 * the stub server. At the end it reopens the screen to check the state it reloads. The
 * field-control tests seed a controller or none, and check the list and its empty text.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.selvitec.xyhlive.activity.HnFieldControlActivity;
import com.selvitec.xyhlive.activity.HnLiveNoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/** Live reminders (for all and per anchor) and removing a field controller. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that both anchors' rows are laid out
public class MeNoticeTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    /** The reminder switch in the row of the anchor with this nick. */
    private CheckBox rowSwitch(String nick) {
        // Goes from the nick's view up to its parent row and looks up tb_live_notice there. This
        // picks the right switch when several rows share that id, but it needs the nick view to
        // sit directly in the row that holds the switch.
        return (CheckBox) ((View) app.find(nick).getParent()).findViewById(R.id.tb_live_notice);
    }

    private boolean allSwitch() {
        return ((CheckBox) app.find("tb_notice")).isChecked();
    }

    @Test
    public void remindersAreSetPerAnchorAndForAll() {
        State.User a = MeProfileTest.addUser(server, "主播甲"), b = MeProfileTest.addUser(server, "主播乙");
        State.User me = MeProfileTest.newUser(server, "等开播");
        synchronized (server.state()) {
            me.follows.add(a.uid);
            me.follows.add(b.uid);
        }
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_set").tap("rl_tixing");
        assertEquals(HnLiveNoticeActivity.class, app.current().getClass());
        assertTrue(allSwitch());
        assertTrue(rowSwitch("主播甲").isChecked() && rowSwitch("主播乙").isChecked());

        // performClick toggles the CheckBox and fires its listener; settle runs before the checks
        // so the work the click posted has been done.
        rowSwitch("主播甲").performClick();
        app.settle();
        assertFalse(rowSwitch("主播甲").isChecked());
        // Turning off one anchor clears the all-switch, and the server records only that anchor in
        // noticeOff.
        assertFalse(allSwitch());
        assertTrue(me.noticeOff.contains(a.uid) && !me.noticeOff.contains(b.uid));

        // Turning the all-switch on resets every row and empties noticeOff.
        app.tap("tb_notice");
        assertTrue(allSwitch());
        assertTrue(rowSwitch("主播甲").isChecked());
        assertTrue(me.live_notify && me.noticeOff.isEmpty());

        app.tap("tb_notice");
        assertFalse(allSwitch());
        assertFalse(rowSwitch("主播甲").isChecked() || rowSwitch("主播乙").isChecked());
        assertFalse(me.live_notify);

        // With everything off, turning one row back on leaves the all-switch off.
        rowSwitch("主播乙").performClick();
        app.settle();
        assertTrue(rowSwitch("主播乙").isChecked());
        assertFalse(allSwitch());

        // what was set is what the screen shows when opened again
        app.back().tap("rl_tixing");
        assertFalse(allSwitch());
        assertFalse(rowSwitch("主播甲").isChecked());
        assertTrue(rowSwitch("主播乙").isChecked());
    }

    @Test
    public void aFieldControllerIsRemoved() {
        State.User helper = MeProfileTest.addUser(server, "场控小王");
        State.User me = MeProfileTest.newUser(server, "有场控");
        synchronized (server.state()) {
            me.fieldControl.add(helper.uid);
        }
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_set").tap("rl_field_control");
        assertEquals(HnFieldControlActivity.class, app.current().getClass());
        app.find("场控小王");
        // tv_control removes the controller on the server without a confirmation, after which the
        // empty text shows.
        app.tap("tv_control");
        assertFalse(me.fieldControl.contains(helper.uid));
        app.find("还没有场控");
    }

    @Test
    public void withoutFieldControllersTheListSaysSo() {
        MeProfileTest.newUser(server, "没场控");
        app.launch(HnFieldControlActivity.class, null);
        app.find("还没有场控");
    }
}
