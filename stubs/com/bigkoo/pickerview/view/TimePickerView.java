// Stand-in for Android-PickerView's TimePickerView.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * A bottom dialog showing the app's custom layout, whose WheelViews (ids year, month, day, hour, min, second)
 * pick a date kept within the range; returnData() hands the chosen date to the listener.
 */
public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private final PickerOptions options;
    private final View contentView;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[IDS.length];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Resources res = options.context.getResources();
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        contentView.setBackgroundColor(options.bgColor);
        String pkg = res.getResourcePackageName(options.layoutRes);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, res.getDisplayMetrics());
        for (int i = 0; i < IDS.length; i++) {
            wheels[i] = contentView.findViewById(res.getIdentifier(IDS[i], "id", pkg));
            if (wheels[i] == null) continue;
            wheels[i].setStyle(textSize, options.textColorCenter, options.textColorOut, options.dividerColor, options.lineSpacingMultiplier);
            wheels[i].setCyclic(options.cyclic);
            wheels[i].setLabel(options.labels[i], options.isCenterLabel);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(() -> update(true));
        }
        if (options.startDate != null && options.endDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (options.date != null) selected.setTimeInMillis(options.date.getTimeInMillis());
        update(false);
        if (options.customListener != null) options.customListener.customLayout(contentView);
        // The picker opens here as a Dialog pinned to the screen bottom, while the library by
        // default adds its view to the activity's decor view and uses a dialog only when told to.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The wheel's value if it is shown and fromWheels, else the current selection's. */
    private int value(int i, int current, boolean fromWheels) {
        return fromWheels && wheels[i] != null && options.type[i] ? wheels[i].getValue() : current;
    }

    /** Takes the wheels' values (or the preset date), keeps them within the range and re-limits each wheel. */
    private void update(boolean fromWheels) {
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        int sy = start.get(Calendar.YEAR), sm = start.get(Calendar.MONTH) + 1, sd = start.get(Calendar.DAY_OF_MONTH);
        int ey = end.get(Calendar.YEAR), em = end.get(Calendar.MONTH) + 1, ed = end.get(Calendar.DAY_OF_MONTH);
        int y = clamp(value(0, selected.get(Calendar.YEAR), fromWheels), sy, ey);
        int mMin = y == sy ? sm : 1, mMax = y == ey ? em : 12;
        int m = clamp(value(1, selected.get(Calendar.MONTH) + 1, fromWheels), mMin, mMax);
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(y, m - 1, 1);
        int dMin = y == sy && m == sm ? sd : 1;
        int dMax = y == ey && m == em ? ed : month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int d = clamp(value(2, selected.get(Calendar.DAY_OF_MONTH), fromWheels), dMin, dMax);
        int h = value(3, selected.get(Calendar.HOUR_OF_DAY), fromWheels);
        int min = value(4, selected.get(Calendar.MINUTE), fromWheels);
        int s = value(5, selected.get(Calendar.SECOND), fromWheels);
        selected.set(y, m - 1, d, h, min, s);
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
        setWheel(0, sy, ey, y);
        setWheel(1, mMin, mMax, m);
        setWheel(2, dMin, dMax, d);
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        setWheel(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void setWheel(int i, int min, int max, int value) {
        if (wheels[i] != null) wheels[i].setRange(min, max, value);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    public void returnData() {
        // The listener gets contentView as its view here; the library passes the view given to
        // show(View), which is null after plain show().
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected.getTime(), contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
