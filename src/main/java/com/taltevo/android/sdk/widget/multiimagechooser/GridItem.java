package com.taltevo.android.sdk.widget.multiimagechooser;

/**
 * A cell of the image chooser's grid.
 */
public class GridItem {

    public boolean isChecked;
    public String path;
    public int index;
}
