/*
 * Replacement for me.piruin:quickaction (not served): a popup listing action items, anchored to a
 * view; tapping one reports it to the listener and closes the popup.
 */
package me.piruin.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickAction {
    public static final int VERTICAL = 1;

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    private final Context context;
    private final int orientation;
    private final List<ActionItem> items = new ArrayList<>();
    private int color = Color.WHITE;
    private int textColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private boolean divider;
    private OnActionItemClickListener listener;
    private PopupWindow popup;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorRes(int res) {
        color = ContextCompat.getColor(context, res);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextColorRes(int res) {
        textColor = ContextCompat.getColor(context, res);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDividerColorRes(int res) {
        dividerColor = ContextCompat.getColor(context, res);
    }

    public void setEnabledDivider(boolean enabled) {
        divider = enabled;
    }

    public void addActionItem(ActionItem... add) {
        items.addAll(Arrays.asList(add));
    }

    public void setOnActionItemClickListener(OnActionItemClickListener l) {
        listener = l;
    }

    public void show(View anchor) {
        dismiss();
        float dp = context.getResources().getDisplayMetrics().density;
        boolean vertical = orientation == VERTICAL;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        list.setBackgroundColor(color);
        for (final ActionItem item : items) {
            if (divider && list.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(dividerColor);
                int px = Math.max(1, (int) dp);
                list.addView(line, vertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
                        : new LinearLayout.LayoutParams(px, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView text = new TextView(context);
            text.setText(item.title);
            text.setTextColor(textColor);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
            if (item.icon != 0) {
                text.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                text.setCompoundDrawablePadding((int) (8 * dp));
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                    // Every tap closes the popup in this stub, while the library keeps it open for
                    // items marked sticky.
                    dismiss();
                }
            });
            list.addView(text);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(color));
        popup.setOutsideTouchable(true);
        // In this stub the popup is a plain drop-down below the anchor, with no arrow, while the
        // library draws an arrow at the anchor and picks above or below by the room on screen.
        popup.showAsDropDown(anchor);
    }

    private void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
