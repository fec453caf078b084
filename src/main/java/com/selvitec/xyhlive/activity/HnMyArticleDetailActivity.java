/*
 * Shows one of the user's own articles in a WebView and lets the owner edit, configure, delete,
 * like, comment on and share it. The article id from the launch extras drives everything: it
 * builds the page URL, which is also the share link, and it starts two detail requests through
 * HnSelectArticleTempletBiz, whose results return to requestSuccess sorted by tag. The owner
 * detail feeds editing, settings and the share title and image, while the other detail feeds the
 * share, like and comment counters. The page and the native side call each other both ways: the
 * page calls obj.joinComment, and native code calls getImages, returnComment and closrmius.
 * EventBus is registered in initView and unregistered in onDestroy, and it carries share, settings
 * and comment-deletion events in and deletion and settings notices out.
 */
package com.selvitec.xyhlive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.EventBusBean;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.ToastUtils;
import com.selvitec.livelibrary.model.event.HnLiveEvent;
import com.selvitec.livelibrary.util.HnLiveSystemUtils;
import com.selvitec.livelibrary.util.HnLiveUtils;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.user.article.HnSelectArticleTempletBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.HnArticleModel;
import com.selvitec.xyhlive.model.HnMyArticleDetailModel;
import com.selvitec.xyhlive.model.HnOthersArticleDetailMode;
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
import com.zyyoona7.popup.EasyPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The biz object is given this activity as its listener, so requesting, requestSuccess and
 * requestFail receive the outcome of every article request made here, told apart only by their tag
 * strings.
 */
public class HnMyArticleDetailActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvShareAccount)
    TextView tvShareAccount;
    @BindView(R.id.tvSupport)
    TextView tvSupport;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.detail_webview)
    WebView webView;
    @BindView(R.id.activity_hn_web_page)
    HnLoadingLayout mHnLoadingLayout;

    EasyPopup mCirclePop;
    PopupMenuView menuView;
    Intent intent;
    /**
     * Permission value for the article; it is first read from the owner detail, is replaced by
     * Article_Setting events, and is passed to the settings screen.
     */
    private String state;
    private Gson gson;
    private SHARE_MEDIA shareMedia;
    private String id;
    /**
     * Both URLs hold the same article page address once extras are read; url is what the WebView
     * loads and reloads, and shareUrl is the link sent to share targets.
     */
    private String url;
    private String shareUrl;
    /**
     * Image addresses split out of the page's getImages() result; imgUrlList wraps this same array
     * and is searched to find the tapped image's index.
     */
    private String[] images;
    private List<String> imgUrlList;

    private HnOthersArticleDetailMode hnOthersArticleDetailMode;
    HnSelectArticleTempletBiz hnSelectArticleTempletBiz;
    /**
     * Local like counter parsed from the detail's like string; it is stepped by one on each like
     * or unlike success so the label updates without a new request.
     */
    private long likeCount;
    private String articleId;
    public PromptDialog promptDialog;


    private UMShareListener mShareListener;
    private ShareAction mShareAction;
    private Context context;
    /**
     * Owner detail; it stays null until rquest_my_article_detail succeeds, and the edit item
     * checks for that, while liking and sharing read it without a check.
     */
    private HnMyArticleDetailModel articleData;


    @Override
    public int getContentViewId() {
        return R.layout.activity_others_article_detail;
    }

    @Override
    public void getInitData() {

    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        initView();
        initWebView();
    }


    @SuppressLint("RestrictedApi")
    private void initView() {

        // Registration must come before any event can arrive; onDestroy makes the matching
        // unregister call.
        EventBus.getDefault().register(this);

        gson = new Gson();
        promptDialog = new PromptDialog(this);
        // The loading prompt stays up until the WebView reports onPageStarted, which dismisses it.
        promptDialog.showLoading("");
        mHnLoadingLayout.setOnReloadListener(this);
        hnSelectArticleTempletBiz = new HnSelectArticleTempletBiz(this);
        hnSelectArticleTempletBiz.setRegisterListener(this);
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.activity_base_layout)
                .setFocusAndOutsideEnable(true)
                .apply();


        menuView = new PopupMenuView(this);
        menuView.setOrientation(LinearLayout.VERTICAL);
        // Menu positions follow this list order, so onOptionMenuClick maps 0 to edit, 1 to
        // settings and 2 to delete; reordering these items changes which action each runs.
        menuView.setMenuItems(Arrays.asList(
                new OptionMenu("编辑"),
                new OptionMenu("设置"),
                new OptionMenu("删除")));

        menuView.setSites(3, 1, 0, 2);

        menuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
            @Override
            public boolean onOptionMenuClick(int position, OptionMenu menu) {
                // Edit passes the owner detail body as the serializable "data" extra, so nothing
                // happens until the owner detail has loaded.
                if (position == 0 && articleData != null) {
                    intent = new Intent(HnMyArticleDetailActivity.this, HnWriteArticleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", articleData.getD());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (position == 1) {
                    // The settings screen receives the current state and the article id; a later
                    // Article_Setting event brings the chosen value back and updates state.
                    intent = new Intent(HnMyArticleDetailActivity.this.context, HnArticleSettingActivity.class);
                    intent.putExtra("state", state);
                    Log.i("TAG", "---------state-------" + state);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (position == 2) {

                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("是否删除该文章")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    // Deletion runs only after the user confirms; on success the
                                    // delete_article branch toasts, notifies other screens and
                                    // finishes this activity.
                                    hnSelectArticleTempletBiz.deleteArticle(id);
                                }
                            })
                            .show();
                }
                menuView.dismiss();
                return false;
            }
        });


        setShowBack(true);
        setShowSubTitle(true);
        setSubTitle("操作");
        mSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuView.show(v);
            }
        });


        // Without extras, id, url and shareUrl all stay null and no detail request is made, yet
        // initWebView still loads url.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            articleId = id;
            // The id is joined into the page path, so an id of 42 gives the address ending in
            // /wap/article/42/articleDetail for both loading and sharing.
            shareUrl = "https://www.article-host.example/wap/article/" + id + "/articleDetail";
            url = shareUrl;
            hnSelectArticleTempletBiz.requestMyArticleDetail(id);
            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);
        }

        // Kept as a plain Context for dialogs, toasts, drawables and login redirects in the
        // callbacks below.
        context = HnMyArticleDetailActivity.this;

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts a comment, using the name and portrait
                // stored in preferences; returning false leaves the editor's default handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    hnSelectArticleTempletBiz.addArticleComment(articleId, HnPrefUtils.getString(HnConstants.Intent.USER_NAME, ""), HnPrefUtils.getString("USER_PORTRAIT", ""), etComment.getText().toString());
                }
                return false;
            }
        });


    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();


        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        // File access and zoom controls are enabled, and the wide viewport with overview mode fits
        // the page width to the screen.
        webSettings.setAllowFileAccess(true); //设置可以访问文件

        //缩放操作
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        webSettings.setDomStorageEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // App cache is switched on here, but the cache mode chosen here is replaced by the later
        // setCacheMode call.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webView.setBackgroundColor(85621);

        // 和js交互
        webView.addJavascriptInterface(new Util(), "obj");

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // This is the same settings object as webSettings, so this last call is the one in effect
        // and pages load without cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {


                if (url != null && url.contains("image-preview")) {
                    // evaluateJavascript delivers the script result as a JSON value, so a returned
                    // string arrives wrapped in double quotes.
                    webView.evaluateJavascript("javascript:getImages()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            // Dropping the first and last characters strips those quotes before
                            // splitting on "+"; a value "a.jpg+b.jpg" in quotes becomes the two
                            // entries a.jpg and b.jpg.
                            images = value.substring(1, value.length() - 1).split("\\+");
                            imgUrlList = Arrays.asList(images);

                            if (url != null && url.contains("image-preview")) {
                                // The tapped image address is what remains of the link after its
                                // first 14 characters, and it must equal a getImages entry exactly
                                // for the browser to open.
                                String imageUrl = url.substring(14);
                                if (imgUrlList != null) {
                                    for (int i = 0; i < imgUrlList.size(); i++) {
                                        // The match index picks the starting page: if the tapped
                                        // address equals entry 1, the browser opens on the second
                                        // image of the full list.
                                        if (imageUrl.equals(imgUrlList.get(i))) {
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

                HnLogUtils.d("测试", "shouldOverrideUrlLoading");
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                HnLogUtils.d("测试", "onPageStarted");
                promptDialog.dismiss();


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                HnLogUtils.d("测试", "onPageFinished");
                super.onPageFinished(view, url);


            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("TAG", "----进度----" + newProgress);
            }
        });

        // The first load sends the stored TOKEN preference as an authorization header, or an empty
        // value when none is stored; the reload after comment deletion sends it the same way.
        webView.loadUrl(url, Collections.singletonMap("authorization", HnPrefUtils.getString("TOKEN", "")));


    }


    // 和js约定，调用该方法后即为评论
    public class Util {
        @JavascriptInterface
        public void joinComment(String msg) {
            sendComment(msg);
        }
    }

    /**
     * The parameter is the id sent by the page; it goes to the comment screen together with the
     * article id, or the user is sent to login first.
     */
    private void sendComment(String id) {

        if (HnLiveUtils.ifNeedLogin()) {
            HnUserUtil.openActivity(context, HnLoginActivity.class);
        } else {
            Intent intent = new Intent(HnMyArticleDetailActivity.this, HnArticleCommentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("articleId", articleId);
            startActivity(intent);
        }
    }


    // 按返回键时会退到上一层（JS）
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and leaves the activity only when the page cannot
        // go back further.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (webView != null) {
            webView.destroyDrawingCache();
        }
    }


    @Override
    public void onReload(View v) {
        // Reloading calls getInitData, which has an empty body.
        getInitData();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // The page's closrmius function is called before pausing; when its result comes back, the
        // library's debug log flag is set to true.
        webView.evaluateJavascript("javascript:closrmius()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

                HnLogUtils.LOG_DEBUG = true;

            }
        });

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, and the field is nulled so the
        // null check in onBackPressed skips it afterwards.
        super.onDestroy();

        // 移除WebView
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        // This matches the register call in initView, so events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void requesting() {
        showDoing(getResources().getString(R.string.loading), null);
    }

    @Override
    public void requestSuccess(String tag, String jsonMsg, Object mData) {
        done();
        // Tags are matched exactly as the biz reports them, including the spelling rquest_ in the
        // two detail tags.
        if ("rquest_my_article_detail".equals(tag)) {
            articleData = (HnMyArticleDetailModel) mData;
            state = articleData.getD().getAutho();


        } else if ("rquest_other_article_detail".equals(tag)) {
            hnOthersArticleDetailMode = (HnOthersArticleDetailMode) mData;

            tvShareAccount.setText(hnOthersArticleDetailMode.getD().getShare());
            tvSupport.setText(hnOthersArticleDetailMode.getD().getLike());
            tvComment.setText(TextUtils.isEmpty(hnOthersArticleDetailMode.getD().getComment_num()) ? "0" : hnOthersArticleDetailMode.getD().getComment_num());
            // Long.valueOf throws NumberFormatException if the like string is empty or not a
            // number, so the detail must hold a numeric like count.
            likeCount = Long.valueOf(hnOthersArticleDetailMode.getD().getLike());


            // Only an is_like value of "1" swaps in the liked icon; any other value keeps the
            // layout's default icon, which the tvSupport click compares against supports1.
            if (hnOthersArticleDetailMode.getD().getIs_like().equals("1")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.support_article);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSupport.setCompoundDrawables(null, drawable, null, null);
            }


        } else if ("share_article".equals(tag)) {
            ToastUtils.showToast(context, "分享成功");

            // After a recorded share the other detail is fetched again so the share counter shows
            // the server's new value.
            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);

        } else if ("delete_article".equals(tag)) {
            ToastUtils.showToast(context, "删除成功");
            //提醒
            EventBus.getDefault().post(new EventBusBean(0, "Delete_Article", 0));

            finish();

        } else if ("like_article".equals(tag)) {
            // The counter moves only after the server accepts the like; a count of 12 becomes 13,
            // and after a cancel it drops back to 12.
            tvSupport.setText(String.valueOf(likeCount += 1));
        } else if ("cancel_like_article".equals(tag)) {
            tvSupport.setText(String.valueOf(likeCount -= 1));
        } else if ("add_article_comments".equals(tag)) {
            etComment.setText("");

            // The reply body is parsed again here because the page's returnComment function needs
            // the new comment serialized as JSON.
            HnArticleModel hnCommentModel = gson.fromJson(jsonMsg, HnArticleModel.class);


            webView.evaluateJavascript("javascript:returnComment(" + gson.toJson(hnCommentModel.getD()) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {


                }
            });


            hnSelectArticleTempletBiz.requestOtherArticleDetail(id);


        }


    }

    @Override
    public void requestFail(String tag, int status, String msg) {
        done();
        // Prefixing with an empty string shows the text "null" rather than failing when the
        // message is null.
        HnToastUtils.showCenterToast("" + msg);

    }


    /**
     * Builds the same WEIXIN share board as the right-corner flow, but its click callback only
     * stores the chosen platform and checks that the app is installed, with no share call.
     */
    private void wxShareForSendCardToOthers(String msg) {

        initUmengShareBoardForSendCardToOther(msg);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setIndicatorVisibility(false);
        mShareAction.open(config);
    }

    private void initUmengShareBoardForSendCardToOther(final String msg) {

        mShareListener = new CustomShareListener(this);
        // Only the two WEIXIN targets appear on the board.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE);

        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                shareMedia = share_media;
                if (!HnLiveSystemUtils.isPackageInstalled(HnMyArticleDetailActivity.this, getString(R.string.live_wechat_packagename))) {
                    HnToastUtils.showToastShort("请先安装微信");

                }
            }
        });


    }


    /*
    微信分享
     */

    private void wxShareForRightCorner() {
        initUmengShareBoardForRightCorner();
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setIndicatorVisibility(false);
        mShareAction.open(config);
    }

    private void initUmengShareBoardForRightCorner() {
        mShareListener = new HnMyArticleDetailActivity.CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE);
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {

                // The installed check uses the package name held in the live_wechat_packagename
                // string resource.
                if (!HnLiveSystemUtils.isPackageInstalled(HnMyArticleDetailActivity.this, getString(R.string.live_wechat_packagename))) {
                    HnToastUtils.showToastShort("请先安装微信");

                } else {

                    // The article picture is loaded as a bitmap first so it can go out as the
                    // share thumbnail; if loading fails, the same title, text and link are shared
                    // without an image.
                    Glide.with(HnMyArticleDetailActivity.this)
                            .load(articleData.getD().getPic())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    //自定义分享，目前仅支持微信分享
                                    new ShareAction(HnMyArticleDetailActivity.this)
                                            .withTitle(TextUtils.isEmpty(articleData.getD().getTitle()) ? "文章" : articleData.getD().getTitle()).withText("乐龄秀，中老年人的专属直播平台，中国第一中老年直播平台").withMedia(new UMImage(HnMyArticleDetailActivity.this, HnLiveUtils.compressImage(resource, 20.0))).withTargetUrl(shareUrl)
                                            .setPlatform(share_media)//传入平台,这里可以是WEIXIN, WEIXIN_CIRCLE等微信的分享渠道，也可以是WEIXIN_FAVORITE
                                            .setCallback(mShareListener)//回调监听器
                                            .share();


                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                                    new ShareAction(HnMyArticleDetailActivity.this)
                                            .withTitle(TextUtils.isEmpty(articleData.getD().getTitle()) ? "文章" : articleData.getD().getTitle()).withText("乐龄秀，中老年人的专属直播平台，中国第一中老年直播平台").withTargetUrl(shareUrl)
                                            .setPlatform(share_media)//传入平台,这里可以是WEIXIN, WEIXIN_CIRCLE等微信的分享渠道，也可以是WEIXIN_FAVORITE
                                            .setCallback(mShareListener)//回调监听器
                                            .share();

                                }
                            });
                }
            }
        });
    }

    /**
     * One handler serves the share, like, comment label and comment box; the comment label and box
     * only redirect to login and do nothing for a logged-in user.
     */
    @OnClick({R.id.tvShareAccount, R.id.tvSupport, R.id.tvComment, R.id.etComment})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tvShareAccount:
                wxShareForRightCorner();
                break;
            case R.id.tvSupport:

                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(context, HnLoginActivity.class);
                } else {

                    // The liked state is read from the top drawable: if its constant state matches
                    // supports1 the article is treated as not liked, so it is liked; otherwise it
                    // is unliked.
                    if ((tvSupport.getCompoundDrawables()[1].getConstantState()).equals(ContextCompat.getDrawable(context, R.drawable.supports1).getConstantState())) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.support_article);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSupport.setCompoundDrawables(null, drawable, null, null);
                        hnSelectArticleTempletBiz.likeArticle(articleData.getD().getId());
                    } else {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.supports1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvSupport.setCompoundDrawables(null, drawable, null, null);
                        hnSelectArticleTempletBiz.cancelLikeArticle(articleData.getD().getId());

                    }

                }

                break;

            case R.id.tvComment:

                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(context, HnLoginActivity.class);
                }

                break;

            case R.id.etComment:
                if (HnLiveUtils.ifNeedLogin()) {
                    HnUserUtil.openActivity(context, HnLoginActivity.class);
                }

                break;
        }
    }

    /**
     * Non-static, so it reads the activity's biz and id directly; the weak reference is used only
     * for the cancel toast.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<HnMyArticleDetailActivity> mActivity;

        private CustomShareListener(FragmentActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // A WEIXIN_FAVORITE result only shows a toast; most other platforms, those missing
            // from the exclusion list, report the share to the server.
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

            // The same platform list as in onResult decides whether a failure toast is shown.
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
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onEventBus(HnLiveEvent event) {
        // Three event types are handled: a WEIXIN share success records the share, Article_Setting
        // stores the new state from the event position, and Delete_Article_Comment reloads the
        // page and counters.
        if (event != null) {

            if ("WEIXIN_SHARE_SUCCESS".equals(event.getType())) {

                hnSelectArticleTempletBiz.shareArticle(id);

            } else if ("Article_Setting".equals(event.getType())) {

                state = String.valueOf(event.getPos());
                Log.i("TAG", "-------onEventBus->state:" + state);

                // The setting change is posted again as an EventBusBean so screens listening for
                // that type also refresh.
                EventBus.getDefault().post(new EventBusBean(0, "Article_Setting", null));


            } else if ("Delete_Article_Comment".equals(event.getType())) {

                // The page reload sends the token header again, as the first load did, so the
                // deleted comment no longer appears.
                webView.loadUrl(url, Collections.singletonMap("authorization", HnPrefUtils.getString("TOKEN", "")));

                hnSelectArticleTempletBiz.requestOtherArticleDetail(id);


            }

        }
    }

}
