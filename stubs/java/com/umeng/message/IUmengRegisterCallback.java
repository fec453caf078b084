// Stand-in for Umeng Push (com.umeng.message): push needs the Umeng servers and a device token; only the members this app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
