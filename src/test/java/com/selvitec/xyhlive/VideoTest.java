/*
 * Exercises the short-video screens against a StubServer. newUser registers and signs in a user,
 * and openDanceVideo goes from main to the home tab's video page and opens the seeded video 2001.
 * The tests compare what the screens show with the server's video, comment and user objects, which
 * they also set before launching. The static helpers are shared with other tests; TaskPrizeTest
 * uses newUser. Share checks read ShareAction's static shared list, cleared after each test.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnMyVideoActivity;
import com.selvitec.xyhlive.activity.HnMyVideoActivityDetail;
import com.selvitec.xyhlive.adapter.HnMyVideoAdapter;
import com.selvitec.xyhlive.fragment.HnHomeVideoFragment;
import com.selvitec.xyhlive.model.bean.HnMyVideoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** The short-video feed, my videos, watching, liking, comments, share, report and votes. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final StubServer server = AppDriver.startServer();
    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
        // The list is static, so clearing it keeps a later test from seeing these shares.
        ShareAction.shared.clear();
    }

    /** Registers a new user on the stand-in and signs in as them; returns the uid. */
    @SuppressWarnings("unchecked")
    static String newUser(StubServer server) {
        // 137 followed by nanoTime modulo 10^8; for example, a remainder of 12345678 gives
        // 13712345678, and a smaller remainder gives fewer digits.
        String phone = "137" + (System.nanoTime() % 100000000L);
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("password", "123456");
        // The first step's key and its code under "test" go to the second step. The session comes
        // from signIn, and the uid is looked up by phone.
        Map<String, Object> d = (Map<String, Object>) server.call("/index/register", null, p).get("d");
        Map<String, String> q = new HashMap<>();
        q.put("key", (String) d.get("key"));
        q.put("code", (String) d.get("test"));
        server.call("/index/registerSecondStep", null, q);
        AppDriver.signIn(phone);
        return server.state().userByPhone(phone).uid;
    }

    private State.Comment comment(String text) {
        // Searches the server's comments for an exact text match; null means none, which is how a
        // deleted comment shows.
        for (State.Comment c : server.state().comments) if (c.comment.equals(text)) return c;
        return null;
    }


    /** Opens the home tab's video page and taps the dance video (2001, by the anchor 10002, in activity 1). */
    private void openDanceVideo() {
        app = openDanceVideo(new AppDriver().launch(HnMainActivity.class, null));
    }

    /** The home tab's video grid. */
    static RecyclerView feed(AppDriver app) {
        // The home tab's fragment has tag "0". Its child fragments are searched for the video
        // page, and the grid is taken from that page's view. This needs main to be current and the
        // video page already added.
        for (Fragment f : ((HnMainActivity) app.current()).getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager().getFragments())
            if (f instanceof HnHomeVideoFragment) return (RecyclerView) f.getView().findViewById(R.id.recyclerViewMyVideo);
        // Reached when no child fragment is a video page.
        throw new AssertionError("no video page on the home tab");
    }

    /** On the main screen: the video tab, scrolled down to the dance video, which is tapped. */
    static AppDriver openDanceVideo(AppDriver app) {
        app.tap("rb_new");
        RecyclerView feed = feed(app);
        // Scrolls to the row whose id is 2001, so that its title view exists to be tapped.
        List<?> rows = ((HnMyVideoAdapter) feed.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if ("2001".equals(((HnMyVideoBean.MyVideos.MyVideoDetail) rows.get(i)).getId())) feed.scrollToPosition(i);
        }
        // Settling lets the scroll lay out the rows before the tap.
        app.settle();
        app.tap("今天的舞蹈练习");
        assertEquals(HnMyVideoActivityDetail.class, app.current().getClass());
        return app;
    }

    /** A published video of this user, newest of all, on the stand-in server. */
    private State.Video addVideo(String uid, String title) {
        State.Video v = new State.Video();
        // nextId gives the video a new id, and the current time makes it the newest video.
        v.id = server.state().nextId();
        v.uid = uid;
        v.title = title;
        v.time = State.now();
        server.state().videos.add(v);
        return v;
    }

    @Test
    public void feedShowsEveryonesVideosNewestFirstAndMyVideosOnlyMine() {
        String uid = newUser(server);
        State.Video mine = addVideo(uid, "我的新视频" + System.nanoTime());
        // Counts the videos with status "0". The feed's first page holds at most 20 of them, hence
        // the Math.min.
        long shown = server.state().videos.stream().filter(v -> "0".equals(v.status)).count();
        app = new AppDriver().launch(HnMainActivity.class, null);
        app.tap("rb_new");
        assertEquals(Math.min(20, shown), feed(app).getAdapter().getItemCount());
        // The user's new video is first because it is the newest.
        assertEquals(mine.title, ((TextView) feed(app).getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        app.tap("tab_mine").tap("rl_my_video");
        assertEquals(HnMyVideoActivity.class, app.current().getClass());
        // My videos lists this user's single video only.
        assertEquals(1, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
        assertNotNull(app.find(mine.title));
    }

    @Test
    public void watchingShowsTheVideoAndSwipingShowsTheNext() {
        newUser(server);
        openDanceVideo();
        assertEquals("今天的舞蹈练习", app.text("tvTitle"));
        assertEquals("主播小美", app.text("tvAuthorName"));
        assertEquals("夏日才艺大赛", app.text("tvTopic"));
        assertEquals(String.valueOf(server.state().video("2001").votes), app.text("tvVoteNumber"));
        assertEquals(View.VISIBLE, app.find("tvFollow").getVisibility());
        ViewPager pager = (ViewPager) app.find("view_pager");
        int at = pager.getCurrentItem();
        // Moves to a neighbouring page without animation. For example, page 0 goes to 1 and page 3
        // goes to 2.
        pager.setCurrentItem(at == 0 ? 1 : at - 1, false); // where the swipe lands
        app.settle();
        assertFalse("今天的舞蹈练习".equals(app.text("tvTitle")));
    }

    @Test
    public void likeThenUnlike() {
        String uid = newUser(server);
        State.Video v = server.state().video("2001");
        int before = v.admirers.size();
        openDanceVideo();
        // The count shown equals the size of admirers, and each tap toggles this user in or out of
        // it.
        assertEquals(String.valueOf(before), app.text("tvAdmireAccount"));
        app.tap("llLove");
        assertTrue(v.admirers.contains(uid));
        assertEquals(String.valueOf(before + 1), app.text("tvAdmireAccount"));
        app.tap("llLove");
        assertFalse(v.admirers.contains(uid));
        assertEquals(String.valueOf(before), app.text("tvAdmireAccount"));
    }

    @Test
    public void commentReplyAndDeleteAComment() {
        String uid = newUser(server);
        openDanceVideo();
        app.tap("etComment");
        // Whitespace-only text is refused with a toast.
        app.type("editTextMessage", "   ").tap("buttonSendMessage");
        assertEquals("请输入您的评论", ShadowToast.getTextOfLatestToast());
        String text = "评论" + System.nanoTime();
        app.type("editTextMessage", text).tap("buttonSendMessage");
        State.Comment mine = comment(text);
        assertEquals(uid, mine.uid);
        // A top-level comment has an empty parentId; a reply carries its parent's id, 2101 for the
        // seeded one.
        assertEquals("", mine.parentId);
        assertNotNull(app.find(text));
        // reply to the seeded comment of 13800000001
        app.tap("跳得真好！");
        String reply = "回复" + System.nanoTime();
        app.type("editTextMessage", reply).tap("buttonSendMessage");
        assertEquals("2101", comment(reply).parentId);
        // a long press on my own comment offers to delete it
        View row = app.find(text);
        while (!row.isLongClickable()) row = (View) row.getParent();
        // The loop above climbed from the text to the first long-clickable ancestor, the row whose
        // long press offers deletion.
        row.performLongClick();
        app.settle();
        app.tap("确定");
        // Confirming deletes the comment on the server.
        assertEquals(null, comment(text));
        String next = "评论" + System.nanoTime(); // once the reply is sent, the next send is a comment again
        app.type("editTextMessage", next).tap("buttonSendMessage");
        // After the reply, the next send is a top-level comment again, with an empty parentId.
        assertEquals("", comment(next).parentId);
    }

    @Test
    public void shareAndReportAVideo() {
        newUser(server);
        PackageInfo wechat = new PackageInfo();
        // A package named by wechat_packagename counts as WeChat being installed, so the share can
        // go through.
        wechat.packageName = RuntimeEnvironment.getApplication().getString(R.string.wechat_packagename);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        State.Video v = server.state().video("2001");
        long shares = v.shareCount, reports = v.reports;
        openDanceVideo();
        app.tap("tvShareAccount");
        assertTrue(ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN));
        // Waits up to twenty one-second steps for the share to be recorded.
        for (int i = 0; i < 20 && ShareAction.shared.isEmpty(); i++) app.waitSeconds(1);
        assertTrue(ShareAction.shared.get(0).getTargetUrl().endsWith("/wap/video/2001/detail"));
        app.settle();
        // The share count rises by one, both on the server and on screen.
        assertEquals(shares + 1, v.shareCount);
        assertEquals(String.valueOf(shares + 1), app.text("tvShareAccount"));
        app.tap("imgBtnMore").tap("举报该视频");
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Reporting from the more menu adds one to the video's reports.
        assertEquals(reports + 1, v.reports);
    }

    @Test
    public void followTheAuthorAndDownloadTheVideo() throws InterruptedException {
        String uid = newUser(server);
        openDanceVideo();
        app.tap("tvFollow");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().user(uid).follows.contains("10002"));
        // Following hides the follow button.
        assertEquals(View.GONE, app.current().findViewById(R.id.tvFollow).getVisibility());
        // Deleted first, so the length check reads this download and not a file left by an earlier
        // run.
        File saved = new File(Environment.getExternalStorageDirectory(), "LiveVideo/video_2001.mp4");
        saved.delete();
        app.tap("imgBtnMore").tap("下载视频");
        // Polls up to 30 × 100 ms, settling each time, for the saved toast.
        for (int i = 0; i < 30 && !"已保存到SD卡的LiveVideo文件夹".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            app.settle();
        }
        assertEquals("已保存到SD卡的LiveVideo文件夹", ShadowToast.getTextOfLatestToast());
        // The saved file must be exactly 24 bytes long.
        assertEquals(24, saved.length());
    }

    @Test
    public void theOwnerDeletesTheirVideo() {
        String uid = newUser(server);
        State.Video mine = addVideo(uid, "要删除的视频" + System.nanoTime());
        app = new AppDriver().launch(HnMainActivity.class, null);
        app.tap("tab_mine").tap("rl_my_video").tap(mine.title);
        // Deletes from the detail's more menu, then confirms.
        app.tap("imgBtnMore").tap("删除").tap("确定");
        // Deletion sets status "1" rather than removing the video; the feed test counts only
        // status "0".
        assertEquals("1", mine.status);
        assertEquals(HnMyVideoActivity.class, app.current().getClass());
        app.back().tap("rl_my_video");
        // Reopening my videos shows none left.
        assertEquals(0, ((RecyclerView) app.find("recyclerViewMyVideo")).getAdapter().getItemCount());
    }

    @Test
    public void voteCountsAndNoVotesLeftIsRefused() {
        String uid = newUser(server);
        State.User me = server.state().user(uid);
        State.Video v = server.state().video("2001");
        // Exactly one vote, so the first tap succeeds and the second must be refused.
        me.votes = 1;
        openDanceVideo();
        long votes = v.votes;
        app.tap("rlVote");
        // One vote moves from the user to the video: the video's count rises by 1 and the user's
        // falls to 0.
        assertEquals(votes + 1, v.votes);
        assertEquals(0, me.votes);
        assertEquals(String.valueOf(votes + 1), app.text("tvVoteNumber"));
        app.tap("rlVote");
        // With no votes left, a toast points to the task center, and both counts stay unchanged.
        assertEquals("您的票数不足，请到任务中心领取", ShadowToast.getTextOfLatestToast());
        assertEquals(votes + 1, v.votes);
        assertEquals(String.valueOf(votes + 1), app.text("tvVoteNumber"));
    }
}
