// Stand-in for Umeng Push (com.umeng.message): push needs the Umeng servers and a device token; only the members this app calls.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
