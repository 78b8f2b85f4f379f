// Stand-in for XPopupExt's TimePickerPopup (com.lxj.xpopupext.popup, not served by any registry
// here): a bottom popup with one wheel (NumberPicker) per field of its Mode, kept inside the date
// range, with cancel / confirm buttons; the listener hears each change and the confirmed time.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom time picker whose wheel count is the length of the Mode name (YMD gives three: year,
 * month, day), all reading and writing one shared Calendar, current. When the view is created,
 * current starts at startDate if set, fields right of the mode are reset (day to 1, the rest to
 * 0), and one NumberPicker per field is built. Each wheel change goes through onWheel, which
 * clamps the day to the month's length, then clamps to the range, resets every wheel's bounds and
 * notifies the listener. Confirm passes current to the listener and dismisses. Set mode and range
 * before the view is built, since onCreateImplView reads them.
 */
public class TimePickerPopup extends BottomPopupView {

    /** Which fields are picked: year, month, day, hour, minute, second, from the left. */
    public enum Mode {
        Y, YM, YMD, YMDH, YMDHM, YMDHMS
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private Mode mode = Mode.YMD;
    private Calendar startDate;
    private Calendar endDate;
    private TimePickerListener timePickerListener;
    private final Calendar current = Calendar.getInstance();
    private final List<NumberPicker> pickers = new ArrayList<>();

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    /** Earliest and latest time that can be picked; the wheels start at the earliest. */
    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    private int fieldCount() {
        return mode.name().length();
    }

    @Override
    protected View onCreateImplView(ViewGroup parent) {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        if (startDate != null) current.setTimeInMillis(startDate.getTimeInMillis());
        for (int i = fieldCount(); i < FIELDS.length; i++) current.set(FIELDS[i], FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(dark ? 0xFF333333 : 0xFFFFFFFF);
        int textColor = dark ? 0xFFFFFFFF : 0xFF222222;
        int pad = XPopupUtils.dp2px(context, 14);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(textColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确认");
        confirm.setTextColor(textColor);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onTimeConfirm(current.getTime(), v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        column.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < fieldCount(); i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onWheel(index, newVal));
            pickers.add(picker);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(textColor);
            wheels.addView(label);
        }
        column.addView(wheels);
        refreshWheels();
        return column;
    }

    private void onWheel(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
            int max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (current.get(Calendar.DAY_OF_MONTH) > max) current.set(Calendar.DAY_OF_MONTH, max);
        }
        clampToRange();
        refreshWheels();
        if (timePickerListener != null) timePickerListener.onTimeChanged(current.getTime());
    }

    private void clampToRange() {
        if (startDate != null && current.before(startDate)) current.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && current.after(endDate)) current.setTimeInMillis(endDate.getTimeInMillis());
    }

    /** Sets each wheel's bounds (narrowed by the range) and shows the current time on it. */
    private void refreshWheels() {
        for (int i = 0; i < pickers.size(); i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = current.getActualMinimum(field) + offset;
            int max = current.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                min = startDate != null ? startDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) - 100;
                max = endDate != null ? endDate.get(Calendar.YEAR) : current.get(Calendar.YEAR) + 100;
            } else {
                if (startDate != null && samePrefix(startDate, i)) min = Math.max(min, startDate.get(field) + offset);
                if (endDate != null && samePrefix(endDate, i)) max = Math.min(max, endDate.get(field) + offset);
            }
            NumberPicker picker = pickers.get(i);
            picker.setMinValue(Math.min(min, max));
            picker.setMaxValue(max);
            picker.setValue(current.get(field) + offset);
        }
    }

    /** Whether [other] has the same fields as the current time to the left of field [index]. */
    private boolean samePrefix(Calendar other, int index) {
        for (int i = 0; i < index; i++) {
            if (other.get(FIELDS[i]) != current.get(FIELDS[i])) return false;
        }
        return true;
    }

}
