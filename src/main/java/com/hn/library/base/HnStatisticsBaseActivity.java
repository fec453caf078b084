/*
 * Counts how long a logged-in user keeps a subclass screen in the foreground, in milliseconds, and
 * makes one signed server request for each thirty minutes counted. onResume loads the saved total
 * from preferences and starts a one-second Timer. Each tick adds a second under the activity's
 * lock. onPause stops the timer and saves the total, so counting continues across screens and
 * launches. On a failed request the callback adds the thirty minutes back, and the next tick tries
 * again.
 */
package com.hn.library.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hn.library.HnBaseApplication;
import com.hn.library.global.NetConstant;
import com.hn.library.http.ParamsUtil;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnUtils;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统计时间页面的基类
 */
public class HnStatisticsBaseActivity extends BaseActivity {
    private Timer timer;
    private MyTimerTask myTimerTask;
    /**
     * Milliseconds counted toward the next request. The timer thread, the UI thread and the OkHttp
     * callback all change it while holding the activity's monitor.
     */
    private long stayTimeLength;
    private OkHttpClient mOkHttpClient;

    @Override
    protected void onResume() {
        super.onResume();
        // Only a non-empty token starts counting, so logged-out time is neither counted nor saved.
        String token = HnPrefUtils.getString(NetConstant.User.TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            stayTimeLength = HnPrefUtils.getLong("stay_time", 0);
            timer = new Timer();
            myTimerTask = new MyTimerTask();
            // With no delay, the first tick runs at once, so every resume adds one second straight
            // away.
            timer.schedule(myTimerTask, 0, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same lock as the tick, so a tick cannot change the total between stopping and
        // saving.
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
            }
            if (myTimerTask != null) {
                myTimerTask.cancel();
                // Clearing the field makes a tick that is already waiting on the lock fail the
                // identity check and add nothing.
                myTimerTask = null;
            }
            String token = HnPrefUtils.getString(NetConstant.User.TOKEN, "");
            if (!TextUtils.isEmpty(token)) {
                // Saved so the next onResume, on this or any other subclass, picks up the same
                // total.
                HnPrefUtils.setLong("stay_time", stayTimeLength);
            }
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {

    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            synchronized (HnStatisticsBaseActivity.this) {
                // Ignores ticks from a task that onPause has cancelled or that a later resume has
                // replaced.
                if (myTimerTask != this) {
                    return;
                }
                // 累计满半小时后请求一次抽卡机会
                if (stayTimeLength >= 1800000L) {
                    // For example, a saved 1799000 becomes 1800000 on the next tick. The tick
                    // after that sees the threshold, resets the total to 0 and sends the request.
                    stayTimeLength = 0;
                    getMidAutumnCard();
                } else {
                    stayTimeLength = stayTimeLength + 1000;
                }
            }
        }
    }

    /**
     * 请求OKHttp去得到抽卡机会
     */
    private void getMidAutumnCard() {
        String token = HnPrefUtils.getString(NetConstant.User.TOKEN, "");
        RequestParams requestParams = new RequestParams();
        requestParams.put("version", "" + HnUtils.getVersionName(HnBaseApplication.getContext()));
        // The signature is computed over the parameter map parsed from the version query string,
        // and the same value is sent as "sign".
        String encryptedStr = ParamsUtil.getEncryptedStr(ParamsUtil.getParamsMap(requestParams.toString()), "YOUR_SIGN_KEY");
        mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .addHeader("authorization", token)
                .post(RequestBody.create(null, ""))
                .url(NetConstant.SERVER + "/activity/watchtime?version=" + HnUtils.getVersionName(HnBaseApplication.getContext()) + "&sign=" + encryptedStr)
                .build();
        if (!TextUtils.isEmpty(token)) {
            mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    synchronized (HnStatisticsBaseActivity.this) {
                        // The total was reset when the request was made. Adding thirty minutes
                        // back lets the next tick retry, and saving keeps the owed time even if
                        // the activity has already paused.
                        stayTimeLength = stayTimeLength + 1800000L;
                        HnPrefUtils.setLong("stay_time", stayTimeLength);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    System.out.println("response:" + response.body().string());
                    Log.i("TAG", "---------当前时间:" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())) + "------获得1次抽卡机会");
                }
            });
        }
    }
}
