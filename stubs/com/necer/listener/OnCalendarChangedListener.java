// Stand-in for NCalendar 3.x's OnCalendarChangedListener: told of the selected date (isClick when a
// day was tapped rather than reached by paging or setup) and of folds between month and week.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnCalendarChangedListener {
    void onCalendarDateChanged(NDate date, boolean isClick);

    /** isMonthState: true when the whole month shows, false when folded to the selected week. */
    void onCalendarStateChanged(boolean isMonthState);
}
