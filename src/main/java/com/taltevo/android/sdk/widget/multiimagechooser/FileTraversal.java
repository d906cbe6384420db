/*
 * Carries one folder's list of image paths across a Parcel, so it can travel in an Intent or a
 * Bundle.
 */
package com.taltevo.android.sdk.widget.multiimagechooser;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The image paths of one folder.
 */
public class FileTraversal implements Parcelable {

    public List<String> filecontent = new ArrayList<String>();

    public FileTraversal() {
    }

    protected FileTraversal(Parcel in) {
        // Reads the list back in the same form writeToParcel wrote it, so both sides must change
        // together.
        filecontent = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(filecontent);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        @Override
        public FileTraversal createFromParcel(Parcel in) {
            return new FileTraversal(in);
        }

        @Override
        public FileTraversal[] newArray(int size) {
            return new FileTraversal[size];
        }
    };
}
