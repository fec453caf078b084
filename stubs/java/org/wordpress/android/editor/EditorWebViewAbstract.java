// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 编辑器 WebView。此替身不是抽象类，布局里可直接写 org.wordpress.android.editor.EditorWebViewAbstract
 */
public class EditorWebViewAbstract extends WebView {
    static final String JS_CALLBACK_HANDLER = "nativeCallbackHandler";

    public EditorWebViewAbstract(Context context) {
        super(context);
        init();
    }

    public EditorWebViewAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        if (!isInEditMode()) {
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDefaultTextEncodingName("utf-8");
        }
    }

    @SuppressLint("JavascriptInterface")
    public void setJsCallbackReceiver(JsCallbackReceiver receiver) {
        addJavascriptInterface(receiver, JS_CALLBACK_HANDLER);
    }

    /**
     * In the library this method is abstract, and each concrete WebView subclass uses one of these
     * two ways. Here a single class picks between them by API level.
     */
    public void execJavaScriptFromString(String javaScript) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(javaScript, null);
        } else {
            loadUrl("javascript:" + javaScript);
        }
    }
}
