/*
 * Checks how HnHttpUtils routes replies to a HnResponseHandler. send issues one GET or POST,
 * settles the app driver until a callback records a line, and returns the first recorded call.
 * Parsed replies reach hnSuccess with the model's code. The autoLogin call ends in the context's
 * loginErr. An unknown path, a non-JSON body and an unreachable host each map to one of
 * NetConstant's error codes.
 */
package com.hn.library.http;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import com.hn.library.global.NetConstant;
import com.loopj.android.http.RequestParams;
import com.selvitec.xyhlive.AppDriver;
import com.selvitec.xyhlive.model.HnLoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** How HnHttpUtils hands the stand-in's replies to the app's handlers. */
@RunWith(RobolectricTestRunner.class)
public class HnHttpUtilsTest {
    /**
     * As a field initializer it runs before any request is sent, so the app is already pointed at
     * the server.
     */
    private final StubServer server = AppDriver.startServer();
    private final List<String> calls = new ArrayList<>();

    /** A screen that takes login errors, as HnSplashActivity does. */
    private class Screen extends ContextWrapper implements OnRequestErrCallBack {
        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void loginErr(int errorNo, String hnError) {
            calls.add("loginErr " + errorNo);
        }
    }

    private String send(boolean post, String path, RequestParams params) {
        // Cleared first, so a line left over from the previous call cannot be taken as this call's
        // result.
        calls.clear();
        HnResponseHandler<HnLoginModel> handler = new HnResponseHandler<HnLoginModel>(new Screen(), HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                calls.add("success " + model.getC());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                calls.add("err " + errCode);
            }
        };
        if (post) HnHttpUtils.postRequest(path, params, "test", handler);
        else HnHttpUtils.getRequest(path, params, "test", handler);
        // Stops as soon as any callback records a line. Each settle may take up to 8 seconds, and
        // after 50 rounds with no reply the method returns null.
        for (int i = 0; i < 50 && calls.isEmpty(); i++) new AppDriver().settle();
        return calls.isEmpty() ? null : calls.get(0);
    }

    @Test
    public void repliesReachTheHandlerByTheirCode() {
        RequestParams login = new RequestParams();
        login.put("phone", "13800000001");
        login.put("password", "123456");
        login.put("uniqueid", "device-1");
        assertEquals("success 200", send(true, "/index/login", login));
        login.put("password", "wrong");
        // A wrong password still comes back as a parsed reply with code 201, so it reaches
        // hnSuccess and not hnErr.
        assertEquals("success 201", send(true, "/index/login", login));
        RequestParams auto = new RequestParams();
        auto.put("uid", "10001");
        auto.put("uniqueid", "device-1");
        assertEquals("loginErr " + NetConstant.REQUEST_CODE_LOGIN_ERR, send(true, "/index/autoLogin", auto));
    }

    @Test
    public void failuresGiveTheAppsErrorCodes() {
        assertEquals("err " + NetConstant.RESPONSE_CODE_BAD, send(false, "/no/such/path", null));
        // A full URL: the server answers, but the body cannot be parsed as JSON.
        assertEquals("err " + NetConstant.RESPONSE_CODE_ERR, send(false, server.getBaseUrl() + "/files/not-json.png", null));
        // Nothing accepts connections on port 1 of the loopback, so the request fails before any
        // reply arrives.
        assertEquals("err " + NetConstant.REQUEST_NET_ERROR, send(false, "http://127.0.0.1:1/app/index/login", null));
    }
}
