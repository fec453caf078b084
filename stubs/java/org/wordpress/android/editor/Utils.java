// Stand-in for the WordPress Android editor (org.wordpress.android.editor): a WebView renderer whose JS does not run under Robolectric; only the members this app calls.
package org.wordpress.android.editor;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class Utils {
    private Utils() {
    }

    /** 读取 assets 下的文件，失败返回 null */
    public static String getHtmlFromFile(Activity activity, String fileName) {
        InputStream in = null;
        try {
            in = activity.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e("EditorUtils", "Unable to load " + fileName + ": " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 转义单双引号，便于放进 JS 字符串 */
    public static String escapeQuotes(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("'", "\\'").replace("\"", "\\\"");
    }
}
