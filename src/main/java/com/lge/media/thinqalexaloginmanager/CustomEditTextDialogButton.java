/*
 * Pairs a button label with the listener that receives the dialog and the typed text; that
 * listener's onClick may throw IOException.
 */
package com.lge.media.thinqalexaloginmanager;

import android.content.DialogInterface;

import java.io.IOException;

public class CustomEditTextDialogButton {

    public final String theText;
    public final OnClickListener clickListener;

    public CustomEditTextDialogButton(String theText, OnClickListener clickListener) {
        this.theText = theText;
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialog, String text) throws IOException;
    }
}
