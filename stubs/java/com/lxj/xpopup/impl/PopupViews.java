// Part of the XPopup stand-in (com.lxj.xpopup, not served by any registry here): the plain views
// the built-in popups are made of, in light or dark colours.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

final class PopupViews {
    private PopupViews() {
    }

    static int textColor(boolean dark) {
        return dark ? Color.WHITE : Color.parseColor("#222222");
    }

    static GradientDrawable background(Context context, boolean dark, boolean topOnly) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(dark ? Color.parseColor("#333333") : Color.WHITE);
        float r = XPopupUtils.dp2px(context, 10);
        bg.setCornerRadii(topOnly ? new float[]{r, r, r, r, 0, 0, 0, 0} : new float[]{r, r, r, r, r, r, r, r});
        return bg;
    }

    static TextView text(Context context, CharSequence s, float sp, boolean dark) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(textColor(dark));
        int pad = XPopupUtils.dp2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** A column with an optional title and one tappable row per entry of [data]. */
    static View list(Context context, CharSequence title, String[] data, boolean dark,
                     boolean bottom, OnSelectListener listener, Runnable dismiss) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackground(background(context, dark, bottom));
        if (title != null && title.length() > 0) {
            TextView tv = text(context, title, 16, dark);
            tv.getPaint().setFakeBoldText(true);
            column.addView(tv);
        }
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Each row is a plain centred TextView, with no icon, no check mark for a chosen row and
        // no divider, all of which XPopup's list popups can draw.
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = text(context, data[i], 15, dark);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                dismiss.run();
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return column;
    }
}
