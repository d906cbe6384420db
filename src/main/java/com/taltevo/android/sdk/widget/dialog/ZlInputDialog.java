/*
 * Wraps an AlertDialog.Builder around an inflated view that holds one EditText. The constructor
 * fills the field and caps its length. The button setters send clicks back with this wrapper, so a
 * listener can read the typed text through getContent. Set the buttons before show, because the
 * builder applies them only when show creates the dialog.
 */
package com.taltevo.android.sdk.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.taltevo.android.R;

/**
 * A dialog that asks for one line of text.
 */
public class ZlInputDialog {

    public interface OnButtonClickListener {
        void onClick(ZlInputDialog dialog, int which);
    }

    private final AlertDialog.Builder mBuilder;
    private final EditText mInput;
    /**
     * Kept so setDecimalPoint can rebuild the length filter, since setting filters replaces the
     * whole array.
     */
    private final int mMaxLength;

    public ZlInputDialog(Context context, String title, String hint, String content, boolean singleLine,
                         int maxLength, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_zl_input, null);
        mInput = view.findViewById(R.id.input_et);
        mInput.setHint(hint);
        mInput.setText(content);
        mInput.setSingleLine(singleLine);
        mMaxLength = maxLength;
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mBuilder = new AlertDialog.Builder(context).setTitle(title).setView(view).setCancelable(cancelable);
    }

    public void setInputType(int type) {
        mInput.setInputType(type);
    }

    /**
     * With a decimal point, at most two digits may follow it.
     */
    public void setDecimalPoint(boolean decimalPoint) {
        InputFilter length = new InputFilter.LengthFilter(mMaxLength);
        // Every filter on the field is replaced, so the length cap is added again first. Turning
        // decimalPoint off again leaves only that cap.
        mInput.setFilters(!decimalPoint ? new InputFilter[]{length} : new InputFilter[]{length, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // Tests the text as it would read after the edit. For "3.14", typing "1" at the
                // end gives "3.141", with three digits after the point, so returning "" rejects
                // the edit. Returning null keeps it.
                return point >= 0 && result.length() - point - 1 > 2 ? "" : null;
            }
        }});
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        mBuilder.setNegativeButton(text, wrap(listener));
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        mBuilder.setPositiveButton(text, wrap(listener));
    }

    public String getContent() {
        return mInput.getText().toString();
    }

    public void show() {
        mBuilder.show();
    }

    private DialogInterface.OnClickListener wrap(final OnButtonClickListener listener) {
        // A null listener gives the builder a null callback, so the button still appears but calls
        // nothing here.
        if (listener == null) {
            return null;
        }
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(ZlInputDialog.this, which);
            }
        };
    }
}
