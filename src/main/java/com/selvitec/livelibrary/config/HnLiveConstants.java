/*
 * Holds string constants shared across the live library: bundle keys for passing data between
 * screens, and the type strings that tag HnLiveEvent and EventBus events. Senders and receivers
 * match only on the string values. Changing one on a single side stops the other side's
 * comparisons from matching without any compile error.
 */
package com.selvitec.livelibrary.config;

/**
 * Constants of the live library.
 */
public class HnLiveConstants {

    /**
     * Bundle keys; same values as com.selvitec.xyhlive.config.HnConstants.Intent (both ends of the private chat).
     */
    public static class Intent {
        /**
         * A value put under one of these keys is found only by a reader using the same string, on
         * either side.
         */
        public static final String DATA = "DATA";
        public static final String Name = "Name";
    }

    /**
     * Types of HnLiveEvent / EventBusBean. Events relayed from a notify-socket message carry that
     * message's "type" value; the others are their own names.
     */
    public static class EventBus {
        // relayed websocket messages (HnWebSocketService1)
        public static final String System_Msg = "system_msg";
        public static final String Send_Pri_Msg = "send_pri_msg";
        public static final String Live_Forbidden = "live_forbidden";
        public static final String Change_Recharge_Type = "change_recharge_type";
        public static final String Pay_Success = "pay_success";
        public static final String Set_Inspector = "set_inspector";
        public static final String Live_Warning = "live_warning";
        /**
         * Relayed types are the socket message's lowercase "type" value, matched exactly as
         * received.
         */
        public static final String User_To_Connect = "user_to_connect";
        /**
         * Receivers compare the value "anchor_to_connect", not the constant's name.
         */
        public static final String Anchor_Accept_Connect = "anchor_to_connect";
        // sent for both cancel_lianmai and cancel_flow
        public static final String Audience_Cancel_Connect_Apply = "cancel_lianmai";
        /**
         * Relayed when an audience member's stream has been mixed in.
         */
        public static final String Audience_Connect_Mix_Flow_Success = "connect_flow";

        // app-internal events
        public static final String Leave_Live_Room = "Leave_Live_Room";
        /**
         * Every internal value contains capitals while each relayed value above is all lowercase,
         * so the two groups cannot collide.
         */
        public static final String Join_To_Room = "Join_To_Room";
        public static final String Follow = "Follow";
        public static final String Close_Dialog = "Close_Dialog";
        public static final String Beauty = "Beauty";
        public static final String Hide_Mask = "Hide_Mask";
        public static final String Show_Mask = "Show_Mask";
        public static final String Clear_Unread = "Clear_Unread";
        public static final String Clear_Unread_Count = "Clear_Unread_Count";
        public static final String Chatting_Uid = "Chatting_Uid";
        public static final String Update_Room_Info = "Update_Room_Info";
        public static final String Show_Buy = "Show_Buy";
        public static final String Countiune_Look = "Countiune_Look";
        public static final String Live_Back = "Live_Back";
        public static final String Click_User_Logo = "Click_User_Logo";
        public static final String Close_Private_Letter_Dialog = "Close_Private_Letter_Dialog";
        public static final String NET_STATUS_NET_SPEED = "NET_STATUS_NET_SPEED";
        public static final String Change_Live = "Change_Live";
        public static final String Gift_Number = "Gift_Number";
        public static final String Big_Gift_Number = "Big_Gift_Number";
        public static final String Scroll_viewPager = "Scroll_viewPager";
        /**
         * Posted by HnGiftListManager.dealGiftList with the full gift list as payload when it has
         * no listener set.
         */
        public static final String Update_User_Coin = "Update_User_Coin";
        public static final String Buy_VIP_Success = "Buy_VIP_Success";
        public static final String Download_Gif_Success = "Download_Gif_Success";
        public static final String Stop_Push_Live = "Stop_Push_Live";
        public static final String Switch_Camera = "Switch_Camera";
        public static final String Opne_GL = "Opne_GL";
        public static final String Push_Live_Success = "Push_Live_Success";
        public static final String Pull_Live_Success = "Pull_Live_Success";
        public static final String Close_Bottom_Dialog = "Close_Bottom_Dialog";
        public static final String Update_Gift_List = "Update_Gift_List";
        public static final String Reset_Data = "Reset_Data";
        public static final String Clear_Activity = "Clear_Activity";
    }
}
