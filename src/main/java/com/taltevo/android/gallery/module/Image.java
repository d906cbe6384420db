/*
 * A Parcelable carrying one image's file path, checked flag and checked number between screens;
 * the Parcel constructor must read in exactly the order writeToParcel writes: string, byte, int.
 */
package com.taltevo.android.gallery.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of the chooser: its path, whether it is checked and its number among the checked.
 */
public class Image implements Parcelable {

    public String urlPath;
    public boolean isChecked;
    /**
     * 1-based number among checked images; a new Image starts at 0 and ImageViewerActivity sets
     * Integer.MIN_VALUE on uncheck.
     */
    public int index;

    public Image() {
    }

    protected Image(Parcel in) {
        urlPath = in.readString();
        isChecked = in.readByte() != 0;
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(urlPath);
        // The boolean travels as a byte, 1 or 0, and is read back as true when nonzero.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
