/*
 * Carries one shelf book (title, shown name, file path) as three strings and flattens it into a
 * Parcel so it can pass between Android components. writeToParcel writes the fields in the order
 * title, displayName, path, and the Parcel constructor reads them back in that same order. CREATOR
 * is the entry Android uses to rebuild instances.
 */
package com.lorverex.silence.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book on the shelf: its file and the name shown.
 */
public class Book implements Parcelable {
    private String title;
    private String displayName;
    private String path;

    public Book() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; reordering either side
     * would swap fields.
     */
    protected Book(Parcel in) {
        title = in.readString();
        displayName = in.readString();
        path = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(path);
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
}
