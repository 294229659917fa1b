// Stand-in for Android-PickerView 3.x's TimePickerView: a bottom dialog with number wheels for the
// year, month, day, hour, minute and second its type shows, handing the picked Date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();
    private final OnTimeSelectListener timeSelectListener;
    private Button btnCancel;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int startYear = 1900;
        private int endYear = 2100;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        super(builder.context);
        timeSelectListener = builder.listener;
        // Here any layoutRes replaces the bar, and the stub's own wheel row is still added under
        // it. The real view takes the custom layout only when a CustomListener is given, and looks
        // for its wheels inside that layout.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        } else {
            btnCancel = addBar(builder.cancelText, v -> {
                returnData();
                dismiss();
            });
        }
        LinearLayout row = new LinearLayout(context);
        int[][] ranges = {{builder.startYear, builder.endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) wheels[i] = addWheel(row, ranges[i][0], ranges[i][1]);
        }
        contentContainer.addView(row);
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> fitDays();
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(fitDays);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(fitDays);
        setDate(date);
    }

    private Calendar monthStart() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getValue());
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        return c;
    }

    private Calendar wheelDate() {
        Calendar c = monthStart();
        c.set(Calendar.DAY_OF_MONTH, wheels[2] != null ? wheels[2].getValue()
                : Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        }
        c.set(Calendar.MILLISECOND, 0); // the wheels hold whole seconds
        return c;
    }

    private void fitDays() {
        if (wheels[2] != null) wheels[2].setMaxValue(monthStart().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar calendar) {
        date.setTime(calendar.getTime());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), value)));
            if (i == 1) fitDays();
        }
    }

    /** Hands the date on the wheels to the listener. */
    public void returnData() {
        if (timeSelectListener != null) timeSelectListener.onTimeSelect(wheelDate().getTime(), contentContainer);
    }
}
