// Stand-in for Android-PickerView 3.x's OptionsPickerView: a bottom dialog with up to three linked
// option wheels, handing the picked indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final OnOptionsSelectListener optionsSelectListener;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        optionsSelectListener = builder.listener;
        // The cancel text is fixed here, while the real builder's setCancelText changes it.
        addBar("取消", v -> {
            if (optionsSelectListener != null) optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), v);
            dismiss();
        });
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel(row, 0, 0);
            wheels[i].setVisibility(View.GONE);
        }
        contentContainer.addView(row);
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> linkWheels());
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> linkWheels());
    }

    private int value(int i) {
        return wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
    }

    private void fill(int i, List<?> items) {
        NumberPicker wheel = wheels[i];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int k = 0; k < texts.length; k++) texts[k] = String.valueOf(items.get(k));
        wheel.setDisplayedValues(null);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setVisibility(View.VISIBLE);
    }

    private void linkWheels() {
        int o1 = value(0);
        fill(1, options2 != null && o1 < options2.size() ? options2.get(o1) : null);
        int o2 = value(1);
        fill(2, options3 != null && o1 < options3.size() && o2 < options3.get(o1).size() ? options3.get(o1).get(o2) : null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(0, options1);
        linkWheels();
    }

    public void setSelectOptions(int option1) {
        wheels[0].setValue(option1);
        linkWheels();
    }
}
