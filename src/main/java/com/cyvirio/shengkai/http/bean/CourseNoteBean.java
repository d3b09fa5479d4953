/*
 * Holds one note, its author and its replies, and flattens the whole tree into a Parcel. The
 * scalar fields go first, then the reply list, which is written and rebuilt through ReplyBean's
 * own CREATOR, so ReplyBean must stay Parcelable.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A note with its replies; passed to ReplyListActivity as a Parcelable.
 */
public class CourseNoteBean implements Parcelable {
    public String nid;
    public String uid;
    public String headimgurl;
    public String nickname;
    public String content;
    public long create_time;
    public ArrayList<ReplyBean> reply;

    public CourseNoteBean() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected CourseNoteBean(Parcel in) {
        nid = in.readString();
        uid = in.readString();
        headimgurl = in.readString();
        nickname = in.readString();
        content = in.readString();
        // create_time is a long, so it pairs with writeLong.
        create_time = in.readLong();
        // createTypedArrayList rebuilds each reply with ReplyBean.CREATOR and gives back null when
        // writeTypedList was handed a null list, so reply may be null after a round trip.
        reply = in.createTypedArrayList(ReplyBean.CREATOR);
    }

    public static final Creator<CourseNoteBean> CREATOR = new Creator<CourseNoteBean>() {
        @Override
        public CourseNoteBean createFromParcel(Parcel in) {
            return new CourseNoteBean(in);
        }

        @Override
        public CourseNoteBean[] newArray(int size) {
            return new CourseNoteBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nid);
        dest.writeString(uid);
        dest.writeString(headimgurl);
        dest.writeString(nickname);
        dest.writeString(content);
        dest.writeLong(create_time);
        dest.writeTypedList(reply);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
