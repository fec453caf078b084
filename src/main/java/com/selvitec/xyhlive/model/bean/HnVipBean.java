package com.selvitec.xyhlive.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds VIP plan data, an expiry string plus a list of plans, and is Parcelable so it can pass
 * between Android components. writeToParcel writes expire and then the typed list. The Parcel
 * constructor reads them back in that same order and uses VipListBean.CREATOR to rebuild each
 * plan. Each plan likewise writes and reads id, coin and vip_month in one fixed order.
 */
public class HnVipBean implements Parcelable {


    /**
     * expire : 2018-09-06
     * vip_list : [{"id":"1","vip_month":"3","coin":"4599"},{"id":"2","vip_month":"6","coin":"7501"},{"id":"3","vip_month":"12","coin":"9999"}]
     */

    private String expire;
    private List<VipListBean> vip_list;

    /**
     * The read order must mirror writeToParcel exactly; swapping these two reads would put the
     * list data where a string is expected and break the round trip.
     */
    protected HnVipBean(Parcel in) {
        expire = in.readString();
        vip_list = in.createTypedArrayList(VipListBean.CREATOR);
    }

    /**
     * Rebuilds instances through the protected constructor; newArray only allocates an array of
     * nulls for the caller to fill.
     */
    public static final Creator<HnVipBean> CREATOR = new Creator<HnVipBean>() {
        @Override
        public HnVipBean createFromParcel(Parcel in) {
            return new HnVipBean(in);
        }

        @Override
        public HnVipBean[] newArray(int size) {
            return new HnVipBean[size];
        }
    };

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expire);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so a null vip_list survives the round trip.
        dest.writeTypedList(vip_list);
    }

    public static class VipListBean implements Parcelable {
        /**
         * id : 1
         * vip_month : 3
         * coin : 4599
         */

        private String id;
        private String vip_month;
        private String coin;

        /**
         * Reads coin before vip_month to match writeToParcel below, not the order the fields are
         * declared in; the two methods must change together.
         */
        protected VipListBean(Parcel in) {
            id = in.readString();
            coin = in.readString();
            vip_month = in.readString();
        }

        public static final Creator<VipListBean> CREATOR = new Creator<VipListBean>() {
            @Override
            public VipListBean createFromParcel(Parcel in) {
                return new VipListBean(in);
            }

            @Override
            public VipListBean[] newArray(int size) {
                return new VipListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVip_month() {
            return vip_month;
        }

        public void setVip_month(String vip_month) {
            this.vip_month = vip_month;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(coin);
            dest.writeString(vip_month);
        }
    }
}
