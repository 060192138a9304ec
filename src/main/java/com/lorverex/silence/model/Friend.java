/*
 * Carries one friend (account id, shown name, icon string) and flattens it into a Parcel so it can
 * be put in an Intent as an extra. writeToParcel writes id, displayName, icon in that order, and
 * the Parcel constructor reads them back in the same order. CREATOR is the entry Android uses to
 * rebuild a Friend.
 */
package com.lorverex.silence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A friend: account id, name and icon; travels as an Intent extra.
 */
public class Friend implements Parcelable {
    private String id;
    private String displayName;
    private String icon;

    public Friend() {
    }

    /**
     * Field order here must match writeToParcel, or values land in the wrong fields.
     */
    protected Friend(Parcel in) {
        id = in.readString();
        displayName = in.readString();
        icon = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(icon);
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
}
