/*
 * Holds one audio book's details, gives its id, price, name and thumb to the purchase screen
 * through IBuyInfo, and flattens itself into a Parcel so an Intent can carry it. The Parcel
 * constructor and writeToParcel form the pair that moves the fields across, in one shared order.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio book's details; passed to BuyActivity as a Parcelable.
 */
public class BookDetailBean implements IBuyInfo, Parcelable {
    public String id;
    public String thumb;
    public String name;
    public String description;
    public String price;
    public int length;
    public String url;

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * constructor.
     */
    public BookDetailBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected BookDetailBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        name = in.readString();
        description = in.readString();
        price = in.readString();
        // length goes through writeInt, so it must be read with readInt at this same place, after
        // the five strings.
        length = in.readInt();
    }

    public static final Creator<BookDetailBean> CREATOR = new Creator<BookDetailBean>() {
        @Override
        public BookDetailBean createFromParcel(Parcel in) {
            return new BookDetailBean(in);
        }

        @Override
        public BookDetailBean[] newArray(int size) {
            return new BookDetailBean[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getThumb() {
        return thumb;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeInt(length);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
