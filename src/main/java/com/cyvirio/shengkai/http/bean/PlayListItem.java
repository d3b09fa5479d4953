/*
 * One playable entry with id, url, img, title, length and startTime, parcelled so that PlayInfo
 * can carry a list of them. The six-argument constructor chains to the five-argument one and then
 * overrides startTime.
 */
package com.cyvirio.shengkai.http.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PlayListItem implements Parcelable {

    private static final String TAG = PlayListItem.class.getSimpleName();

    public String id;
    public String url;
    public String img;
    public String title;
    public int length;
    public int startTime;


    private PlayListItem() {
        Log.e(TAG, "PlayListItem: " + url);

    }

    /**
     * The five-argument constructor sets startTime to 0, which this one then overwrites; passing
     * startTime 30 leaves 30.
     */
    public PlayListItem(String id, String img, String url, String title, int length, int startTime) {
        this(id, img, url, title, length);
        this.startTime = startTime;
    }

    /**
     * The parameter order here (id, img, url, ...) differs from the Parcel order (id, url, img,
     * ...). Only the two Parcel methods must match each other.
     */
    public PlayListItem(String id, String img, String url, String title, int length) {
        this.id = id;
        this.img = img;
        this.url = url;
        this.title = title;
        this.length = length;
        this.startTime = 0;
    }

    /**
     * Reads id, url, img, title, length and startTime, the same order writeToParcel writes.
     * Swapping url and img here would silently exchange the two strings.
     */
    protected PlayListItem(Parcel in) {
        id = in.readString();
        url = in.readString();
        img = in.readString();
        title = in.readString();
        length = in.readInt();
        startTime = in.readInt();
    }

    public static final Creator<PlayListItem> CREATOR = new Creator<PlayListItem>() {
        @Override
        public PlayListItem createFromParcel(Parcel in) {
            return new PlayListItem(in);
        }

        @Override
        public PlayListItem[] newArray(int size) {
            return new PlayListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written; the Parcel constructor must read them in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(img);
        dest.writeString(title);
        dest.writeInt(length);
        dest.writeInt(startTime);
    }
}
