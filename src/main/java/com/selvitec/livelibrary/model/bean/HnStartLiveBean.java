/*
 * Holds the start-live payload (an anchor record, a live-session record and two strings) and makes
 * all of it Parcelable so it can pass between Android components. The outer writeToParcel writes
 * the two nested objects with writeParcelable, which records each class name, and then writes the
 * two strings. The Parcel constructor reads them back in the same order, loading each nested class
 * with its own class loader. Each nested type writes and reads its String fields in one fixed
 * order, so a field change must go into both the write method and the Parcel constructor at the
 * same position.
 */
package com.selvitec.livelibrary.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of /live/startLive; notify is the room websocket URL, notice the room notice.
 */
public class HnStartLiveBean implements Parcelable {
    /**
     * Either nested record may be null: writeParcelable writes a null marker and readParcelable
     * returns null for it, so a null anchor or live survives the round trip.
     */
    private AnchorBean anchor;
    private LiveBean live;
    private String notice;
    private String notify;

    /**
     * Empty constructor for building the bean field by field; every field starts null.
     */
    public HnStartLiveBean() {
    }

    // reads in writeToParcel order
    protected HnStartLiveBean(Parcel in) {
        // Passing the class's own loader lets readParcelable find AnchorBean by the class name
        // that writeParcelable stored; with a loader that cannot see the class, the read throws
        // BadParcelableException.
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        live = in.readParcelable(LiveBean.class.getClassLoader());
        notice = in.readString();
        notify = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to the nested writeToParcel calls, which do not use them.
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(live, flags);
        dest.writeString(notice);
        dest.writeString(notify);
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up by name; without it,
     * readParcelable and createFromParcel cannot rebuild the object.
     */
    public static final Creator<HnStartLiveBean> CREATOR = new Creator<HnStartLiveBean>() {
        @Override
        public HnStartLiveBean createFromParcel(Parcel in) {
            return new HnStartLiveBean(in);
        }

        @Override
        public HnStartLiveBean[] newArray(int size) {
            return new HnStartLiveBean[size];
        }
    };

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    /** The anchor. */
    public static class AnchorBean implements Parcelable {
        private String uid;
        private String nick;
        private String avatar;
        /**
         * Kept as a String like the other counters; parse it before any arithmetic.
         */
        private String total_dot;
        private String is_vip;
        private String level;

        public AnchorBean() {
        }

        // reads in writeToParcel order
        protected AnchorBean(Parcel in) {
            // The six reads pair one-to-one with the six writes in writeToParcel; dropping or
            // reordering one shifts every later field, so reading nick first would put the uid
            // into nick.
            uid = in.readString();
            nick = in.readString();
            avatar = in.readString();
            total_dot = in.readString();
            is_vip = in.readString();
            level = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(nick);
            dest.writeString(avatar);
            dest.writeString(total_dot);
            dest.writeString(is_vip);
            dest.writeString(level);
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

        public String getTotal_dot() {
            return total_dot;
        }

        public void setTotal_dot(String total_dot) {
            this.total_dot = total_dot;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /** The live session; up_url is the RTMP push URL, live_time the start time (s). */
    public static class LiveBean implements Parcelable {
        private String live_title;
        private String live_cover;
        private String up_url;
        private String is_old;
        /**
         * Start time as a String; convert it with Long.parseLong before computing elapsed time, so
         * a current time of 1000 s minus a live_time of 940 gives 60 s on air.
         */
        private String live_time;
        /**
         * barrage_price and live_price are Strings; parse them before comparing either with a coin
         * balance.
         */
        private String barrage_price;
        private String live_type;
        private String live_price;

        public LiveBean() {
        }

        // reads in writeToParcel order
        protected LiveBean(Parcel in) {
            // The eight reads follow the order of the eight writes in writeToParcel. All fields
            // are Strings, so a wrong order throws no error and just swaps values, for example
            // putting up_url into live_cover.
            live_title = in.readString();
            live_cover = in.readString();
            up_url = in.readString();
            is_old = in.readString();
            live_time = in.readString();
            barrage_price = in.readString();
            live_type = in.readString();
            live_price = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(live_title);
            dest.writeString(live_cover);
            dest.writeString(up_url);
            dest.writeString(is_old);
            dest.writeString(live_time);
            dest.writeString(barrage_price);
            dest.writeString(live_type);
            dest.writeString(live_price);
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

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getLive_cover() {
            return live_cover;
        }

        public void setLive_cover(String live_cover) {
            this.live_cover = live_cover;
        }

        public String getUp_url() {
            return up_url;
        }

        public void setUp_url(String up_url) {
            this.up_url = up_url;
        }

        public String getIs_old() {
            return is_old;
        }

        public void setIs_old(String is_old) {
            this.is_old = is_old;
        }

        public String getLive_time() {
            return live_time;
        }

        public void setLive_time(String live_time) {
            this.live_time = live_time;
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

        public void setLive_type(String live_type) {
            this.live_type = live_type;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }
    }
}
