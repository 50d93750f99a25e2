/*
 * Replacement for com.afollestad.material-dialogs (the served 0.9.6.0 needs appcompat-v7, which
 * does not load beside AndroidX): the dialog type button callbacks receive.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * The library builds MaterialDialog from a MaterialDialog.Builder passed to its constructor;
     * this stub has no Builder and takes a Context.
     */
    protected MaterialDialog(Context context) {
        super(context);
    }
}
