/*
 * Drives the article screens end to end under Robolectric against a stub server whose in-memory
 * state the tests both seed and inspect. Each test seeds articles, comments or likes through
 * direct server calls in the helpers, then signs a phone in. It launches a screen through
 * AppDriver with an intent shaped like the one the app builds, taps views by id or shown text, and
 * checks both the screen and the server's lists. The first group walks whole user jobs and the
 * second pins the rules beneath them. Setup registers song files with the shadow media player, and
 * teardown retires every prefixed article.
 */
package com.selvitec.xyhlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hn.library.utils.HnPrefUtils;
import com.selvitec.xyhlive.activity.HnArticleCommentActivity;
import com.selvitec.xyhlive.activity.HnArticlePreviewActivity;
import com.selvitec.xyhlive.activity.HnArticleSettingActivity;
import com.selvitec.xyhlive.activity.HnMyArticleActivity;
import com.selvitec.xyhlive.activity.HnMyArticleDetailActivity;
import com.selvitec.xyhlive.activity.HnOnlineMusicActivity;
import com.selvitec.xyhlive.activity.HnOthersArticleDetailActivity;
import com.selvitec.xyhlive.activity.HnWriteArticleActivity;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.service.MusicPlayService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** The article feed, reading, liking, commenting, managing, writing, publishing and music. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Every article these tests create carries this prefix at the start of its title, and close()
     * relies on that to find and retire them.
     */
    private static final String PREFIX = "测试文章";
    private final StubServer server = AppDriver.startServer();
    /**
     * Stays null until a test launches a screen, which is why close() checks it; some tests
     * replace it partway through.
     */
    private AppDriver app;

    /**
     * Runs before each test so every song in the server's list has shadow media info; the second
     * MediaInfo argument of zero means preparing takes no delay.
     */
    @Before
    public void songsPlay() { // the music API's songs are files the player can open
        // Duration is treated as seconds and scaled to milliseconds, e.g. 215 becomes 215000. The
        // cast binds before the multiply, so a fractional 3.7 is truncated to 3 and then becomes
        // 3000.
        for (State.Song g : server.state().songs)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(g.file_link), new ShadowMediaPlayer.MediaInfo((int) g.duration * 1000, 0));
    }

    @After
    public void close() {
        // The driver is closed before the data under its screens is retired.
        if (app != null) app.close();
        // Articles are only flagged, not removed, so find() can still see them, but later feeds
        // skip them; untitled-by-prefix articles are untouched.
        for (State.Article a : server.state().articles) if (a.title.startsWith(PREFIX)) a.deleted = true; // out of others' lists
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void feedListsPublicArticlesAndOpensTheirDetail() {
        // Two public articles ("1") by different authors and one with autho "2" that the feed must
        // hide. Each article() call signs its author in, so the reader's sign-in has to come after
        // these.
        State.Article mine = article("13800000001", "1"), others = article("13800000004", "1"), hidden = article("13800000004", "2");
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMainActivity.class, null);
        app.tap("rb_article");
        app.find(mine.title);
        assertNotFound(hidden.title);
        // Another user's article opens the others' detail screen, while the reader's own article
        // below opens the owner's detail screen.
        app.tap(others.title);
        assertEquals(HnOthersArticleDetailActivity.class, app.current().getClass());
        assertPageSentTheTokenInAHeaderOverHttps(others);
        app.back();
        app.tap(mine.title);
        assertEquals(HnMyArticleDetailActivity.class, app.current().getClass());
        assertPageSentTheTokenInAHeaderOverHttps(mine);
    }

    /**
     * Both detail screens must load the article page over https and carry the stored token as a
     * header rather than in the URL.
     */
    private void assertPageSentTheTokenInAHeaderOverHttps(State.Article a) {
        ShadowWebView web = shadowOf((WebView) app.find("detail_webview"));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().matches("https://[^?]*/" + a.id + "/articleDetail"));
        // An unset TOKEN compares as the empty string.
        assertEquals(HnPrefUtils.getString("TOKEN", ""), web.getLastAdditionalHttpHeaders().get("authorization"));
    }

    @Test
    public void readerLikesUnlikesSharesAndComments() {
        // Authored by one phone and read by another, so the like and comment below are made by a
        // user who is not the owner.
        State.Article a = article("13800000004", "1");
        AppDriver.signIn("13800000003");
        // Marks the WeChat package as installed in the shadow package manager before launch; the
        // share step below picks WEIXIN.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        app = new AppDriver().launch(HnOthersArticleDetailActivity.class, othersDetail(a));
        assertEquals("0", text("tvSupport"));
        app.tap("tvSupport");
        assertEquals("1", text("tvSupport"));
        // The server's like list holds the reader's uid, 10003 for this phone, and the second tap
        // empties it again.
        assertTrue(a.likes.contains("10003"));
        app.tap("tvSupport");
        assertEquals("0", text("tvSupport"));
        assertTrue(a.likes.isEmpty());
        app.tap("tvShareAccount");
        // Taps the WEIXIN entry on the share board the screen just opened; settle() then lets the
        // asynchronous result arrive before the toast and the share count are read.
        ShareAction.openBoard.tap(SHARE_MEDIA.WEIXIN);
        app.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text("tvShareAccount"));
        // Pressing enter in the field sends the comment; the field is expected to clear
        // afterwards.
        app.type("etComment", "写得真好").enter("etComment");
        assertEquals("1", text("tvComment"));
        assertEquals("", text("etComment"));
        // Index 0 is the only comment, because the article was created fresh in this test.
        State.AComment c = comments(a).get(0);
        assertEquals("写得真好", c.content);
        assertEquals("阿强", c.nick);
    }

    @Test
    public void ownerChangesVisibilityAndDeletesAnArticle() {
        State.Article a = article("13800000001", "1");
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleActivity.class, null);
        app.tap(a.title);
        assertEquals(HnMyArticleDetailActivity.class, app.current().getClass());
        app.tap("操作").tap("设置");
        // A public article opens its settings with the open box checked; unchecking and saving
        // must store autho "2".
        assertTrue(((android.widget.CheckBox) app.find("cbOpenState")).isChecked());
        app.tap("cbOpenState").tap("保存");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", a.autho);
        app.waitSeconds(1);
        // Deleting from the detail screen returns to the owner's list, and the list must no longer
        // show the title.
        app.tap("操作").tap("删除").tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.deleted);
        assertEquals(HnMyArticleActivity.class, app.current().getClass());
        assertNotFound(a.title);
    }

    @Test
    public void editWaitsForTheDetailButDeleteDoesNot() {
        State.Article a = article("13800000001", "1");
        a.deleted = true; // the detail request is refused
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMyArticleDetailActivity.class).putExtra("id", a.id));
        // The edit tap leaves the screen unchanged while the detail cannot load.
        app.tap("操作").tap("编辑");
        assertEquals(HnMyArticleDetailActivity.class, app.current().getClass());
        // Un-deleting on the server lets the delete request succeed, which shows delete does not
        // depend on the detail having loaded.
        a.deleted = false;
        app.tap("操作").tap("删除").tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.deleted);
    }

    @Test
    public void replyInACommentThreadAndDeleteTheReply() {
        State.Article a = article("13800000004", "1");
        // The comment is by a third phone, so the reader replying below is neither the article's
        // nor the comment's author.
        State.AComment c = comment(a, "13800000001", "沙发");
        AppDriver.signIn("13800000003");
        app = new AppDriver().launch(HnArticleCommentActivity.class, thread(c));
        assertEquals("沙发", text("tv_des"));
        app.type("editTextMessage", "同意").tap("buttonSendMessage");
        // The reply shows as "回复 <comment author's nick>:<text>", and the reader can delete it
        // because it is their own.
        app.find("回复 小明:同意");
        assertEquals(1, c.replies.size());
        app.tap("删除").tap("确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(c.replies.isEmpty());
        assertNotFound("回复 小明:同意");
    }

    @Test
    public void writeAnArticleWithTextAnImageACoverAndATitle() throws Exception {
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleActivity.class, null);
        app.tap("写文章");
        app.tap("iv_additem_add").tap("llWord");
        app.type("et_txteditor_content", "今天去公园").tap("完成");
        app.find("今天去公园");
        app.waitSeconds(1);
        app.tap("iv_additem_add").tap("llPic");
        // The first picture attempt is refused with the storage-permission toast, and allow()
        // grants the permission before the same path is tried again.
        assertEquals("请打开读取内存卡权限", ShadowToast.getTextOfLatestToast());
        app.allow().waitSeconds(1);
        app.tap("iv_additem_add").tap("llPic").pick(png()).waitSeconds(1);
        app.find("iv_writearticle_img");
        // The cover is picked separately from the in-body picture, through the background view.
        app.tap("iv_richeditor_bg").pick(png()).waitSeconds(1);
        app.tap("tv_richeditor_title").type("et_titleeditor_title", "公园一日").tap("完成");
        assertEquals("公园一日", text("tv_richeditor_title"));
        app.tap("下一步");
        assertEquals(HnArticlePreviewActivity.class, app.current().getClass());
        Intent shown = app.current().getIntent();
        assertEquals("公园一日", shown.getStringExtra("articleTitle"));
        // The cover URL ends in .jpg even though a PNG was picked.
        assertTrue(shown.getStringExtra("bgUrl").endsWith(".jpg"));
        @SuppressWarnings("unchecked")
        ArrayList<HnWriteArticleBean> items = (ArrayList<HnWriteArticleBean>) shown.getSerializableExtra("datas");
        // The picture, added after the text, is first in the list handed to the preview, and its
        // URL parses to a local file that exists.
        assertEquals("img", items.get(0).getType());
        assertTrue(new File(android.net.Uri.parse(items.get(0).getUrl()).getPath()).isFile());
        assertEquals("今天去公园", items.get(1).getContent());
    }

    @Test
    public void previewWithATemplateAndASongThenPublish() {
        AppDriver.signIn("13800000001");
        // nanoTime keeps the title unique among server articles, so find(title) returns this one.
        String title = PREFIX + "发布" + System.nanoTime();
        app = new AppDriver().launch(HnMyArticleActivity.class, null);
        app.tap("写文章");
        // Opened on top of the writing screen with the intent it would build; an empty id marks a
        // new article, so finishing lands back on the owner's list.
        app.launch(HnArticlePreviewActivity.class, preview(title, ""));
        app.tap("btnSelectTemplet").tap("暖色");
        app.tap("btnSelectBgMusic").tap("晚风").tap("完成");
        assertEquals(HnArticlePreviewActivity.class, app.current().getClass());
        assertEquals(View.VISIBLE, app.find("btnPlayMusic").getVisibility());
        app.tap("btnPlayMusic");
        // The first tap starts the chosen song and the second pauses it; the file name carries the
        // song id 7001.
        assertEquals(MusicPlayService.STATE_PLAY, MusicPlayService.getPlayState());
        assertTrue(MusicPlayService.getPlayingUrl().endsWith("music_7001.wav"));
        app.tap("btnPlayMusic");
        assertEquals(MusicPlayService.STATE_PAUSE, MusicPlayService.getPlayState());
        app.tap("完成");
        assertEquals(HnMyArticleActivity.class, app.current().getClass());
        State.Article a = find(title);
        // The template picked is stored as tplId "2", the song as its id, and the visibility stays
        // public unless changed.
        assertEquals("2", a.tplId);
        assertEquals("7001", a.musicId);
        assertEquals("1", a.autho);
        assertTrue(a.content.contains("湖边散步"));
        // Reopening the list checks that the published title is fetched, not merely cached on
        // screen.
        app.back().launch(HnMyArticleActivity.class, null);
        app.find(title);
    }

    @Test
    public void searchASongPlayItAndStopIt() {
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnOnlineMusicActivity.class, null);
        app.find("晚风");
        app.tap("search_et").type("search_et", "老");
        app.tap("老街");
        assertEquals(View.VISIBLE, app.find("正在播放").getVisibility());
        assertEquals(MusicPlayService.STATE_PLAY, MusicPlayService.getPlayState());
        assertTrue(MusicPlayService.getPlayingUrl().endsWith("music_7002.wav"));
        // Typing a new query stops the playing song, so the state returns to idle, not paused.
        app.type("search_et", "Night");
        assertEquals(MusicPlayService.STATE_IDLE, MusicPlayService.getPlayState());
        app.find("Night Drive");
        assertNotFound("老街");
    }

    @Test
    public void ownerEditsTheTitleOfAPrivateArticleWithASong() {
        State.Article a = article("13800000001", "2");
        // Gives the private article the first server song, so the test can check that editing
        // keeps both.
        a.musicId = server.state().songs.get(0).song_id;
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleActivity.class, null);
        app.tap(a.title).tap("操作").tap("编辑");
        assertEquals(HnWriteArticleActivity.class, app.current().getClass());
        assertEquals(a.title, text("tv_richeditor_title"));
        // "正文" is the body text every article() call stores, which the edit screen must load.
        app.find("正文");
        app.tap("tv_richeditor_title");
        assertEquals(a.title, text("et_titleeditor_title"));
        // The edit flow goes through title, next and the preview's finish without touching
        // visibility or music.
        app.type("et_titleeditor_title", a.title + "（改）").tap("完成").tap("下一步").tap("完成");
        assertEquals(HnMyArticleActivity.class, app.current().getClass());
        assertTrue(a.title.endsWith("（改）"));
        assertTrue(a.content.contains("正文"));
        assertEquals("2", a.autho); // still private, with its song
        assertEquals(server.state().songs.get(0).song_id, a.musicId);
    }

    // ------------------------------------------------------------------ the rules they rest on

    @Test
    public void myArticleShowsMyLikeAndTheTapTakesItBack() {
        State.Article a = article("13800000001", "1");
        // like() signs the owner in to like their own article; the sign-in below repeats it for
        // the screen.
        like(a, "13800000001");
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnMyArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMyArticleDetailActivity.class).putExtra("id", a.id));
        assertEquals("1", text("tvSupport"));
        app.tap("tvSupport");
        assertEquals("0", text("tvSupport"));
        assertTrue(a.likes.isEmpty());
        app.tap("tvSupport");
        assertEquals("1", text("tvSupport"));
        // 10001 is the uid the like list records for this owner's phone.
        assertTrue(a.likes.contains("10001"));
    }

    @Test
    public void emptyCommentsAndRepliesAreRefused() {
        State.Article a = article("13800000004", "1");
        AppDriver.signIn("13800000003");
        app = new AppDriver().launch(HnOthersArticleDetailActivity.class, othersDetail(a));
        // Whitespace-only text counts as empty, so nothing reaches the server and the count stays
        // 0.
        app.type("etComment", "   ").enter("etComment");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text("tvComment"));
        assertTrue(comments(a).isEmpty());
        State.AComment c = comment(a, "13800000001", "沙发");
        // comment() signed its author in, so the reader must be signed in again before the thread
        // opens.
        AppDriver.signIn("13800000003");
        app.launch(HnArticleCommentActivity.class, thread(c));
        app.type("editTextMessage", " ").tap("buttonSendMessage");
        assertEquals("请输入您的评论", ShadowToast.getTextOfLatestToast());
        assertTrue(c.replies.isEmpty());
    }

    @Test
    public void aReplyAnswersTheTappedReplyAndOnlyOwnRepliesCanBeDeleted() {
        State.Article a = article("13800000004", "1");
        State.AComment c = comment(a, "13800000001", "沙发");
        Map<String, String> p = new HashMap<>();
        p.put("articleId", a.id);
        p.put("commentId", c.id);
        p.put("content", "谢谢");
        // signIn returns what server.call needs to act as that phone's user, so this reply comes
        // from a second user, not the reader.
        server.call("/article/addArticleCommentReply", AppDriver.signIn("13800000002"), p);
        AppDriver.signIn("13800000003");
        app = new AppDriver().launch(HnArticleCommentActivity.class, thread(c));
        // Neither the comment nor the existing reply is the reader's, so no delete is shown and
        // the comment's own delete view is hidden.
        assertEquals(0, count("删除"));
        assertEquals(View.GONE, app.current().findViewById(R.id.tv_del).getVisibility());
        app.tap("回复 小明:谢谢");
        // Tapping a reply aims the next message at that reply's author, whose nick the hint then
        // shows.
        assertEquals("回复:主播小美", ((TextView) app.find("editTextMessage")).getHint().toString());
        app.type("editTextMessage", "我也觉得").tap("buttonSendMessage");
        app.find("回复 主播小美:我也觉得");
        // Index 1 is the reader's reply after the seeded one. toUid is the tapped reply's author
        // and fromUid is the reader.
        State.AReply r = c.replies.get(1);
        assertEquals("10002", r.toUid);
        assertEquals("10003", r.fromUid);
        assertEquals(1, count("删除"));
    }

    @Test
    public void anArticleNeedsACoverAndATitleAndTextNeedsWords() throws Exception {
        AppDriver.signIn("13800000001");
        // Granted up front so the cover pick is not refused as it was in the write test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app = new AppDriver().launch(HnWriteArticleActivity.class, null);
        // The checks run in order: cover, then title, and each refusal shows its own toast.
        app.tap("下一步");
        assertEquals("封面图片不能为空!", ShadowToast.getTextOfLatestToast());
        app.tap("iv_richeditor_bg").pick(png()).waitSeconds(1);
        app.tap("下一步");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // Confirming an empty title editor is refused separately from a missing title.
        app.tap("tv_richeditor_title").tap("完成");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The title editor is left with back, and then whitespace-only text is refused in the text
        // editor.
        app.back().tap("iv_additem_add").tap("llWord").type("et_txteditor_content", "  ").tap("完成");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        app.back();
        assertEquals(HnWriteArticleActivity.class, app.current().getClass());
        // None of the refused entries added an item.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) app.find("rv_itemlist")).getAdapter().getItemCount());
    }

    @Test
    public void visibilityIsSentOnlyWhenChangedAndANewArticleTakesItOnPublish() {
        State.Article a = article("13800000001", "1");
        AppDriver.signIn("13800000001");
        // The state passed in equals the article's current visibility, so saving has nothing to
        // send.
        app = new AppDriver().launch(HnArticleSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HnArticleSettingActivity.class).putExtra("state", "1").putExtra("id", a.id));
        // Cleared so the null check proves that saving showed no toast.
        ShadowToast.reset();
        app.tap("保存");
        assertNull(ShadowToast.getTextOfLatestToast());
        // Saving unchanged settings still closes the screen.
        assertTrue(app.current() == null || app.current().isFinishing());
        String title = PREFIX + "私密" + System.nanoTime();
        app = new AppDriver().launch(HnArticlePreviewActivity.class, preview(title, ""));
        // The preview's settings change visibility only locally until publish; the seeded article
        // must keep "1".
        app.tap("tvSet").tap("cbOpenState").tap("保存");
        assertEquals(HnArticlePreviewActivity.class, app.current().getClass());
        app.tap("完成");
        assertEquals("2", find(title).autho);
        assertEquals("1", a.autho);
    }

    @Test
    public void theSameSongGoesOnAnotherStartsOverAndTheBackgroundSongPausesAndResumes() {
        AppDriver.signIn("13800000001");
        app = new AppDriver().launch(HnOnlineMusicActivity.class, null);
        app.tap("晚风");
        assertEquals(MusicPlayService.STATE_PLAY, MusicPlayService.getPlayState());
        app.tap("老街");
        assertTrue(MusicPlayService.getPlayingUrl().endsWith("music_7002.wav"));
        // Tapping the playing song again keeps it playing rather than pausing it.
        app.tap("老街");
        assertEquals(MusicPlayService.STATE_PLAY, MusicPlayService.getPlayState());
        assertTrue(MusicPlayService.getPlayingUrl().endsWith("music_7002.wav"));
        // Leaving the music screen stops playback to idle.
        app.back();
        assertEquals(MusicPlayService.STATE_IDLE, MusicPlayService.getPlayState());
        app.close();
        app = new AppDriver().launch(HnArticlePreviewActivity.class, preview(PREFIX + "音乐", ""));
        app.tap("btnSelectBgMusic").tap("老街").tap("完成");
        // Play then pause, and a third tap resumes the same song.
        app.tap("btnPlayMusic").tap("btnPlayMusic");
        assertEquals(MusicPlayService.STATE_PAUSE, MusicPlayService.getPlayState());
        app.tap("btnPlayMusic");
        assertEquals(MusicPlayService.STATE_PLAY, MusicPlayService.getPlayState());
        assertTrue(MusicPlayService.getPlayingUrl().endsWith("music_7002.wav"));
        // Opening the song picker pauses the background song.
        app.tap("btnSelectBgMusic");
        assertEquals(MusicPlayService.STATE_PAUSE, MusicPlayService.getPlayState());
    }

    // ------------------------------------------------------------------ helpers

    private State.Article article(String phone, String autho) {
        // nanoTime makes the title unique, which find() needs to return the new article.
        String title = PREFIX + System.nanoTime();
        Map<String, String> p = new HashMap<>();
        p.put("title", title);
        p.put("tplId", "1");
        p.put("autho", autho);
        // The cover points at a file served by the stub server.
        p.put("pic", server.getBaseUrl() + "/files/article_3001.png");
        // One text item whose content is the body "正文" that the edit tests look for.
        p.put("content", "[{\"type\":\"txt\",\"content\":\"正文\"}]");
        // The response's "c" field must be 200; the value is read through Number, so any numeric
        // type compares.
        assertEquals(200, ((Number) server.call("/article/addArticle", AppDriver.signIn(phone), p).get("c")).intValue());
        // Signing in to create leaves this author signed in afterwards.
        return find(title);
    }

    private State.AComment comment(State.Article a, String phone, String content) {
        Map<String, String> p = new HashMap<>();
        p.put("articleId", a.id);
        p.put("content", content);
        server.call("/article/addArticleComment", AppDriver.signIn(phone), p);
        // Returns the article's first comment in server order, which is the new one only when the
        // article had no comments.
        return comments(a).get(0);
    }

    private void like(State.Article a, String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("articleId", a.id);
        server.call("/article/articleLike", AppDriver.signIn(phone), p);
    }

    /** The intent the article page's comment link builds. */
    private static Intent thread(State.AComment c) {
        // Carries the comment id and its article's id, as the article page's link does.
        return new Intent(RuntimeEnvironment.getApplication(), HnArticleCommentActivity.class).putExtra("id", c.id).putExtra("articleId", c.articleId);
    }

    private State.Article find(String title) {
        // A linear scan that returns the first title match, deleted or not, or null when there is
        // none.
        for (State.Article a : server.state().articles) if (title.equals(a.title)) return a;
        return null;
    }

    private java.util.List<State.AComment> comments(State.Article a) {
        java.util.List<State.AComment> list = new ArrayList<>();
        // Keeps server order and includes every comment on the article.
        for (State.AComment c : server.state().articleComments) if (c.articleId.equals(a.id)) list.add(c);
        return list;
    }

    /** The intent the feed builds for another user's article. */
    private static Intent othersDetail(State.Article a) {
        // Carries title, content, id and author uid, as the feed does for another user's article.
        return new Intent(RuntimeEnvironment.getApplication(), HnOthersArticleDetailActivity.class)
                .putExtra("title", a.title).putExtra("content", a.content).putExtra("id", a.id).putExtra("uid", a.uid);
    }

    /** The intent the writing screen builds for its "next" step: a text item, a cover and a title. */
    private static Intent preview(String title, String id) {
        // A single text item with known words, so a publish can be checked through the stored
        // content.
        HnWriteArticleBean text = new HnWriteArticleBean();
        text.setType("txt");
        text.setContent("湖边散步");
        ArrayList<HnWriteArticleBean> items = new ArrayList<>();
        items.add(text);
        return new Intent(RuntimeEnvironment.getApplication(), HnArticlePreviewActivity.class)
                .putExtra("bgUrl", "file:///cover.jpg").putExtra("articleTitle", title).putExtra("id", id).putExtra("datas", items);
    }

    /**
     * Throws ClassCastException if the found view is not a TextView.
     */
    private String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    private void assertNotFound(String text) {
        // The message names the text shown when the count is not zero.
        assertEquals("'" + text + "' is shown", 0, count(text));
    }

    /** How many shown views of the current screen have this text. */
    private int count(String text) {
        // Walks the view tree breadth-first from the current window's decor view, so a screen must
        // be open.
        int n = 0;
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(app.current().getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // Children of a hidden view are never queued, so text inside a hidden parent is not
            // counted.
            if (v.getVisibility() != View.VISIBLE) continue;
            // Needs an exact whole-text match, and contentEquals also compares styled CharSequence
            // text by its characters.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) n++;
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static File png() throws Exception {
        // A real 8 by 8 RGB PNG, all pixels left at their default, written to a temp file that is
        // deleted when the JVM exits.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        javax.imageio.ImageIO.write(image, "png", f);
        return f;
    }
}
