/*
 * Shows another user's article page in a WebView, with share, like and comment counters below it
 * and a report action in the title bar. initView reads the article id, author uid, title and
 * picture from the intent extras, builds the page URL and requests the article detail. initWebView
 * then loads that URL with the stored token as an authorization header. Network results from both
 * biz objects come back through requestSuccess or requestFail and are told apart by a tag string,
 * so each user action (like, unlike, share, comment, report) ends in a tag branch that updates a
 * counter or calls a script function in the page. The page calls back into the activity through
 * the JavaScript object named obj, and EventBus events for share success and comment deletion
 * report the share or reload the page and the detail.
 */
package com.selvitec.xyhlive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ToastUtils;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.comment.HnVideoDetailBiz;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnArticleModel;
import com.selvitec.xyhlive.model.HnOthersArticleDetailMode;
import com.selvitec.xyhlive.model.HnReportUserMode;
import com.selvitec.xyhlive.utils.BmpUtil;
import com.selvitec.xyhlive.utils.HnUserUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 带webView的h5页面
 */

public class HnOthersArticleDetailActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    private FrameLayout flVideoContainer;
    @BindView(R.id.detail_webview)
    WebView webView;
    @BindView(R.id.activity_hn_web_page)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.tvShareAccount)
    TextView tvShareAccount;
    @BindView(R.id.tvSupport)
    TextView tvSupport;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.etComment)
    EditText etComment;
    /**
     * Sends the article requests (detail, like, unlike, share, add comment); their results arrive
     * in requestSuccess under the tags checked there.
     */
    HnSelectArticleTempletBiz hnSelectArticleTempletBiz;
    /**
     * Used only for the report request, whose result arrives under the report_user tag.
     */
    private HnVideoDetailBiz hnVideoDetailBiz;
    /**
     * Author uid from the intent extras; the report action in the title bar sends it.
     */
    private String uid;
    /**
     * Shown as a loading indicator in initView and dismissed in onPageStarted.
     */
    public PromptDialog promptDialog;
    /**
     * Article id from the extras; every article request and the share URL use it.
     */
    private String id;
    /**
     * Copy of id that goes with new comments and is passed to the comment screen.
     */
    private String articleId;
    private String content;
    /**
     * Image URL that Glide loads as the share thumbnail when the article is shared.
     */
    private String picture;
    private String title;
    /**
     * Refilled from the page's getImages() result each time an image-preview link is tapped.
     */
    private String[] images;
    private List<String> imgUrlList;
    /**
     * Page URL built from id in initView; it is also reloaded when a comment is deleted.
     */
    private String url;
    private HnOthersArticleDetailMode articleData;
    private Gson gson;
    /**
     * Set to this in initView; callbacks use it for toasts, the login screen and the image
     * browser.
     */
    private Context context;
    /**
     * Like count parsed from the last detail response; like and unlike results move it by one from
     * there, e.g. 12 becomes 13 after a like and 12 again after an unlike.
     */
    private long likeCount;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {


        // initView must run first, since it builds url, which initWebView then loads.
        initView();
        initWebView();
    }

    @SuppressLint("RestrictedApi")
    private void initView() {
        // Registration lasts until onDestroy unregisters, so this activity receives HnLiveEvent
        // posts for its whole life.
        EventBus.getDefault().register(this);
        gson = new Gson();

        promptDialog = new PromptDialog(this);
        // The loading dialog stays up until the page starts loading and onPageStarted dismisses
        // it.
        promptDialog.showLoading("");
        mHnLoadingLayout.setOnReloadListener(this);
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        // Both biz objects report to this activity as BaseRequestStateListener, so their results
        // share one tag dispatch in requestSuccess.
        hnSelectArticleTempletBiz.setRegisterListener(this);
        hnVideoDetailBiz = new HnVideoDetailBiz(this);
        hnVideoDetailBiz.setRegisterListener(this);
        flVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);

        setShowBack(true);
        setShowSubTitle(true);
        setSubTitle("举报");
        // The subtitle opens a one-item action sheet; choosing item 0 reports the article author
        // uid and closes the sheet.
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(HnOthersArticleDetailActivity.this,
                        new String[]{"举报该文章"}, null);
                actionSheetDialog.isTitleShow(false);
                actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            hnVideoDetailBiz.reportUser(uid, "举报");
                            actionSheetDialog.dismiss();
                        }
                    }
                });
                actionSheetDialog.show();


            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras no field is set and no detail request is made.
        if (bundle != null) {
            id = bundle.getString("id");
            articleId = id;
            title = bundle.getString("title");
            content = bundle.getString("content");
            picture = bundle.getString("picture");
            uid = bundle.getString("uid");
            // The detail result later fills the share, like and comment counters.
            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);
            url = "https://articles.example/wap/article/" + id + "/articleDetail";
        }
        context = this;


        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the editor action with code 4 posts the comment, using the stored user name
                // and portrait (empty strings when unset) and the current input text; returning
                // false leaves the default handling in place.
                if (id == 4) {
                    hnSelectArticleTempletBiz.addArticleComment(articleId, HnPrefUtils.getString(HnConstants.Intent.USER_NAME, ""), HnPrefUtils.getString("USER_PORTRAIT", ""), etComment.getText().toString());
                }
                return false;
            }
        });


    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();

        //允许使用js(有些不使用js是无法显示页面的或者显示有问题)
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //能放缩
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and then scales it
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存模式

        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能

        webView.setBackgroundColor(85621);
        // Page scripts can reach the Util instance as obj, and only its @JavascriptInterface
        // method joinComment is callable from them.
        webView.addJavascriptInterface(new Util(), "obj");

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // shouldOverrideUrlLoading returns true in both branches, so the WebView never navigates
        // on its own: ordinary links are loaded again here with plain loadUrl (without the
        // authorization header), and image-preview links open the native image browser.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url != null && url.contains("image-preview")) {
                    // evaluateJavascript hands back the result as a JSON value, so a string comes
                    // quoted; substring(1, length - 1) strips the quotes and splitting on '+'
                    // gives the URL list, e.g. "a.jpg+b.jpg" in quotes yields [a.jpg, b.jpg].
                    webView.evaluateJavascript("javascript:getImages()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            images = s.substring(1, s.length() - 1).split("\\+");
                            imgUrlList = Arrays.asList(images);
                            if (url != null && url.contains("image-preview")) {
                                // Drops the first 14 characters of the tapped URL and opens the
                                // browser at each index whose entry equals the remainder exactly;
                                // if the remainder equals the second entry, index 1 opens, and
                                // with no match nothing opens.
                                String url1 = url.substring(14);
                                if (imgUrlList != null) {
                                    for (int i = 0; i < imgUrlList.size(); i++) {
                                        if (url1.equals(imgUrlList.get(i))) {
                                            BmpUtil.imageBrower(context, i, new ArrayList<String>(imgUrlList));
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(context, "请等待页面加载");
                                }
                            }
                        }

                    });
                } else {
                    view.loadUrl(url);
                }
                Log.i("TAG", "------------shouldOverrideUrlLoading------------");

                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Log.i("TAG", "------------onReceiveValue------------" + s);
                super.onPageStarted(webView, s, bitmap);
                // The loading dialog closes as soon as any page starts loading, not when it
                // finishes.
                promptDialog.dismiss();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After every page finish the page's playmius() function is called; the callback
                // only switches HnLogUtils.LOG_DEBUG on.
                HnOthersArticleDetailActivity.this.webView.evaluateJavascript("javascript:playmius()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        HnLogUtils.LOG_DEBUG = true;
                    }
                });
            }
        });


        // The first load sends the TOKEN preference, or an empty string when none is stored, as
        // the authorization header.
        webView.loadUrl(url, Collections.singletonMap("authorization", HnPrefUtils.getString("TOKEN", "")));
    }

    /**
     * Called from the page through obj.joinComment. A user who is not logged in goes to the login
     * screen; otherwise the comment screen opens with the page-supplied uid as id and this
     * article's articleId.
     */
    private void sendComment(String uid) {
        if (HnLiveUtils.ifNeedLogin()) {
            HnUserUtil.openActivity(context, HnLoginActivity.class);
        } else {
            Intent intent = new Intent(this, HnArticleCommentActivity.class);
            intent.putExtra("id", uid);
            intent.putExtra("articleId", articleId);
            startActivity(intent);
        }

    }

    //按实体返回键，触发WebView的回退历史事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through WebView history first, and only when there is no history
        // does the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {

            webView.goBack();// goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.destroyDrawingCache();
    }

    @Override
    public void onReload(View v) {
        getInitData();
    }

    @Override
    protected void onPause() {
        // closrmius() in the page runs before super.onPause, pairing with the playmius() call made
        // after each page load.
        webView.evaluateJavascript("javascript:closrmius()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                HnLogUtils.LOG_DEBUG = true;
            }
        });

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);

    }
    /**
     * 判断Uri是否包含platformapi/startapp
     *
     * @param Uri
     * @return 是:true 否:false
     */
    public boolean parseScheme(String Uri) {
        return Uri.contains("platformapi/startapp");
    }

    @Override
    public void requesting() {

        // Each result path, success or failure, calls done() to clear this indicator.
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String tag, String json, Object resultModel) {

        done();
        // Dispatch on the tag the biz object used for the request; tags not listed here only clear
        // the loading indicator.
        if ("rquest_other_article_detail".equals(tag)) {
            articleData = (HnOthersArticleDetailMode) resultModel;

            // Counters come from the d object of the detail model; an empty comment_num shows as
            // 0.
            tvShareAccount.setText(articleData.getD().getShare());
            tvSupport.setText(articleData.getD().getLike());
            tvComment.setText(TextUtils.isEmpty(articleData.getD().getComment_num()) ? "0" : articleData.getD().getComment_num());
            // Long.valueOf throws NumberFormatException if the like text is not a plain integer.
            likeCount = Long.valueOf(articleData.getD().getLike());


        } else if ("share_article".equals(tag)) {
            ToastUtils.showToast(context, "分享成功");
            // After a reported share the detail is requested again, so the share counter shows the
            // server's value.
            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);
        } else if ("like_article".equals(tag)) {
            // Only the count changes here, because OnClick has already swapped the like icon
            // before the request.
            tvSupport.setText(String.valueOf(likeCount += 1));
        } else if ("cancel_like_article".equals(tag)) {
            tvSupport.setText(String.valueOf(likeCount -= 1));
        } else if ("add_article_comments".equals(tag)) {
            // Clears the input, parses the raw JSON into HnArticleModel and passes its d object as
            // JSON to the page's returnComment(), then requests the detail again to refresh the
            // comment counter.
            etComment.setText("");
            HnArticleModel model = gson.fromJson(json, HnArticleModel.class);
            webView.evaluateJavascript("javascript:returnComment(" + gson.toJson(model.getD()) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);

        } else if ("report_user".equals(tag)) {
            HnReportUserMode mode = (HnReportUserMode) resultModel;
            // Shows the message field m of the report response.
            HnToastUtils.showToastShort(mode.getM());
        }

    }

    @Override
    public void requestFail(String tag, int errorCode, String msg) {
        done();
        // Every failed request, whatever its tag, clears the loading indicator and shows the
        // server message in a centred toast.
        HnToastUtils.showCenterToast("" + msg);
    }

    public class Util {
        @JavascriptInterface
        public void joinComment(final String uid) {
            sendComment(uid);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_others_article_detail;
    }

    @Override
    public void getInitData() {

    }

    private SHARE_MEDIA shareMedia;

    private UMShareListener mShareListener;
    private ShareAction mShareAction;

    //分享对象面板
    private void wxShareForSendCardToOthers() {

        initUmengShareBoardForSendCardToOther();
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareBoardConfig.setIndicatorVisibility(false);
        mShareAction.open(shareBoardConfig);
    }

    private void initUmengShareBoardForSendCardToOther() {
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                shareMedia = share_media;

                if (!HnLiveSystemUtils.isPackageInstalled(HnOthersArticleDetailActivity.this, getString(R.string.live_wechat_packagename))) {
                    HnToastUtils.showToastShort("请先安装微信");
                }
            }
        });
    }

    /**
     * Receives the outcome of shares started from the share board; the activity is held through a
     * WeakReference and is read only in onCancel.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HnOthersArticleDetailActivity> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference( activity );
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // A WEIXIN_FAVORITE result only shows a saved toast; for any platform outside the
            // excluded list, including WEIXIN and WEIXIN_CIRCLE, the share is reported and its
            // result returns under the share_article tag.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

                HnToastUtils.showToastShort("收藏成功啦");
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.LINKEDIN
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    hnSelectArticleTempletBiz.shareArticle(id);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failures are shown only for platforms outside the same excluded list, and the
            // throwable's message is logged when there is one.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                HnToastUtils.showToastShort("分享失败啦");
                if (t != null) {
                    LogUtil.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // The toast uses the weakly held activity as its context; get() returns null once that
            // activity has been collected.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    //分享对象面板
    private void wxShareForRightCorner(String url) {

        // The share action must be built before open is called; the board then shows centred, with
        // circular icons and no indicator.
        initUmengShareBoardForRightCorner(url);
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareBoardConfig.setIndicatorVisibility(false);
        mShareAction.open(shareBoardConfig);
    }

    /**
     * The board lists WEIXIN and WEIXIN_CIRCLE; tapping one first checks that the package named in
     * live_wechat_packagename is installed, and if it is not, a toast is shown instead of sharing.
     */
    private void initUmengShareBoardForRightCorner(final String url) {
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                if (!HnLiveSystemUtils.isPackageInstalled(HnOthersArticleDetailActivity.this, getString(R.string.live_wechat_packagename))) {
                    HnToastUtils.showToastShort("请先安装微信");
                } else {

                    // picture is loaded as a bitmap. On success the share carries a thumbnail made
                    // by compressImage(resource, 20); on failure the same title, text and URL are
                    // shared with no image. Either result goes to mShareListener.
                    Glide.with(HnOthersArticleDetailActivity.this)
                            .load(picture)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    new ShareAction(HnOthersArticleDetailActivity.this)
                                            .withTitle(title)
                                            .withText("示例平台，中老年人的专属直播平台，中国第一中老年直播平台")
                                            .withMedia(new UMImage(HnOthersArticleDetailActivity.this, HnLiveUtils.compressImage(resource, 20)))
                                            .withTargetUrl(url)
                                            .setPlatform(share_media)
                                            .setCallback(mShareListener)
                                            .share();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    new ShareAction(HnOthersArticleDetailActivity.this)
                                            .withTitle(title)
                                            .withText("示例平台，中老年人的专属直播平台，中国第一中老年直播平台")
                                            .withTargetUrl(url)
                                            .setPlatform(share_media)
                                            .setCallback(mShareListener)
                                            .share();


                                }
                            });


                }
            }
        });
    }

    /**
     * WEIXIN_SHARE_SUCCESS reports the share for this article; Delete_Article_Comment reloads the
     * page, without the authorization header, and requests the detail so the comment counter
     * updates.
     */
    @Subscribe
    public void onEventBus(HnLiveEvent event) {
        if (event != null) {
            if ("WEIXIN_SHARE_SUCCESS".equals(event.getType())) {
                hnSelectArticleTempletBiz.shareArticle(id);
            } else if ("Delete_Article_Comment".equals(event.getType())) {
                webView.loadUrl(url);
                hnSelectArticleTempletBiz.requestOtherArticleDetail(id);
            }
        }
    }

    /**
     * The like state is read from the icon: if the top compound drawable shares its constant state
     * with supports1, the article counts as unliked, so the icon switches to support_article and a
     * like is sent; otherwise the icon reverts and an unlike is sent. The icon changes at once,
     * while the count changes only when the result arrives.
     */
    @OnClick({R.id.tvShareAccount, R.id.tvComment, R.id.tvSupport})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvSupport:

                if (HnLiveUtils.ifNeedLogin()) {//未登录时点赞
                    HnUserUtil.openActivity(context, HnLoginActivity.class);
                } else {
                    boolean isUnliked;
                    Drawable currentDrawable = tvSupport.getCompoundDrawables()[1];
                    Drawable unlikedDrawable = ContextCompat.getDrawable(context, R.drawable.supports1);
                    isUnliked = currentDrawable.getConstantState().equals(unlikedDrawable.getConstantState());
                    if (isUnliked) {//点赞
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.support_article);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        tvSupport.setCompoundDrawables(null, mDrawable, null, null);
                        hnSelectArticleTempletBiz.likeArticle(id);
                    } else {//取消点赞
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.supports1);
                        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        tvSupport.setCompoundDrawables(null, mDrawable, null, null);
                        hnSelectArticleTempletBiz.cancelLikeArticle(id);
                    }
                }
                break;
            case R.id.tvShareAccount:

                // The shared link is the http article page for this id, built apart from url.
                wxShareForRightCorner("http://articles.example/wap/article/" + id + "/articleDetail");


                break;
            case R.id.tvComment:
                // Tapping the comment counter only sends a user who is not logged in to the login
                // screen.
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(context, HnLoginActivity.class);
                }
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An orientation change is only logged, with no change to the layout or the page.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                Log.i("ToVmp", "横屏");
                break;
            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                Log.i("ToVmp", "竖屏");
                break;

            default:
                break;
        }

    }
}
