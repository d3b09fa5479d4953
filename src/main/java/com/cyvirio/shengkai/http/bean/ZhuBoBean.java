/*
 * Holds push_url, ifzhubo and qid and passes them between Android components as a Parcelable.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZhuBoBean implements Parcelable {
    public String push_url;
    public int ifzhubo;
    public String qid;

    public ZhuBoBean() {

    }

    /**
     * Reads a string, an int, then a string, matching writeToParcel; both sides must keep this
     * order.
     */
    protected ZhuBoBean(Parcel in) {
        push_url = in.readString();
        ifzhubo = in.readInt();
        qid = in.readString();
    }

    public static final Creator<ZhuBoBean> CREATOR = new Creator<ZhuBoBean>() {
        @Override
        public ZhuBoBean createFromParcel(Parcel in) {
            return new ZhuBoBean(in);
        }

        @Override
        public ZhuBoBean[] newArray(int size) {
            return new ZhuBoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. A null push_url or qid is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(push_url);
        dest.writeInt(ifzhubo);
        dest.writeString(qid);
    }
}
