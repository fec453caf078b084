/*
 * Carries room information for a live session: anchor, user and live-stream blocks as nested
 * Parcelable objects, plus several strings and a list of RobotData entries, with every scalar held
 * as a string. Each class here is rebuilt from a Parcel by its protected constructor through its
 * CREATOR and written back by writeToParcel. Both sides must read and write fields in the same
 * order. The outer writeToParcel hands the three nested objects to writeParcelable, so their own
 * writeToParcel and CREATOR decide their layout inside the outer parcel.
 */
package com.selvitec.livelibrary.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Function: 获取房间信息实体类
 */
public class HnLiveRoomInfoBean implements Parcelable {

    /**
     * The three nested objects may be null: writeParcelable records a null and readParcelable
     * returns null for it, so a room without one of these blocks still round-trips.
     */
    private AnchorBean anchor;
    private UserBean user;
    private LiveBean live;
    /**
     * Like every scalar in this class it stays a string, so no number parsing or range check
     * happens here.
     */
    private String notify;
    private String roomData;
    private String liveonlines ;

    public List<RobotData> getRobotData() {
        return robotData;
    }

    public void setRobotData(List<RobotData> robotData) {
        this.robotData = robotData;
    }

    /**
     * Field placement in the source does not affect the parcel layout, which is fixed only by the
     * order of reads and writes below.
     */
    private List<RobotData> robotData;

    public String getNotice() {
        return notice;
    }

    private String notice;

    public String getRecharge_type() {
        return recharge_type;
    }

    private String recharge_type;

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRoomData() {
        return roomData;
    }

    /**
     * This is the class's only constructor, so instances are made only with a Parcel, from this
     * package, a subclass or CREATOR. It reads three parcelables, three strings, the robot list,
     * then notice and recharge_type. A new field needs the same position here and in
     * writeToParcel, or every later value shifts.
     */
    protected HnLiveRoomInfoBean(Parcel in) {
        // Each nested object is read with its own class's loader, which readParcelable uses to
        // locate that nested class's CREATOR from the recorded class name.
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        user = in.readParcelable(UserBean.class.getClassLoader());
        live = in.readParcelable(LiveBean.class.getClassLoader());
        notify = in.readString();
        roomData = in.readString();
        liveonlines = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so robotData can
        // be null after unparceling, not only empty.
        robotData = in.createTypedArrayList(RobotData.CREATOR);
        notice = in.readString();
        recharge_type = in.readString();

    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<HnLiveRoomInfoBean> CREATOR = new Creator<HnLiveRoomInfoBean>() {
        @Override
        public HnLiveRoomInfoBean createFromParcel(Parcel in) {
            return new HnLiveRoomInfoBean(in);
        }

        @Override
        public HnLiveRoomInfoBean[] newArray(int size) {
            return new HnLiveRoomInfoBean[size];
        }
    };

    public void setRoomData(String roomData) {
        this.roomData = roomData;
    }

    public String getLiveonlines() {
        return liveonlines;
    }

    public void setLiveonlines(String liveonlines) {
        this.liveonlines = liveonlines;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on so each nested object is written under the same context
        // as the outer call.
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(live, flags);
        dest.writeString(notify);
        dest.writeString(roomData);
        dest.writeString(liveonlines);
        // writeTypedList writes a length, or -1 for a null list, then each element through
        // RobotData.writeToParcel, matching createTypedArrayList on the read side.
        dest.writeTypedList(robotData);
        dest.writeString(notice);
        dest.writeString(recharge_type);

    }

    /**
     * Anchor profile block of eight strings; is_follow and is_vip stay raw strings here rather
     * than being turned into booleans.
     */
    public static class AnchorBean implements Parcelable {

        private String avatar;
        private String uid;
        private String nick;
        private String total_dot;
        private String is_follow;
        private String level;
        private String gender;
        private String is_vip;

        /**
         * Eight reads in declaration order mirror writeToParcel below, with is_vip last on both
         * sides.
         */
        protected AnchorBean(Parcel in) {
            avatar = in.readString();
            uid = in.readString();
            nick = in.readString();
            total_dot = in.readString();
            is_follow = in.readString();
            level = in.readString();
            gender = in.readString();
            is_vip = in.readString();
        }

        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getTotal_dot() {
            return total_dot;
        }

        public void setTotal_dot(String total_dot) {
            this.total_dot = total_dot;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same eight strings in constructor order. writeString and readString carry
         * null too, so absent values survive a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(uid);
            dest.writeString(nick);
            dest.writeString(total_dot);
            dest.writeString(is_follow);
            dest.writeString(level);
            dest.writeString(gender);
            dest.writeString(is_vip);
        }
    }

    /**
     * User block with VIP expiry, coin, level and three is_ flags, all kept as strings.
     */
    public static class UserBean implements Parcelable {

        private String vip_expire;
        private String coin;
        private String level;
        private String is_field_control;
        private String is_banned_say;
        private String is_inspector;

        public String getIs_inspector() {
            return is_inspector;
        }

        public void setIs_inspector(String is_inspector) {
            this.is_inspector = is_inspector;
        }

        /**
         * The read order is vip_expire, coin, level, is_field_control, is_banned_say,
         * is_inspector, and writeToParcel repeats it exactly.
         */
        protected UserBean(Parcel in) {
            vip_expire = in.readString();
            coin = in.readString();
            level = in.readString();
            is_field_control = in.readString();
            is_banned_say = in.readString();
            is_inspector = in.readString();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        public String getVip_expire() {
            return vip_expire;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_field_control() {
            return is_field_control;
        }

        public void setIs_field_control(String is_field_control) {
            this.is_field_control = is_field_control;
        }

        public String getIs_banned_say() {
            return is_banned_say;
        }

        public void setIs_banned_say(String is_banned_say) {
            this.is_banned_say = is_banned_say;
        }

        public void setVip_expire(String vip_expire) {
            this.vip_expire = vip_expire;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * is_inspector goes last in both methods even though its accessors are declared first in
         * the class.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vip_expire);
            dest.writeString(coin);
            dest.writeString(level);
            dest.writeString(is_field_control);
            dest.writeString(is_banned_say);
            dest.writeString(is_inspector);
        }
    }

    /**
     * Stream settings block with a download URL, two prices, a type, a free time and has_pay, each
     * kept as a string with no parsing here.
     */
    public static class LiveBean implements Parcelable {

        private String down_url;
        private String barrage_price;
        private String live_type;
        private String live_price;
        private String free_time;
        private String has_pay;

        /**
         * Six reads match the six writes in writeToParcel, with has_pay last on both sides.
         */
        protected LiveBean(Parcel in) {
            down_url = in.readString();
            barrage_price = in.readString();
            live_type = in.readString();
            live_price = in.readString();
            free_time = in.readString();
            has_pay = in.readString();

        }

        public static final Creator<LiveBean> CREATOR = new Creator<LiveBean>() {
            @Override
            public LiveBean createFromParcel(Parcel in) {
                return new LiveBean(in);
            }

            @Override
            public LiveBean[] newArray(int size) {
                return new LiveBean[size];
            }
        };

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getBarrage_price() {
            return barrage_price;
        }

        public void setBarrage_price(String barrage_price) {
            this.barrage_price = barrage_price;
        }

        public String getLive_type() {
            return live_type;
        }

        public String getHas_pay() {
            return has_pay;
        }

        public void setHas_pay(String has_pay) {
            this.has_pay = has_pay;
        }

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }

        public String getFree_time() {
            return free_time;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adding a field means appending a write here and a read at the same position in the
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(down_url);
            dest.writeString(barrage_price);
            dest.writeString(live_type);
            dest.writeString(live_price);
            dest.writeString(free_time);
            dest.writeString(has_pay);
        }
    }


    /**
     * One element of the outer robotData list. writeTypedList calls this writeToParcel for each
     * non-null element and writes a marker for null ones, so null elements come back as null.
     */
    public static class RobotData implements Parcelable {
        private String uid;
        private String avatar;
        private String level;
        private String nick;
        private String is_vip;

        /**
         * The field order uid, avatar, level, nick, is_vip differs from AnchorBean's avatar-first
         * order. Each class's reads match only its own writes, so the two cannot share parcel
         * code.
         */
        protected RobotData(Parcel in) {
            uid = in.readString();
            avatar = in.readString();
            level = in.readString();
            nick = in.readString();
            is_vip = in.readString();
        }

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList, so it is what
         * rebuilds each list element.
         */
        public static final Creator<RobotData> CREATOR = new Creator<RobotData>() {
            @Override
            public RobotData createFromParcel(Parcel in) {
                return new RobotData(in);
            }

            @Override
            public RobotData[] newArray(int size) {
                return new RobotData[size];
            }
        };

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The writes mirror the constructor. A mismatch here would misread every later list
         * element and the outer notice and recharge_type read after the list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(avatar);
            dest.writeString(level);
            dest.writeString(nick);
            dest.writeString(is_vip);
        }
    }
}
