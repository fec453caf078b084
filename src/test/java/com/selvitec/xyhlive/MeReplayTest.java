/*
 * Robolectric tests of the live replay screens. tape registers a replay record in the stub
 * server's State for a given owner, with a video URL built from the server's base and the tape id.
 * The first test makes the signed-in user an anchor, plays their replay from the mine tab and
 * deletes it through the more menu. The second opens another anchor's replay directly, with a bean
 * in the intent, and checks that the menu offers sharing but not deletion. Deletion is checked
 * through the tape's deleted flag and the reloaded list.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvitec.xyhlive.activity.HnMyLivePlaybackActivity;
import com.selvitec.xyhlive.activity.HnMyLivePlaybackDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.selvitec.xyhlive.model.bean.HnMyLivePlaybackBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.State;
import stubserver.StubServer;

/** My live replays, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MeReplayTest {
    private final StubServer server = AppDriver.startServer();
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.close();
    }

    private State.Tape tape(String uid, String title) {
        State st = server.state();
        State.Tape t = new State.Tape();
        // The id is taken and the tape added while holding the lock, as one step; the cover and
        // end time are the same for every tape.
        synchronized (st) {
            t.id = st.nextId();
            t.uid = uid;
            t.videoUrl = st.base + "/files/tape_" + t.id + ".mp4";
            t.liveLogo = st.base + "/files/cover.png";
            t.liveTitle = title;
            t.endTime = 1700000000;
            st.tapes.add(t);
        }
        return t;
    }

    @Test
    public void aReplayPlaysAndIsDeleted() {
        State.User me = MeProfileTest.newUser(server, "回放主播");
        synchronized (server.state()) {
            me.auth = 2; // an anchor
        }
        State.Tape t = tape(me.uid, "昨晚的直播");
        app.launch(HnMainActivity.class, null).tap("tab_mine").tap("rl_my_playback");
        assertEquals(HnMyLivePlaybackActivity.class, app.current().getClass());
        app.tap("昨晚的直播");
        assertEquals(HnMyLivePlaybackDetailActivity.class, app.current().getClass());
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) app.find("videoplayer");
        // The player gets the tape's URL, and its state has left CURRENT_STATE_NORMAL, so playback
        // began when the screen opened.
        assertEquals(t.videoUrl, player.getCurrentUrl().toString());
        assertNotEquals(JZVideoPlayerStandard.CURRENT_STATE_NORMAL, player.currentState);

        // More menu, then delete, then confirm. Afterwards the app is back on the list, which
        // reloads with no items.
        app.tap("imgBtnMore").tap("刪除").tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(t.deleted);
        assertEquals(HnMyLivePlaybackActivity.class, app.current().getClass());
        assertEquals(0, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
    }

    @Test
    public void anotherAnchorsReplayOffersSharingOnly() {
        State.User other = MeProfileTest.addUser(server, "别的主播");
        MeProfileTest.newUser(server, "看回放");
        State.Tape t = tape(other.uid, "别人的回放");
        // The detail screen reads the replay from the returnData extra and a position string, so
        // the test builds the bean itself instead of going through the list.
        HnMyLivePlaybackBean.HnMyLivePlayback replay = new HnMyLivePlaybackBean.HnMyLivePlayback();
        replay.setId(t.id);
        replay.setUid(other.uid);
        replay.setVideoUrl(t.videoUrl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnMyLivePlaybackDetailActivity.class)
                .putExtra("returnData", replay).putExtra("position", "0");
        app.launch(HnMyLivePlaybackDetailActivity.class, intent).tap("imgBtnMore");
        app.find("分享");
        // find throws IllegalArgumentException when no view has the text; if the call returns,
        // fail reports that delete was offered.
        try {
            app.find("刪除");
            fail("delete offered for another anchor's replay");
        } catch (IllegalArgumentException expected) {
        }
        app.tap("分享");
        // Choosing WeChat on the share board must succeed. With WeChat not installed this ends in
        // the install toast, and the tape stays undeleted.
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN));
        app.settle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(t.deleted);
    }
}
