/*
 * Replacement for com.github.javiersantos:MaterialStyledDialogs (not served): a dialog with a
 * coloured header showing the title, a description, optional custom view and positive/negative buttons.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

public class MaterialStyledDialog extends MaterialDialog {

    private MaterialStyledDialog(Builder b) {
        super(b.context);
        Context c = b.context;
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView header = new TextView(c);
        header.setBackgroundColor(b.headerColor);
        header.setTextColor(Color.WHITE);
        header.setTextSize(22);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad * 2, pad, pad * 2);
        header.setText(b.title);
        root.addView(header);

        LinearLayout body = new LinearLayout(c);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        if (b.description != null) {
            TextView description = new TextView(c);
            description.setText(b.description);
            description.setTextColor(Color.DKGRAY);
            description.setPadding(0, pad / 2, 0, pad / 2);
            body.addView(description);
        }
        if (b.customView != null) {
            if (b.customView.getParent() != null) {
                ((ViewGroup) b.customView.getParent()).removeView(b.customView);
            }
            body.addView(b.customView);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, b.negativeText, b.negative, DialogAction.NEGATIVE, b.headerColor);
        addButton(buttons, b.positiveText, b.positive, DialogAction.POSITIVE, b.headerColor);
        body.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        root.addView(body);
        setContentView(root);
    }

    private void addButton(LinearLayout row, CharSequence text, final SingleButtonCallback cb, final DialogAction which, int color) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, the dialog stays open unless the callback dismisses it. The
                // library's dialogs close by themselves after a button callback, since
                // auto-dismiss is on by default.
                if (cb != null) {
                    cb.onClick(MaterialStyledDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
        row.addView(button);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int headerColor = Color.DKGRAY;
        private View customView;
        private SingleButtonCallback positive;
        private SingleButtonCallback negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence text) {
            title = text;
            return this;
        }

        public Builder setHeaderColor(int colorRes) {
            headerColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** The title is always shown in the header (HEADER_WITH_TITLE, the only style). */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setDescription(CharSequence text) {
            description = text;
            return this;
        }

        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback cb) {
            positive = cb;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onNegative(SingleButtonCallback cb) {
            negative = cb;
            return this;
        }

        public MaterialStyledDialog show() {
            MaterialStyledDialog dialog = new MaterialStyledDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
