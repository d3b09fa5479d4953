/*
 * Holds one coupon and flattens it into a Parcel so the chosen coupon can travel back in an Intent
 * result. CREATOR rebuilds it with the same field order.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon; the chosen one goes back to BuyActivity as a Parcelable.
 */
public class CouponBean implements Parcelable {
    public String id;
    public String name;
    public String money;
    public String c_money;
    /**
     * e_time is a long and must stay on writeLong and readLong; an int read here would misalign
     * every field after it.
     */
    public long e_time;
    public int fit_type;    // 0 全场 1 课程 2 听书 3 讲座
    public int status;      // 0 未使用

    public CouponBean() {
    }

    /**
     * Read order must match writeToParcel; e_time is a long.
     */
    protected CouponBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        money = in.readString();
        c_money = in.readString();
        e_time = in.readLong();
        fit_type = in.readInt();
        // status is read last, matching the last writeInt in writeToParcel.
        status = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild coupons.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(money);
        dest.writeString(c_money);
        dest.writeLong(e_time);
        dest.writeInt(fit_type);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
