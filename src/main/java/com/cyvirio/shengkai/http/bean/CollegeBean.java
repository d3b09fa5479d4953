/*
 * Holds one college's names and images and flattens them into a Parcel in a fixed order, so an
 * Intent can carry the bean and CREATOR can rebuild it on the other side.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A college; passed to CollegeActivity as a Parcelable.
 */
public class CollegeBean implements Parcelable {
    public String id;
    public String name;
    public String shortname;
    public String thumb;
    public String img;

    /**
     * Declared because the Parcel constructor would otherwise remove the implicit no-argument
     * constructor.
     */
    public CollegeBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected CollegeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        shortname = in.readString();
        thumb = in.readString();
        img = in.readString();
    }

    public static final Creator<CollegeBean> CREATOR = new Creator<CollegeBean>() {
        @Override
        public CollegeBean createFromParcel(Parcel in) {
            return new CollegeBean(in);
        }

        @Override
        public CollegeBean[] newArray(int size) {
            return new CollegeBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(shortname);
        dest.writeString(thumb);
        dest.writeString(img);
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
