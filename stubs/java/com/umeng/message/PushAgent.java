// Stand-in for Umeng Push (com.umeng.message): push needs the Umeng servers and a device token; only the members this app calls.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 推送代理。没有推送服务器：注册直接成功（设备令牌在本机生成并保存），别名只记在本地
 */
public class PushAgent {
    private static PushAgent sInstance;
    private final Context context;
    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null || (context != null && sInstance.context != context.getApplicationContext())) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * Calls onSuccess at once, on the caller's thread, with a token made and kept on this device;
     * the Umeng SDK registers with its servers and reports the token later.
     */
    public void register(IUmengRegisterCallback callback) {
        String token = getRegistrationId();
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /** 本机设备令牌，第一次调用时生成 */
    public String getRegistrationId() {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void onAppStart() {
    }

    /**
     * Aliases live only in this object's map and are lost on restart; the Umeng SDK binds them on
     * its servers.
     */
    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = alias != null && alias.length() > 0 && type != null && type.length() > 0;
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(type);
                if (set == null) {
                    set = new HashSet<>();
                    aliases.put(type, set);
                }
                set.add(alias);
            }
        }
        if (callback != null) {
            callback.onMessage(ok, ok ? "alias added" : "alias or type is empty");
        }
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean ok = alias != null && alias.length() > 0 && type != null && type.length() > 0;
        if (ok) {
            synchronized (aliases) {
                Set<String> set = aliases.get(type);
                if (set != null) {
                    set.remove(alias);
                }
            }
        }
        if (callback != null) {
            callback.onMessage(ok, ok ? "alias removed" : "alias or type is empty");
        }
    }

    /** 某类型下已登记的别名 */
    public Set<String> getAliases(String type) {
        synchronized (aliases) {
            Set<String> set = aliases.get(type);
            return set == null ? new HashSet<String>() : new HashSet<>(set);
        }
    }
}
