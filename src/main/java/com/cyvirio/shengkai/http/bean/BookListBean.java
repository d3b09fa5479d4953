/*
 * Carries one book list's summary fields and can be flattened into a Parcel and rebuilt through
 * CREATOR, which is how lists of it move between screens.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book list; lists of it are passed between screens as Parcelables.
 */
public class BookListBean implements Parcelable {
    public String id;
    public String thumb;
    public String title;
    public String des;
    public int number;
    public String clicks;

    public BookListBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected BookListBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        title = in.readString();
        des = in.readString();
        // number is the only int and sits between des and clicks; moving it in one method but not
        // the other shifts every later read.
        number = in.readInt();
        clicks = in.readString();
    }

    /**
     * Android looks up this public static field by name when it rebuilds the bean from a Parcel.
     */
    public static final Creator<BookListBean> CREATOR = new Creator<BookListBean>() {
        @Override
        public BookListBean createFromParcel(Parcel in) {
            return new BookListBean(in);
        }

        @Override
        public BookListBean[] newArray(int size) {
            return new BookListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
        dest.writeString(title);
        dest.writeString(des);
        dest.writeInt(number);
        dest.writeString(clicks);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
