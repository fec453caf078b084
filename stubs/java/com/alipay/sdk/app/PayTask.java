// Stand-in for the Alipay SDK (com.alipay.sdk): billing needs the Alipay app and servers; only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝支付。没有支付宝：每笔订单都按"用户中途取消"（6001，未付款）回答
 */
public class PayTask {
    /** 收到的订单串，按顺序 */
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** 阻塞直到支付流程结束；返回 resultStatus / result / memo */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.length() == 0) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单参数错误");
            return result;
        }
        orders.add(orderInfo);
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "操作已经取消。");
        return result;
    }

    public String getVersion() {
        return "15.8.17";
    }
}
