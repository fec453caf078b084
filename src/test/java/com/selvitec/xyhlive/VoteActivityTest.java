/*
 * Drives the app under Robolectric through an activity page reached from the dance video's tag,
 * checking both the screen and server.state(). The tests cover the page's tabbed grids and its
 * share board, voting from the grid, picking and publishing a work, and the refusal once the
 * upload limit is reached. Each test seeds a new user, opens the page through openActivityPage,
 * and then acts on views found by id name or visible text. tearDown closes the driver and empties
 * the static record of shares.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvitec.xyhlive.activity.HnMyVideoActivityDetail;
import com.selvitec.xyhlive.activity.HnVoteMainPageActivity;
import com.selvitec.xyhlive.video.TCVideoPreviewActivity;
import com.selvitec.xyhlive.video.TCVideoRecordActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

/** An activity's entries, also from the activity's grid: its share, voting there and uploading a work. */
@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {
    /**
     * JUnit builds a new instance for each test, so startServer runs once per test.
     */
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        // app is still null if a test fails before openActivityPage assigns it.
        if (app != null) app.close();
        // ShareAction.shared is static, so without clearing it one test's share would sit at index
        // 0 when the next test reads it.
        ShareAction.shared.clear();
    }

    /** Home → video tab → the dance video (activity 1's entry) → its activity tag. */
    private void openActivityPage() {
        // The chain opens the home screen, follows the dance video, and then taps its activity tag
        // (tvTopic).
        app = VideoTest.openDanceVideo(new AppDriver().launch(HnMainActivity.class, null)).tap("tvTopic");
        assertEquals(HnVoteMainPageActivity.class, app.current().getClass());
    }

    /** The grid of one tab: 0 hot, 1 random, 2 follow. */
    private RecyclerView tab(int i) {
        // Reads each grid from its fragment's current view, so the pager must already have created
        // the page for tab i.
        ViewPager vp = (ViewPager) app.find("vp");
        View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
        return (RecyclerView) page.findViewById(R.id.recyclerViewMyVideo);
    }

    @Test
    public void activityPageListsItsEntriesByTabAndSharesTheActivity() {
        VideoTest.newUser(server);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = RuntimeEnvironment.getApplication().getString(R.string.live_wechat_packagename);
        // Registers a package under the name held in the app's own string resource, so the board
        // treats that share target as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        openActivityPage();
        RecyclerView hot = tab(0);
        assertTrue(hot.getAdapter().getItemCount() >= 1);
        assertNotNull(app.find("今天的舞蹈练习"));
        assertEquals(hot.getAdapter().getItemCount(), tab(1).getAdapter().getItemCount());
        assertEquals(0, tab(2).getAdapter().getItemCount()); // a new user follows nobody
        app.tap("分享");
        // The board entry must accept the tap, and the recorded share must point at the first
        // seeded activity's url.
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN));
        assertEquals(server.state().acts.get(0).url, ShareAction.shared.get(0).getTargetUrl());
    }

    @Test
    public void votingInTheGridCountsAndReachesTheVideosPage() {
        String uid = VideoTest.newUser(server);
        // Exactly one vote, so a single tap should leave the user with 0.
        server.state().user(uid).votes = 1;
        State.Video v = server.state().video("2001");
        openActivityPage();
        // The baseline is read after the page loads, so only the tap below changes it: a count of
        // 5 should show 6 on both the grid and the detail page.
        long votes = v.votes;
        RecyclerView hot = tab(0); // most votes first: the dance video leads
        assertEquals("今天的舞蹈练习", ((TextView) hot.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        app.tap("tvVoteNumber");
        assertEquals(votes + 1, v.votes);
        assertEquals(0, server.state().user(uid).votes);
        assertEquals(String.valueOf(votes + 1), ((TextView) hot.getChildAt(0).findViewById(R.id.tvVoteNumber)).getText().toString());
        app.tap("今天的舞蹈练习");
        assertEquals(HnMyVideoActivityDetail.class, app.current().getClass());
        assertEquals(String.valueOf(votes + 1), ((TextView) app.find("tvVoteNumber")).getText().toString());
    }

    @Test
    public void uploadAPickedVideoAsAWork() throws IOException {
        String uid = VideoTest.newUser(server);
        openActivityPage();
        app.tap("floatAction");
        assertEquals(TCVideoRecordActivity.class, app.current().getClass());
        app.tap("btn_video_record_pick");
        // Kept so the loop below can tell when the picker result has moved the app to another
        // screen.
        Activity record = app.current();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // 4096 zero bytes; the published file's length is checked against this size at the
            // end.
            out.write(new byte[4096]);
        }
        app.pick(picked);
        // Polls for up to 20 one-second waits without asserting, so a timeout is reported by the
        // class check that follows.
        for (int i = 0; i < 20 && app.current() == record; i++) app.waitSeconds(1);
        assertEquals(TCVideoPreviewActivity.class, app.current().getClass());
        assertEquals("参与活动：夏日才艺大赛", ((TextView) app.find("tv_video_act")).getText().toString());
        app.tap("btn_video_publish");
        // Publishing with an empty title must raise the empty-title toast and not leave the
        // preview.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_title_empty), ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix makes the title unique, so the search below matches only this run's
        // work.
        String title = "我的作品" + System.nanoTime();
        app.type("et_video_title", title).tap("btn_video_publish");
        for (int i = 0; i < 20 && app.current().getClass() != HnVoteMainPageActivity.class; i++) app.waitSeconds(1);
        assertEquals(HnVoteMainPageActivity.class, app.current().getClass());
        State.Video work = null;
        // The last match wins; if nothing matches, work stays null and the next line fails.
        for (State.Video x : server.state().videos) if (x.title.equals(title)) work = x;
        assertEquals(uid, work.uid);
        assertEquals("1", work.actId);
        // The stored url's path must name a file of the picked size.
        assertTrue(new File(Uri.parse(work.url).getPath()).length() == 4096);
    }

    @Test
    public void uploadsBeyondTheActivitysLimitAreRefused() {
        String uid = VideoTest.newUser(server);
        // Seeds as many works for this user and activity "1" as the limit allows; a limit of 3
        // gives three works, so the next upload would be the fourth.
        for (int i = 0; i < server.state().acts.get(0).uploadLimit; i++) {
            State.Video x = new State.Video();
            x.id = server.state().nextId();
            x.uid = uid;
            x.actId = "1";
            x.title = "参赛作品" + i;
            x.time = State.now();
            server.state().videos.add(x);
        }
        openActivityPage();
        app.tap("floatAction");
        // The tap is refused with a toast and the app stays on the activity page.
        assertEquals("您的上传次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(HnVoteMainPageActivity.class, app.current().getClass());
    }
}
