/*
 * Holds the account reply: a token string beside an inner account record. Only the inner record
 * implements Parcelable, so it alone can be put in an Intent or Bundle; the outer wrapper cannot.
 * The record writes and reads its fourteen string fields through the Parcel in one fixed order,
 * and the two sequences must stay aligned field for field.
 */
package com.selvitec.xyhlive.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 我的账号信息（/account/getAccount） */
public class HnUserInfoBean {

    /**
     * Kept on the outer class, so it is lost when only the inner record is passed through a
     * Parcel.
     */
    private String token;
    private AccountInfoBean account_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountInfoBean getAccount_info() {
        return account_info;
    }

    public void setAccount_info(AccountInfoBean account_info) {
        this.account_info = account_info;
    }

    public static class AccountInfoBean implements Parcelable {

        private String uid;
        private String nick;
        private String avatar;
        private String gender;
        private String level;
        private String live_level;
        private String intro;
        private String follow;
        private String followed;
        /**
         * dot and coin are kept as strings; any arithmetic on them needs a parse first.
         */
        private String dot;
        private String coin;
        private String vip_expire;
        private String auth;
        private String is_extend;

        /**
         * Keeps plain construction available, since declaring the Parcel constructor removes the
         * default one.
         */
        public AccountInfoBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel writes; a Parcel carries no field names,
         * so a swapped or missing read shifts every later value into the wrong field, e.g.
         * dropping the level read would put live_level's text into level.
         */
        protected AccountInfoBean(Parcel in) {
            uid = in.readString();
            nick = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readString();
            live_level = in.readString();
            intro = in.readString();
            follow = in.readString();
            followed = in.readString();
            dot = in.readString();
            coin = in.readString();
            vip_expire = in.readString();
            auth = in.readString();
            is_extend = in.readString();
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR; the framework calls
         * it to rebuild single records and arrays of records from a Parcel.
         */
        public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
            @Override
            public AccountInfoBean createFromParcel(Parcel in) {
                return new AccountInfoBean(in);
            }

            @Override
            public AccountInfoBean[] newArray(int size) {
                // Returns an array of nulls of the requested size; the framework fills the slots.
                return new AccountInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because the record holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format: a new field must be added at the same position here
            // and in the Parcel constructor. Null strings are written as null and read back as
            // null.
            dest.writeString(uid);
            dest.writeString(nick);
            dest.writeString(avatar);
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeString(live_level);
            dest.writeString(intro);
            dest.writeString(follow);
            dest.writeString(followed);
            dest.writeString(dot);
            dest.writeString(coin);
            dest.writeString(vip_expire);
            dest.writeString(auth);
            dest.writeString(is_extend);
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLive_level() {
            return live_level;
        }

        public void setLive_level(String live_level) {
            this.live_level = live_level;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public String getDot() {
            return dot;
        }

        public void setDot(String dot) {
            this.dot = dot;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getVip_expire() {
            return vip_expire;
        }

        public void setVip_expire(String vip_expire) {
            this.vip_expire = vip_expire;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getIs_extend() {
            return is_extend;
        }

        public void setIs_extend(String is_extend) {
            this.is_extend = is_extend;
        }
    }
}
