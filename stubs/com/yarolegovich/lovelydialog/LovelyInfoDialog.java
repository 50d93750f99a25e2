/*
 * Replacement for com.yarolegovich:lovely-dialog (not served): an info dialog with a coloured top
 * (icon, top title), title, message, optional "Don't show again" box and an OK button.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

public class LovelyInfoDialog {
    private static final String PREFS = "ld_dont_show";
    private final Context context;
    private final int theme;
    private int topColor = Color.DKGRAY;
    private int topTitleColor = Color.WHITE;
    private int confirmColor;
    private int icon;
    private int dontShowId = -1;
    private CharSequence topTitle;
    private CharSequence title;
    private CharSequence message;
    private boolean checked;

    public LovelyInfoDialog(Context context) {
        this(context, 0);
    }

    public LovelyInfoDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        confirmColor = topColor;
    }

    public LovelyInfoDialog setTopColorRes(int res) {
        topColor = confirmColor = ContextCompat.getColor(context, res);
        return this;
    }

    public LovelyInfoDialog setIcon(int res) {
        icon = res;
        return this;
    }

    public LovelyInfoDialog setTopTitle(CharSequence text) {
        topTitle = text;
        return this;
    }

    public LovelyInfoDialog setTopTitleColor(int color) {
        topTitleColor = color;
        return this;
    }

    public LovelyInfoDialog setTitle(int res) {
        title = context.getString(res);
        return this;
    }

    public LovelyInfoDialog setMessage(int res) {
        message = context.getString(res);
        return this;
    }

    public LovelyInfoDialog setMessage(CharSequence text) {
        message = text;
        return this;
    }

    public LovelyInfoDialog setConfirmButtonColor(int color) {
        confirmColor = color;
        return this;
    }

    /** Takes the callers' state handler; this replacement keeps no state across recreation. */
    public LovelyInfoDialog setInstanceStateHandler(int id, LovelySaveStateHandler handler) {
        return this;
    }

    /** Shows a "Don't show again" box; OK stores its state for this id. */
    public LovelyInfoDialog setNotShowAgainOptionEnabled(int dialogId) {
        dontShowId = dialogId;
        return this;
    }

    public LovelyInfoDialog setNotShowAgainOptionChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** Takes the callers' saved state; nothing is kept in it (see setInstanceStateHandler). */
    public LovelyInfoDialog setSavedInstanceState(Bundle saved) {
        return this;
    }

    /** Builds the dialog; shows it unless "don't show again" was stored for its id. */
    public Dialog show() {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final Dialog dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setGravity(Gravity.CENTER);
        top.setBackgroundColor(topColor);
        top.setPadding(pad, pad, pad, pad);
        if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            top.addView(image);
        }
        if (topTitle != null) {
            top.addView(text(topTitle, topTitleColor, Typeface.BOLD));
        }
        root.addView(top);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            body.addView(text(title, Color.BLACK, Typeface.BOLD));
        }
        if (message != null) {
            body.addView(text(message, Color.DKGRAY, Typeface.NORMAL));
        }
        final CheckBox box = new CheckBox(context);
        box.setText("Don't show again");
        box.setChecked(checked);
        if (dontShowId != -1) {
            body.addView(box);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setTextColor(confirmColor);
        ok.setBackgroundColor(Color.TRANSPARENT);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dontShowId != -1) {
                    prefs.edit().putBoolean(String.valueOf(dontShowId), box.isChecked()).apply();
                }
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.END;
        body.addView(ok, lp);
        root.addView(body);

        dialog.setContentView(root);
        if (dontShowId == -1 || !prefs.getBoolean(String.valueOf(dontShowId), false)) {
            dialog.show();
        }
        return dialog;
    }

    private TextView text(CharSequence s, int color, int style) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTypeface(null, style);
        t.setPadding(0, 4, 0, 4);
        return t;
    }
}
