/*
 * Parcelable child list entry holding a display name and the position reported when the entry is
 * tapped. The parcel constructor reads name then childPosition, the same order writeToParcel
 * writes them. Changing one order without the other would misread parcels.
 */
package com.cyvirio.shengkai.myview.expandablelist;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildText implements Parcelable {
    private String name;
    /**
     * Leaves childPosition at 0.
     */
    public ChildText(String name) {
        this.name = name;
    }

    public int childPosition;

    public ChildText(String name, int index) {
        this.name = name;
        this.childPosition = index;
    }

    public String getName() {
        return name;
    }

    protected ChildText(Parcel in) {
        name = in.readString();
        childPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(childPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChildText> CREATOR = new Creator<ChildText>() {
        @Override
        public ChildText createFromParcel(Parcel in) {
            return new ChildText(in);
        }

        @Override
        public ChildText[] newArray(int size) {
            return new ChildText[size];
        }
    };
}
