// Stand-in for Umeng Share (com.umeng.socialize): sharing needs the WeChat/QQ apps and Umeng servers; only the members this app calls.
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, SMS, EMAIL, MORE,
    FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST, LINKEDIN, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
