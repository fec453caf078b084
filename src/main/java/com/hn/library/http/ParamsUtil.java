/*
 * Builds request signatures. getParamsMap splits a query string into a map sorted by key.
 * getEncryptedStr joins the sorted pairs with the key appended and returns the lowercase MD5 hex
 * of that string.
 */
package com.hn.library.http;

import android.text.TextUtils;

import com.hn.library.utils.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序，拼成 k1=v1&k2=v2&key=密钥 后取 MD5（小写）。
 */
public class ParamsUtil {

    /**
     * 把 "a=1&b=2" 形式的串拆成有序的键值表。
     */
    public static Map<String, String> getParamsMap(String query) {
        // The TreeMap keeps keys sorted. Each pair is split at its first '=', so "b=x=y&a" gives
        // {a="", b="x=y"}, and a repeated key keeps its last value.
        Map<String, String> map = new TreeMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            if (i < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    public static String getEncryptedStr(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // Copying into a TreeMap sorts whatever map is passed in, and a "sign" entry is
            // skipped so it is not part of what gets hashed. For example {b=2, a=1, sign=x} with
            // key "k" hashes "a=1&b=2&key=k". Null values and a null key add nothing after their
            // '='.
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if ("sign".equals(e.getKey())) {
                    continue;
                }
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
            }
        }
        sb.append("key=").append(key == null ? "" : key);
        return EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase();
    }
}
