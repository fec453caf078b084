package com.selvitec.xyhlive.config;

/**
 * App-wide constants: Intent extra keys, login pref keys, protocol page types, timings.
 */
public class HnConstants {

    /**
     * Bundle/Intent keys; each value is its own name (web page extras "Title"/"Url"/"Type" are also
     * put as literals elsewhere).
     */
    public static class Intent {
        public static final String DATA = "DATA";
        public static final String Type = "Type";
        public static final String Title = "Title";
        public static final String Url = "Url";
        public static final String Name = "Name";
        public static final String Phone = "Phone";
        public static final String State = "State";
        public static final String Dot = "Dot";
        public static final String Money = "Money";
        public static final String Reason = "Reason";
        public static final String Source = "Source";
        public static final String Target_Info = "Target_Info";
        public static final String Expire = "Expire";
        // also the pref key of the user's nick
        public static final String USER_NAME = "USER_NAME";
    }

    /**
     * Pref keys of the login info; UID is the same "UID" pref read elsewhere.
     */
    public static class LogInfo {
        public static final String UID = "UID";
        public static final String PLATFORMNAME = "PLATFORMNAME";
        public static final String USER_PHONE = "USER_PHONE";
        public static final String USER_PASSWORD = "USER_PASSWORD";
    }

    /**
     * Values of the /index/page "type" param (same names as the h5 pages).
     */
    public static class Protocol {
        public static final String LOGIN_PROTOCOL_TYPE = "login";
        public static final String REGISTER_PROTOCOL_TYPE = "register";
        public static final String ABOUT_XYH = "about";
        public static final String CIVILIZATION_TYPE = "civilization";
        public static final String CONTACT_US_PROTOCOL_TYPE = "contact_us";
        public static final String RECHARGE_PROTOCOL_TYPE = "recharge";
        public static final String RECHARGE_DESC_PROTOCOL_TYPE = "recharge_desc";
        public static final String WITHDRAW_PROTOCOL_TYPE = "withdraw";
    }

    public static class Time {
        // SMS code countdown, ms
        public static final long COUNTDOWN = 60 * 1000L;
    }
}
