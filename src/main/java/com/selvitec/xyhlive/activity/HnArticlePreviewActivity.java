/*
 * Shows a preview of the article being written inside a WebView, and submits it. onCreateNew reads
 * the article blocks, title, cover, id, visibility and song from the intent. It builds a JSON
 * payload in articlePreviewContentBean, loads the template page, and hands the payload to the page
 * through a selectTemplet JavaScript call. The reply to the template-list request supplies the
 * default template. Later EventBus events for a chosen template, song or visibility update the
 * shared bean, which is serialized again and injected again. The subtitle button publishes the
 * blocks when id is empty and revises the article otherwise, closing the writing screens when the
 * server returns code 200.
 */
package com.selvitec.xyhlive.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnArticleTempletModel;
import com.selvitec.xyhlive.model.HnGetVoteMode;
import com.selvitec.xyhlive.model.bean.HnArticlePreviewContentBean;
import com.selvitec.xyhlive.model.bean.HnSongBean;
import com.selvitec.xyhlive.model.bean.HnWriteArticleBean;
import com.selvitec.xyhlive.service.MusicPlayService;
import com.selvitec.xyhlive.widget.ArticleTempletDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 预览文章
 */
public class HnArticlePreviewActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btnSelectTemplet)
    TextView btnSelectTemplet;
    @BindView(R.id.btnSelectBgMusic)
    TextView btnSelectBgMusic;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.btnPlayMusic)
    FloatingActionButton btnPlayMusic;

    /**
     * JSON text of articlePreviewContentBean, inserted as the argument of the page's selectTemplet
     * call; it is rebuilt every time the bean changes.
     */
    private String articleJsonData;
    /**
     * Single payload shared by every update: author, title, blocks, song id and template. Each
     * event changes one part of it and serializes the whole bean again.
     */
    HnArticlePreviewContentBean articlePreviewContentBean = new HnArticlePreviewContentBean();

    /**
     * 传到下一页的参数
     */
    private String tplId; //模板id
    private String bgUrl;  //封面
    private String songId; //歌曲id
    private String songUrl; //歌曲的地址
    /**
     * Empty for a new article, which makes the submit button publish instead of revise.
     */
    private String id; //文章id
    private String submitState;
    private Intent intent;
    /**
     * True means public. It is sent to the server and to the settings screen as "1", and false as
     * "2".
     */
    private boolean ifOpen = true;
    private Intent intentMusic;
    private MediaPlayer player;
    private Animation rotateAnim;
    /**
     * Value sent to MusicPlayService as the "state" extra: 0 before any press, 2 after the first
     * press, 3 when paused, and 1 when resumed from a pause.
     */
    private int playState;
    private Gson gson;
    private List<HnWriteArticleBean> datas;
    private String articleTitle;
    private HnSelectArticleTempletBiz selectArticleTempletBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_article_preview;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        //接收上一页传入的数据
        datas = (List<HnWriteArticleBean>) getIntent().getSerializableExtra("datas");
        articleTitle = getIntent().getStringExtra("articleTitle");
        bgUrl = getIntent().getStringExtra("bgUrl");
        id = getIntent().getStringExtra("id");
        // Any value other than "2", including a missing extra, leaves the article public.
        ifOpen = !"2".equals(getIntent().getStringExtra("autho"));
        songId = getIntent().getStringExtra("musicId");
        //定义旋转动画
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        player = new MediaPlayer();
        setShowBack(true);
        setTitle("预览");
        setShowSubTitle(true);
        setSubTitle("完成");
        gson = new Gson();
        //拼接html里需要填充的数据
        assembleArticleHtml();
        //注册EventBus
        EventBus.getDefault().register(this);
        mSubtitle.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //点击把数据转为json提交到服务器
                String json = gson.toJson(datas).toString();
                HnLogUtils.d("文章json", json);
                // Submission is blocked until tplId is set, either by the template-list reply or
                // by a template picked in the dialog.
                if (checkSubmitData()) {
                    if (TextUtils.isEmpty(id)) {
                        //发布文章
                        selectArticleTempletBiz.submitArticle(tplId, articleTitle, bgUrl, String.valueOf(2), songId, ifOpen ? String.valueOf(1) : String.valueOf(2), gson.toJson(datas));
                    } else {
                        //修改文章
                        selectArticleTempletBiz.reviseArticle(id, tplId, articleTitle, bgUrl, String.valueOf(2), songId, ifOpen ? String.valueOf(1) : String.valueOf(2), gson.toJson(datas));
                    }
                }
            }
        });
        //WebView配置
        WebSettings settings = webView.getSettings();
        // File access is off while JavaScript is on; article data reaches the page only through
        // the selectTemplet call.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);//是否可访问Content Provide的资源
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 硬件加速
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后调用JS，把文章数据传给页面
                view.loadUrl("javascript:" + "selectTemplet(" + articleJsonData + ")");
            }
        });
        // The template list is requested last; its reply in requestSuccess sets the default
        // template and tplId.
        selectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        selectArticleTempletBiz.setRegisterListener(this);
        selectArticleTempletBiz.requestArticleTemplet();
    }

    @Override
    public void getInitData() {
    }

    /**
     * The only rule checked is that a template id exists. For example, if the template-list
     * request failed and nothing was picked, a toast is shown and false is returned.
     */
    private boolean checkSubmitData() {
        String msg = null;
        if (TextUtils.isEmpty(tplId)) {
            msg = "模板请求失败，请选择模板";
            HnToastUtils.showCenterToast(msg);
            return false;
        }
        return true;
    }

    /**
     * 拼接文章WebView
     */
    private void assembleArticleHtml() {
        // Author name and portrait come from preferences, with an empty string when absent.
        articlePreviewContentBean.setAuthorName(HnPrefUtils.getString(HnConstants.Intent.USER_NAME, ""));
        articlePreviewContentBean.setTitle(articleTitle);
        articlePreviewContentBean.setAuthorPortrait(HnPrefUtils.getString("USER_PORTRAIT", ""));
        // Song id starts empty and is filled only by a "Select_Music" event.
        articlePreviewContentBean.setSongId("");
        articlePreviewContentBean.setArticleContent(datas);
        articleJsonData = gson.toJson(articlePreviewContentBean);//将bean转为json字符串
        webView.loadUrl("http://www.live-app.example/wap/article/articleTplView"); //请求模板
    }

    @OnClick({R.id.btnSelectTemplet, R.id.btnSelectBgMusic, R.id.tvSet, R.id.btnPlayMusic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelectTemplet:
                //选择模板
                ArticleTempletDialog.newInstance().show(getSupportFragmentManager(), "templet");
                break;
            case R.id.btnSelectBgMusic:
                //选择背景音乐
                if (!TextUtils.isEmpty(songUrl)) {
                    //更新文章的状态到暂停状态
                    playState = 3;
                    //设置动画为pause
                    btnPlayMusic.clearAnimation();
                    //通知服务暂停
                    intentMusic = new Intent(this, MusicPlayService.class);
                    intentMusic.putExtra("state", playState);
                    intentMusic.putExtra("url", songUrl);
                    startService(intentMusic);
                }
                intent = new Intent(this, HnOnlineMusicActivity.class);
                startActivity(intent);
                break;
            case R.id.tvSet:
                //文章设置
                intent = new Intent(this, HnArticleSettingActivity.class);
                intent.putExtra("id", id);
                // The settings screen gets the current visibility and answers with an
                // "Article_Setting" event, handled below.
                intent.putExtra("state", ifOpen ? String.valueOf(1) : String.valueOf(2));
                startActivity(intent);
                break;
            case R.id.btnPlayMusic:
                //播放音乐
                if (playState == 0) {
                    //初始状态切换为播放
                    playState = 2;
                    //设置动画
                    btnPlayMusic.startAnimation(rotateAnim);
                } else if (playState == 1) {
                    //播放切换为暂停
                    playState = 3;
                    btnPlayMusic.clearAnimation();
                } else if (playState == 2) {
                    //播放切换为暂停
                    playState = 3;
                    btnPlayMusic.clearAnimation();
                } else if (playState == 3) {
                    //暂停切换为播放
                    playState = 1;
                    btnPlayMusic.startAnimation(rotateAnim);
                }
                // Every press sends the new state together with the current songUrl to the
                // service.
                intentMusic = new Intent(this, MusicPlayService.class);
                intentMusic.putExtra("state", playState);
                intentMusic.putExtra("url", songUrl);
                startService(intentMusic);
                break;

        }
    }

    //定义WebView的内容(html代码中的)
    StringBuilder articleHtml = new StringBuilder();

    //接收EventBus的数据(例如：背景音乐、模板)
    @Subscribe
    public void onEventBusCallBack(EventBusBean bean) {
        if (bean != null) {
            // For "Select_Music", obj is a HnSongBean. An empty url or id keeps the previous
            // value.
            if ("Select_Music".equals(bean.getType())) {
                if (!TextUtils.isEmpty(bean.getObj().toString())) {
                    if (!TextUtils.isEmpty(bean.getObj().toString())) {
                        btnPlayMusic.setVisibility(View.VISIBLE);
                    } else {
                        btnPlayMusic.setVisibility(View.GONE);
                    }
                    HnSongBean songBean = (HnSongBean) bean.getObj();
                    if (!TextUtils.isEmpty(songBean.getSongUrl())) {
                        songUrl = songBean.getSongUrl();
                    }
                    if (!TextUtils.isEmpty(songBean.getSongId())) {
                        songId = songBean.getSongId();
                        //往Json对象插入歌曲的相关参数
                        articlePreviewContentBean.setSongId(songId);
                    }
                    // The page is not reloaded; the updated payload is pushed into the page that
                    // is already loaded.
                    articleJsonData = gson.toJson(articlePreviewContentBean);//将bean转为json字符串
                    //进行背景音乐的设置、并更新WebView的内容
                    webView.loadUrl("javascript:" + "selectTemplet(" + articleJsonData + ")");
                }
                Log.i("TAG", "选择音乐 github:" + articleHtml.toString());
            } else if ("Select_Article_Templet".equals(bean.getType())) {
                //收集模板的类型
                HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet serializable = (HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet) bean.getObj();
                tplId = serializable.getId();
                HnLogUtils.i("模板id","组id:"+tplId+"子id"+serializable.getId());
                //往Json对象插入模板的相关参数
                articlePreviewContentBean.setArticleTemplet(serializable);
                articleJsonData = gson.toJson(articlePreviewContentBean);//将bean转为json字符串
                // History is cleared before the new template payload is injected into the current
                // page.
                webView.clearHistory();
                webView.clearAnimation();
                webView.loadUrl("javascript:" + "selectTemplet(" + articleJsonData + ")");
            }
        }
    }

    @Subscribe
    public void onEventBusCallBack(HnLiveEvent event) {
        if (event != null) {
            if ("Article_Setting".equals(event.getType())) {
                // Position 1 means public and any other value means private, matching the 1/2
                // state posted by the settings screen.
                ifOpen = event.getPos() == 1;
                Log.i("TAG", "文章公开性：" + ifOpen);
            }
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String what, String json, Object object) {
        // The default template is the first child of the first group. For example, with groups [A,
        // B] and A holding [a1, a2], a1 becomes both the bean's template and tplId.
        if ("article_templet_list".equals(what)) {
            HnArticleTempletModel articleTempletModel = ((HnArticleTempletModel) object);
            List modelBeanList = articleTempletModel.getD();
            //收集模板的类型
            HnArticleTempletModel.HnArticleTempletBean.ArticleTemplet templet = ((HnArticleTempletModel.HnArticleTempletBean) modelBeanList.get(0)).getArticleTplList().get(0);
            //设置初始化赋值的模板（即组的第一个子模板）
            //往Json对象插入模板的相关参数
            articlePreviewContentBean.setArticleTemplet(templet);
            tplId = ((HnArticleTempletModel.HnArticleTempletBean) modelBeanList.get(0)).getArticleTplList().get(0).getId();
            // Only the string is refreshed here; it reaches the page at the next onPageFinished or
            // selection event.
            articleJsonData = gson.toJson(articlePreviewContentBean);//将bean转为json字符串
        } else if ("submit_article".equals(what)) {
            Log.i("TAG", "-------发布文章返回信息-----" + json);
            HnGetVoteMode voteMode = HnUtils.gson.fromJson(json, HnGetVoteMode.class);
            //发布成功，关闭当前页与写文章页
            if (Integer.valueOf(voteMode.getC()).intValue() == 200) {
                HnAppManager.getInstance().finishActivity();
                HnAppManager.getInstance().finishActivity(HnWriteArticleActivity.class);
            }
            //通知文章栏目刷新
            EventBus.getDefault().post(new EventBusBean(0, "Article_Publish", 0));
        } else if ("revise_article".equals(what)) {
            Log.i("TAG", "-------发布文章返回信息-----" + json);
            HnGetVoteMode voteMode = HnUtils.gson.fromJson(json, HnGetVoteMode.class);
            if (Integer.valueOf(voteMode.getC()).intValue() == 200) {
                HnAppManager.getInstance().finishActivity();
                // A revision also closes the article detail screen it was opened from.
                HnAppManager.getInstance().finishActivity(HnMyArticleDetailActivity.class);
                HnAppManager.getInstance().finishActivity(HnWriteArticleActivity.class);
            }
            EventBus.getDefault().post(new EventBusBean(0, "Article_Publish", 0));
        }
    }

    @Override
    public void requestFail(String what, int code, String error) {
        // Every failure, including the template-list request, only shows the error; tplId then
        // stays empty until a template is picked.
        HnToastUtils.showCenterToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle so the WebView pauses and resumes with the activity.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消EventBus
        EventBus.getDefault().unregister(this);
        if (player != null) player.release();
        //停止服务
        if (intentMusic != null) stopService(intentMusic);
        //销毁WebView
        if (webView != null) {
            webView.onPause();
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }
}
