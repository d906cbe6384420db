/*
 * An image view that swaps between an on and an off check drawable; setChecked keeps no state, so
 * callers track the flag.
 */
package com.taltevo.android.gallery.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.taltevo.android.R;

/**
 * A round check mark: filled when checked.
 */
public class CheckRadioView extends AppCompatImageView {

    public CheckRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows the off drawable until a caller sets it.
        setChecked(false);
    }

    public void setChecked(boolean enable) {
        setImageResource(enable ? R.drawable.ic_check_radio_on : R.drawable.ic_check_radio_off);
    }
}
