/*
 * Hands back fresh builders from the Android-PickerView library for the time picker and the
 * options picker. Each is bound to the context and to the listener that receives the chosen value;
 * nothing is configured, built or shown here.
 */
package cn.garnetro.library.mvvmbase.utils.ui;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

/**
 * The builders of the date and option pickers; the caller sets them up and builds.
 */
public class PickerViewUtils {

    public static TimePickerView.Builder createTimePickerBuilder(Context context, TimePickerView.OnTimeSelectListener listener) {
        return new TimePickerView.Builder(context, listener);
    }

    public static OptionsPickerView.Builder createOptionsPickerBuilder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(context, listener);
    }
}
