/*
 * Bundles a list of PlayListItem with a notesType code, one of the three constants, so it can
 * travel between Android components as a Parcelable. The list is written with writeTypedList and
 * read back with createTypedArrayList using PlayListItem.CREATOR.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlayInfo implements Parcelable {

    public static final int NOTES_TYPE_COURSE = 1; //课程
    public static final int NOTES_TYPE_LISTEN = 2; //听书
    public static final int NOTES_TYPE_LECTURE = 3; //讲座

    public int notesType;
    public ArrayList<PlayListItem> list;
    /**
     * Not written to the Parcel, so a PlayInfo rebuilt from a Parcel has startPlay 0 whatever the
     * sender set.
     */
    public int startPlay = 0;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public PlayInfo(int notesType, ArrayList<PlayListItem> list) {
        this.notesType = notesType;
        this.list = list;
    }

    protected PlayInfo(Parcel in) {
        notesType = in.readInt();
        list = in.createTypedArrayList(PlayListItem.CREATOR);
    }

    public static final Creator<PlayInfo> CREATOR = new Creator<PlayInfo>() {
        @Override
        public PlayInfo createFromParcel(Parcel in) {
            return new PlayInfo(in);
        }

        @Override
        public PlayInfo[] newArray(int size) {
            return new PlayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notesType);
        dest.writeTypedList(list);
    }
}
