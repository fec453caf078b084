/*
 * Holds a user profile reply: four strings for IDs, nickname and avatar address, and an int for
 * sex.
 */
package com.selvitec.xyhlive.model.bean;

/** 微信用户信息（/sns/userinfo） */
public class WXUserInfoBean {

    private String openid;
    private String nickname;
    private String unionid;
    private String headimgurl;
    /**
     * An int, unlike the others, so an unset value reads as 0 rather than null; callers cannot
     * tell a missing field from an explicit 0.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
