/*
 * Holds a type code plus three integer levels and lets them travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, and CREATOR
 * relies on that order to rebuild the object.
 */
package com.selvitec.livelibrary.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美颜预设bean
 */

public class HnBeautyBean implements Parcelable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int beautyLevel;

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public void setBeautyLevel(int beautyLevel) {
        this.beautyLevel = beautyLevel;
    }

    private int ruddyLevel;

    public int getRuddyLevel() {
        return ruddyLevel;
    }

    public void setRuddyLevel(int ruddyLevel) {
        this.ruddyLevel = ruddyLevel;
    }

    private int whiteningLevel;

    public int getWhiteningLevel() {
        return whiteningLevel;
    }

    public void setWhiteningLevel(int whiteningLevel) {
        this.whiteningLevel = whiteningLevel;
    }

    public HnBeautyBean() {
    }

    /**
     * The arguments come in the order type, beauty, whitening, ruddy, which differs from the field
     * declaration order, so positional calls must follow this signature.
     */
    public HnBeautyBean(int type, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.type = type;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
    }

    /**
     * Reads the four ints in exactly the order writeToParcel writes them. Because whitening and
     * ruddy are both plain ints, swapping two lines would silently exchange their values.
     */
    protected HnBeautyBean(Parcel in) {
        type = in.readInt();
        beautyLevel = in.readInt();
        whiteningLevel = in.readInt();
        ruddyLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(beautyLevel);
        dest.writeInt(whiteningLevel);
        dest.writeInt(ruddyLevel);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HnBeautyBean> CREATOR = new Creator<HnBeautyBean>() {
        @Override
        public HnBeautyBean createFromParcel(Parcel in) {
            return new HnBeautyBean(in);
        }

        @Override
        public HnBeautyBean[] newArray(int size) {
            return new HnBeautyBean[size];
        }
    };

    @Override
    public String toString() {
        return "HnBeautyBean{" +
                "type=" + type +
                ", beautyLevel=" + beautyLevel +
                ", whiteningLevel=" + whiteningLevel +
                ", ruddyLevel=" + ruddyLevel +
                '}';
    }
}
