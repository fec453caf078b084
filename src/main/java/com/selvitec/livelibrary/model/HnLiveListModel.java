/*
 * Carries a list of live rooms and the index to open between Android components as a Parcelable.
 * The outer object writes pos and then the list with writeTypedList, and each room writes its
 * three strings in a fixed order. The matching Parcel constructors read back in that same order,
 * so any new field must be written and read at the same position in both. The nested room type
 * supplies the CREATOR that createTypedArrayList needs to rebuild the list.
 */
package com.selvitec.livelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Rooms handed to the audience activity (swipe between them); pos is the one to open.
 */
public class HnLiveListModel implements Parcelable {
    /**
     * Index into list; nothing here checks it against the list size, so a reader must bound it
     * before calling get(pos). With the no-arg constructor it starts at 0.
     */
    private int pos;
    private List<LiveListBean> list;

    public HnLiveListModel() {
    }

    // reads in writeToParcel order
    protected HnLiveListModel(Parcel in) {
        pos = in.readInt();
        // createTypedArrayList builds a new ArrayList of new LiveListBean objects through
        // LiveListBean.CREATOR; a list written as null comes back as null.
        list = in.createTypedArrayList(LiveListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pos);
        dest.writeTypedList(list);
    }

    public static final Creator<HnLiveListModel> CREATOR = new Creator<HnLiveListModel>() {
        @Override
        public HnLiveListModel createFromParcel(Parcel in) {
            return new HnLiveListModel(in);
        }

        @Override
        public HnLiveListModel[] newArray(int size) {
            return new HnLiveListModel[size];
        }
    };

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public List<LiveListBean> getList() {
        return list;
    }

    public void setList(List<LiveListBean> list) {
        this.list = list;
    }

    /** One room: its stream URL, anchor uid and avatar. */
    public static class LiveListBean implements Parcelable {
        private String down_url;
        private String uid;
        private String avator;

        /**
         * Arguments go in the order stream URL, uid, avatar, the same order as the parcel; all
         * three are Strings, so a call with swapped arguments still compiles.
         */
        public LiveListBean(String down_url, String uid, String avator) {
            this.down_url = down_url;
            this.uid = uid;
            this.avator = avator;
        }

        public LiveListBean() {
        }

        // reads in writeToParcel order
        protected LiveListBean(Parcel in) {
            // A null written by writeString comes back as null here, so unset fields survive the
            // round trip.
            down_url = in.readString();
            uid = in.readString();
            avator = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(down_url);
            dest.writeString(uid);
            dest.writeString(avator);
        }

        public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
            @Override
            public LiveListBean createFromParcel(Parcel in) {
                return new LiveListBean(in);
            }

            @Override
            public LiveListBean[] newArray(int size) {
                return new LiveListBean[size];
            }
        };

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }
    }
}
