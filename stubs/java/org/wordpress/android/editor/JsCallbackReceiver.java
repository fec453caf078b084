// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.editor;

import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * 编辑器页面 JS 回调 Java 的入口（nativeCallbackHandler）；只记下最后一次回调
 */
public class JsCallbackReceiver {
    private final EditorFragmentAbstract fragment;
    private String lastCallbackId;
    private String lastParams;

    public JsCallbackReceiver(EditorFragmentAbstract fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void executeCallback(String callbackId, String params) {
        lastCallbackId = callbackId;
        lastParams = params;
        Log.d("JsCallbackReceiver", "callback " + callbackId + " from " + fragment.getClass().getSimpleName());
    }

    public String getLastCallbackId() {
        return lastCallbackId;
    }

    public String getLastParams() {
        return lastParams;
    }
}
