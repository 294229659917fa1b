/*
 * Wires a bound view's click to BindingCommand.execute(), either directly or through RxViewUtils
 * when throttling is asked for.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.utils.rxui.RxViewUtils;

public class ViewAdapter {

    /**
     * A tap runs the command; with isThrottleFirst, taps within a second of the last one are
     * dropped.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        // A raw command is accepted; a null command makes taps do nothing.
        View.OnClickListener listener = v -> {
            if (clickCommand != null) {
                clickCommand.execute();
            }
        };
        if (isThrottleFirst) {
            RxViewUtils.setClickListener(view, listener);
        } else {
            view.setOnClickListener(listener);
        }
    }
}
