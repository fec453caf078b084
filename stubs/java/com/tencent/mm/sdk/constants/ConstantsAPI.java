// Stand-in for the WeChat SDK (com.tencent.mm.sdk): sign-in and pay need the WeChat app; only the members this app calls.
package com.tencent.mm.sdk.constants;

/**
 * 请求/回应类型，getType() 的取值
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
