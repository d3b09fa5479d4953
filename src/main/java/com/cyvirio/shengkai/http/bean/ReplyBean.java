/*
 * One reply with its author, like count, time and text, parcelled field by field. The
 * three-argument constructor builds a reply locally and stamps create_time in Unix seconds, while
 * the no-argument one leaves every field at its default.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyBean implements Parcelable {
    public String rid;
    public String uid;
    public String headimgurl;
    public String nickname;
    public int liked_num;
    public long create_time;
    public String content;

    /**
     * rid, uid and liked_num stay null, null and 0. create_time is currentTimeMillis / 1000, so
     * 5,999 ms becomes 5.
     */
    public ReplyBean(String nickname, String headimgurl, String content) {
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.content = content;
        this.create_time = System.currentTimeMillis() / 1000;
    }

    public ReplyBean() {      }

    /**
     * Public, unlike the Parcel constructors of the other beans here. It reads in the order
     * writeToParcel writes, so the two must change together.
     */
    public ReplyBean(Parcel in) {
        rid = in.readString();
        uid = in.readString();
        headimgurl = in.readString();
        nickname = in.readString();
        liked_num = in.readInt();
        create_time = in.readLong();
        content = in.readString();
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, an int, a long and a string in declaration order; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(uid);
        dest.writeString(headimgurl);
        dest.writeString(nickname);
        dest.writeInt(liked_num);
        dest.writeLong(create_time);
        dest.writeString(content);
    }
}
