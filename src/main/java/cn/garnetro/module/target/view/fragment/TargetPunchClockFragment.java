/*
 * Shows punch records for a day picked on a calendar. initView loads today's list and then
 * attaches the calendar listener. Each later date change reloads the list for that date, and
 * changes not caused by a click also rewrite the year/month header. initData asks the view model
 * to request calendar permission. createViewModel passes the binding's recycler view to the view
 * model, so the binding must already exist when the view model is created.
 */
package cn.garnetro.module.target.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetFragmentPunchClockBinding;
import cn.garnetro.module.target.viewmodel.TargetPunchClockViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;

@Route(path = "/targetf/PagerPunchClock")
public class TargetPunchClockFragment extends BaseFragment<TargetFragmentPunchClockBinding, TargetPunchClockViewModel> {

    /**
     * Lets the listener skip its first callback, because initView has already loaded today's list.
     */
    private boolean firstLoad = true;

    @Override
    public void initView() {
        viewModel.loadPunchList(TimeUtils.getCurrentDate());
        initCalendar();
    }

    private void initCalendar() {
            binding.calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
                @Override
                public void onCalendarDateChanged(NDate date, boolean isClick) {
                    LogUtils.debug("date :" + date + " isClick:" + isClick);
                    // The header is rewritten only for changes not caused by a click. It is
                    // written as year/month with no zero padding, and this runs even on the
                    // skipped first callback.
                    if (!isClick) {
                        binding.tvDate.setText(date.localDate.getYear() + "/" + date.localDate.getMonthOfYear());
                    }
                    // the first callback comes from the initial calendar setup
                    if (firstLoad) {
                        firstLoad = false;
                        return;
                    }
                    // Builds year-month-day without zero padding, so single-digit months and days
                    // appear as one digit. initView instead passes whatever
                    // TimeUtils.getCurrentDate returns.
                    String dateStr = date.localDate.getYear() + "-" + date.localDate.getMonthOfYear() + "-"
                            + date.localDate.getDayOfMonth();
                    viewModel.loadPunchList(dateStr);
                }

                @Override
                public void onCalendarStateChanged(boolean isAll) {

                }
            });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        viewModel.requestCalendarPermission();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.target_fragment_punch_clock;
    }

    @Override
    public TargetPunchClockViewModel createViewModel() {
        // binding must already be inflated here, since its recycler view is handed to the view
        // model constructor.
        return new TargetPunchClockViewModel(getActivity().getApplication(), binding.recyclerView);
    }

}
