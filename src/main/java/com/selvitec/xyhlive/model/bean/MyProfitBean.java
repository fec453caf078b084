/*
 * Holds earnings and withdrawal account details as six strings and is Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor move the fields in the same
 * fixed order, from dot to is_dot_frozen. A field added later must go into both methods at the
 * same position. The public no-arg constructor leaves every field null.
 */
package com.selvitec.xyhlive.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyProfitBean implements Parcelable {


    /**
     * dot : 0.00
     * withdraw_rate : 1
     * money : 0.00
     * ali_account :
     * ali_real_name :
     */

    private String dot;
    private String withdraw_rate;
    private String money;
    private String ali_account;
    private String ali_real_name;
    /**
     * Absent from the sample payload, so it stays null when nothing sets it; a null string still
     * passes through the parcel and comes back as null.
     */
    private String is_dot_frozen;

    /**
     * An empty constructor alongside the Parcel one, for code that builds the object and fills it
     * field by field.
     */
    public MyProfitBean() {

    }

    protected MyProfitBean(Parcel in) {
        dot = in.readString();
        withdraw_rate = in.readString();
        money = in.readString();
        ali_account = in.readString();
        ali_real_name = in.readString();
        // Read last because writeToParcel writes it last; reading it any earlier would shift each
        // later string by one slot.
        is_dot_frozen = in.readString();
    }

    public static final Creator<MyProfitBean> CREATOR = new Creator<MyProfitBean>() {
        @Override
        public MyProfitBean createFromParcel(Parcel in) {
            return new MyProfitBean(in);
        }

        @Override
        public MyProfitBean[] newArray(int size) {
            return new MyProfitBean[size];
        }
    };

    public String getDot() {
        return dot;
    }

    public String getIs_dot_frozen() {
        return is_dot_frozen;
    }

    public void setIs_dot_frozen(String is_dot_frozen) {
        this.is_dot_frozen = is_dot_frozen;
    }

    public void setDot(String dot) {
        this.dot = dot;
    }

    public String getWithdraw_rate() {
        return withdraw_rate;
    }

    public void setWithdraw_rate(String withdraw_rate) {
        this.withdraw_rate = withdraw_rate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAli_account() {
        return ali_account;
    }

    public void setAli_account(String ali_account) {
        this.ali_account = ali_account;
    }

    public String getAli_real_name() {
        return ali_real_name;
    }

    public void setAli_real_name(String ali_real_name) {
        this.ali_real_name = ali_real_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dot);
        dest.writeString(withdraw_rate);
        dest.writeString(money);
        dest.writeString(ali_account);
        dest.writeString(ali_real_name);
        dest.writeString(is_dot_frozen);
    }
}
