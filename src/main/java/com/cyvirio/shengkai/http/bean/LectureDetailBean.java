/*
 * Holds a lecture's details as public fields, exposes id, price, name and thumb through IBuyInfo,
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same fourteen fields in the same order, so the two must change together.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The IBuyInfo getters return the matching fields directly, so a field that was never set comes
 * back as null.
 */
public class LectureDetailBean implements IBuyInfo, Parcelable {
    public String id;
    public String img;
    public String thumb;
    public String name;
    public String url;
    public String merits;
    public String price;
    public String des;
    public long length;
    public String description;
    public String content;
    public int study_num;
    public String jindu;
    public int study_time;

    public LectureDetailBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes: eleven strings, one long and two ints,
     * interleaved. Reordering either side shifts every later value into the wrong field.
     */
    protected LectureDetailBean(Parcel in) {
        id = in.readString();
        img = in.readString();
        thumb = in.readString();
        name = in.readString();
        url = in.readString();
        merits = in.readString();
        price = in.readString();
        des = in.readString();
        length = in.readLong();
        description = in.readString();
        content = in.readString();
        study_num = in.readInt();
        jindu = in.readString();
        study_time = in.readInt();
    }

    /**
     * Parcel rebuilds instances through this; Android looks up the static field named CREATOR on
     * any Parcelable.
     */
    public static final Creator<LectureDetailBean> CREATOR = new Creator<LectureDetailBean>() {
        @Override
        public LectureDetailBean createFromParcel(Parcel in) {
            return new LectureDetailBean(in);
        }

        @Override
        public LectureDetailBean[] newArray(int size) {
            return new LectureDetailBean[size];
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

    /**
     * flags is ignored and every field is written. A null string written with writeString is read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
        dest.writeString(thumb);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(merits);
        dest.writeString(price);
        dest.writeString(des);
        dest.writeLong(length);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeInt(study_num);
        dest.writeString(jindu);
        dest.writeInt(study_time);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
