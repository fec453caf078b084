/*
 * Shows a protocol text as HTML inside an embedded WebView. The title and type extras set the
 * title bar and are passed to HnProtocolBiz.requestProtocol. On success the HTML returned by the
 * mode's getD() is loaded into the WebView and the loading layout is set to status 0; on failure
 * it is set to 2. Its reload callback requests the same type again.
 */
package com.selvitec.xyhlive.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.daynight.DayNightHelper;
import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.xyhlive.R;
import com.selvitec.xyhlive.biz.protocol.HnProtocolBiz;
import com.selvitec.xyhlive.config.HnConstants;
import com.selvitec.xyhlive.model.EditNickMode;
import com.selvitec.xyhlive.widget.HnWebViewWithProgress;

@Route(path = "/app/HnWebPageActivity")
public class HnWebPageActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener, BaseRequestStateListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page;
    }

    private String title;
    private HnProtocolBiz hnProtocolBiz;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        hnProtocolBiz = new HnProtocolBiz(this);
        hnProtocolBiz.setRegisterListener(this);
        initView();
        initWebView();
    }

    private void initView() {
        // Routes taps on the loading layout's reload control to onReload.
        mHnLoadingLayout.setOnReloadListener(this);
        setShowBack(true);
        Bundle extras = getIntent().getExtras();
        // Without extras no title is set and no request is made, and a reload then also skips the
        // request because protocol_type stays null.
        if (extras != null) {
            title = extras.getString(HnConstants.Intent.Title);
            protocol_type = extras.getString(HnConstants.Intent.Type);
            setTitle(title);
            hnProtocolBiz.requestProtocol(protocol_type);
        }
    }

    private WebView webView;
    private String protocol_type;

    @Override
    public void requesting() {

    }

    @Override
    public void getInitData() {
        new DayNightHelper().isDay();
    }

    @Override
    public void onReload(View v) {
        // Reload reruns getInitData and requests the protocol again.
        getInitData();
        // Null only when the intent had no extras, and then there is nothing to request.
        if (protocol_type != null) {
            hnProtocolBiz.requestProtocol(protocol_type);
        }
    }

    private void initWebView() {
        // The WebView is taken from the progress widget, so the settings below apply to the view
        // that shows the HTML.
        webView = mDetailWebview.getWebView();
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        // A single-column layout without a wide viewport fits the HTML text to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void requestSuccess(String type, String message, Object object) {
        mHnLoadingLayout.setStatus(0);
        if ("request_protocol".equals(type)) {
            EditNickMode mode = (EditNickMode) object;
            // A null base URL loads the string as data, declared as text/html in utf-8.
            webView.loadDataWithBaseURL(null, mode.getD(), "text/html", "utf-8", null);
        }
    }

    @BindView(R.id.activity_hn_web_page)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.detail_webview)
    HnWebViewWithProgress mDetailWebview;

    @Override
    public void requestFail(String type, int code, String message) {
        // Status 2 is the failure state, the counterpart of status 0 set in requestSuccess.
        mHnLoadingLayout.setStatus(2);
    }
}
