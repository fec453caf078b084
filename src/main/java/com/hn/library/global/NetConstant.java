/*
 * Holds the shared network settings: server base URLs, the signing key and source tag for
 * requests, preference and cache key names, numeric result codes, and one mutable login flag.
 * SERVER and the music API URL come from system properties, with built-in defaults. The nested
 * User class names preference keys. Its TOKEN key is read by the statistics activity to decide
 * whether a user is logged in.
 */
package com.hn.library.global;

public class NetConstant {
    //网址请求
    public static final String SERVER = System.getProperty("xyhlive.server", "https://www.live-app.example/app"); // a setting may point it elsewhere
    public static final String SHARE_LIVE_SERVER = "http://www.live-app.example/wap"; // 分享出去看的直播
    //签名
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String SOURCE = "android";
    /**
     * Built from SOURCE when the class loads, so it holds "&source=android". The leading ampersand
     * means it must follow another query parameter.
     */
    public static final String PUBLIC_PARAMS_SOURCE = "&source=" + SOURCE;
    //版本信息
    public static final String PUBLIC_PARAMS_VERSION = "version=";
    //百度音乐接口
    public static final String BAIDU_MUSIC_API = System.getProperty("xyhlive.music", "http://tingapi.ting.baidu.com/");
    //文件上传
    public static final String FILE_UPLOAD_API = "http://www.live-app.example/app/upload/index.php";
    public static final String FILE_SERVER = "http://www.live-app.example/app/upload/";
    //User
    public static final String EVENT_LOGOUT = "login_out";

    /**
     * The name of a user cache file, and the key of the token stored inside it.
     */
    public static final String PX_USER_CACHE_FILE = "px_user_cache_file";
    public static final String PX_USER_CACHE_FILE_TOKEN = "px_user_cache_token";


    // 配置缓存文件相关
    public static final String PX_CONFIG_CACHE_FILE = "px_config_cache_file";
    /**
     * Key names stored inside the config cache file named above.
     */
    public static final String PX_CONFIG_CACHE_IS_FIRST_RUN = "px_config_cache_is_first_run";
    public static final String PX_CONFIG_CACHE_NET_WORK = "px_config_cache_net_work";
    public static final String PX_CONFIG_CACHE_DEVICE_ID = "px_config_cache_device_id";
    public static final String PX_CONFIG_CACHE_DEVICE_MODEL = "px_config_cache_device_model";


    //Http请求响应码 和 异常码
    public static final int REQUEST_CODE_FAILURE = 201;//请求返回失败
    /**
     * These values come from the server's replies. Values 2 to 5 below do not overlap 201 or 403,
     * so all of them can be checked against one int.
     */
    public static final int REQUEST_CODE_LOGIN_ERR = 403;//请求登录失败
    public static final int REQUEST_NET_ERROR = 2;//网络未连接
    public static final int RESPONSE_CODE_ERR = 3;
    public static final int RESPONSE_CODE_TIME_OUT = 4;
    public static final int RESPONSE_CODE_BAD = 5;

    //global
    public static boolean ifHasPerformLogin = false; //为了判断是否要执行登陆操作表

    /**
     * Each key's string value is the same as its field name.
     */
    public static class GlobalConfig {
        public static final String Coin = "Coin";//金币信息
        public static final String Dot = "Dot";//红点
        public static final String Account_Name = "Account_Name";//账号名字
        public static final String Say_level = "Say_level";//发言等级
        public static final String Ree_Viewing_Time = "Ree_Viewing_Time";//红包
    }

    //用户相关
    public static class User {
        // user状态 是否被禁言...
        public static final String UID = "UID";
        /**
         * 获取用户token
         */
        public static final String TOKEN = "TOKEN";//用户token
        public static final String Language = "Language";//语言国际化
        public static final String USER_PORTRAIT = "USER_PORTRAIT";//用户头像
        public static final String SWITCH_LANGUAGE = "SWITCH_LANGUAGE";//切换语言
        public static final String If_AuthLogin = "If_AuthLogin";//是不是授权引导
        /**
         * The key string keeps the misspelling, so readers and writers must share this constant
         * for the stored value to be found.
         */
        public static final String Webscket_Url = "Webscket_Url";//长连接
        public static final String Unread_Count = "Unread_Count";//未读数目
        public static final String User_Forbidden = "User_Forbidden";//判断用户禁言
    }
}
