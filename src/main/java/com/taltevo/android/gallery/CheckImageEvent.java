package com.taltevo.android.gallery;

/**
 * Posted by the image viewer when an image is checked or unchecked there.
 */
public class CheckImageEvent {

    public int position;

    public CheckImageEvent(int position) {
        this.position = position;
    }
}
