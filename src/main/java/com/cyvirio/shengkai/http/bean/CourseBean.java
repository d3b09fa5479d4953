/*
 * Holds a course's text, price and counters, serves id, price, name and thumb to the purchase
 * screen through IBuyInfo, and flattens itself into a Parcel so courses can travel between screens
 * in Intents. The Parcel constructor reads back ten strings and then three ints, in exactly the
 * order writeToParcel writes them.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course; passed between screens as a Parcelable.
 */
public class CourseBean implements IBuyInfo, Parcelable {
    public String id;
    public String thumb;
    public String img;
    public String name;
    public String description;
    public String t_name;
    public String t_desc;
    public String price;
    public String teacher;  // html
    public String merits;   // html
    public int node_num;
    public int study_num;
    public int tag;         // 3 新

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit default
     * constructor.
     */
    public CourseBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected CourseBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        img = in.readString();
        name = in.readString();
        description = in.readString();
        t_name = in.readString();
        t_desc = in.readString();
        price = in.readString();
        teacher = in.readString();
        merits = in.readString();
        // The three ints follow all ten strings. A field added to the class must go in at the same
        // place in both methods, or later reads pick up the wrong values.
        node_num = in.readInt();
        study_num = in.readInt();
        tag = in.readInt();
    }

    /**
     * Android reads this public static field by name when it rebuilds a course from a Parcel.
     */
    public static final Creator<CourseBean> CREATOR = new Creator<CourseBean>() {
        @Override
        public CourseBean createFromParcel(Parcel in) {
            return new CourseBean(in);
        }

        @Override
        public CourseBean[] newArray(int size) {
            return new CourseBean[size];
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
        dest.writeString(img);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(t_name);
        dest.writeString(t_desc);
        dest.writeString(price);
        dest.writeString(teacher);
        dest.writeString(merits);
        dest.writeInt(node_num);
        dest.writeInt(study_num);
        dest.writeInt(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
