/*
 * Holds server endpoint paths for live rooms, private messages, following, gifts and co-host
 * connection. It also has one absolute web address and two mutable static fields for recording
 * state. The paths start with a slash and carry no host, so a caller must prefix them with a base
 * address before use.
 */
package com.selvitec.livelibrary.config;

/*
* 主播url接口
*/
public class HnLiveUrl {

    /**
     * Unlike the other constants, this is a full address with scheme and host, ending in a slash.
     */
    public static final String Web_Url = "http://www.live-app.example/app/h5/index/page/";  //WEB的地址
    public static final String Send_Msg = "/live/sendMsg";   //直播间发言
    public static final String Exit_Msg_Detail = "/msg/quitMessageDetail";   //离开私密聊天界面
    public static final String Set_Baanned_Say = "/live/setBannedSay";   //禁言
    public static final String Set_Field_Control = "/live/setFieldControl";   //设置场控
    public static final String Join_To_Room = "/live/enterRoom";   //进入直播间
    public static final String Pay_Room_Price = "/live/payRoomPrice";   //支付房间费用
    public static final String Get_User_Info = "/live/getUserInfo";   //获取用户信息
    public static final String Change_Live = "/live/changeLive";   //切换直播间
    /**
     * ADDFOLLOW and Change_Follow hold the same path, so both names reach the same endpoint.
     */
    public static final String ADDFOLLOW = "/account/changeFollow";   //添加关注
    public static final String Change_Follow = "/account/changeFollow";//关注主播
    public static final String Anchot_Heart_Beat = "/live/anchorHeartbeat";   //主播心跳
    public static final String Gift_List = "/index/checkVersion";   //礼物列表
    public static final String SEND_GIFT = "/live/sendGift";   //赠送礼物
    public static final String Like = "/live/anchorLike";   //点赞
    public static final String Start_Record_Live = "/live/tapeStart";   //开始录制直播
    //私信
    public static final String PRIVATE_LETTER_LIST = "/msg/getChat";   //聊天会话列表
    public static final String SEND_PRIVATELETTER = "/msg/sendMsg";   //发送私信
    public static final String PRIVATELETTER_DETAIL = "/msg/getMsgDetail";   //聊天记录详情
    public static final String IGNORE_NOTREAD = "/msg/clearUnread";   //清空未读消息
    public static final String DESTORY_MSG = "/msg/removeUserChat";   //清空单个用户的聊天记录

    /**
     * Mutable process-wide state, unlike the final constants above; it starts false and any code
     * can change it.
     */
    public static boolean ifRecordLive = false;
    /**
     * Starts null until assigned; nothing here ties its value to ifRecordLive.
     */
    public static String recordLiveId;

    //连麦
    public static final String applayConnect = "/live/userToConnect";   //用户请求连麦/live/userToConnect
    public static final String cancelConnect = "/live/userCancel";   //用户取消请求连麦/live/userCancel
    public static final String anchorAcceptConnect = "/live/anchorToConnect";   //主播选择用户连麦/live/anchorToConnect
    public static final String mixFlow  ="/live/connectFlow";   //开始连麦推流/live/connectFlow
    public static final String cancelMixFlow  = "/live/userCancelFlow";   //用户下麦/live/userCancelFlow
}
