/*
 * Carries one key string and implements Parcelable so it can travel between Android components;
 * writeToParcel and the Parcel constructor must write and read fields in the same order.
 */
package com.selvitec.xyhlive.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 注册第一步返回 */
public class HnRegisterFirstStepBean implements Parcelable {

    private String key;

    public HnRegisterFirstStepBean() {
    }

    protected HnRegisterFirstStepBean(Parcel in) {
        key = in.readString();
    }

    /**
     * Must be a static field named CREATOR; Android looks it up by that name to rebuild the object
     * from a Parcel.
     */
    public static final Creator<HnRegisterFirstStepBean> CREATOR = new Creator<HnRegisterFirstStepBean>() {
        @Override
        public HnRegisterFirstStepBean createFromParcel(Parcel in) {
            return new HnRegisterFirstStepBean(in);
        }

        @Override
        public HnRegisterFirstStepBean[] newArray(int size) {
            return new HnRegisterFirstStepBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
