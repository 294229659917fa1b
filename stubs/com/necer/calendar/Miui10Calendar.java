// Stand-in for NCalendar 3.x's Miui10Calendar: a month view (weeks start on Monday) above the
// layout's own children. Taps select a day, a sideways fling or toNextPager/toLastPager change the
// month, and while scrolling is on, scrolling the child list up folds the month to the selected
// week and scrolling it back at its top unfolds it.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class Miui10Calendar extends LinearLayout {
    private static final int ROWS = 6;
    private final MonthView monthView;
    private final CalendarPainter calendarPainter;
    private final int rowHeight;
    private OnCalendarChangedListener onCalendarChangedListener;
    private LocalDate selected = new LocalDate();
    private LocalDate pageMonth = selected.withDayOfMonth(1);
    private boolean scrollEnabled = true;
    private boolean monthState = true;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        calendarPainter = new InnerPainter(context);
        monthView = new MonthView(context);
        addView(monthView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
        if (!scroll) setMonthState(true);
    }

    /** Also reports the selected date (today at first) once, as set up rather than tapped. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        post(() -> {
            if (onCalendarChangedListener != null) onCalendarChangedListener.onCalendarDateChanged(new NDate(selected), false);
        });
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public View getCurrentMonthView() {
        return monthView;
    }

    public void toNextPager() {
        toMonth(pageMonth.plusMonths(1));
    }

    public void toLastPager() {
        toMonth(pageMonth.minusMonths(1));
    }

    /** Selects today in the current month, else the month's first day. */
    private void toMonth(LocalDate month) {
        LocalDate today = new LocalDate();
        select(today.withDayOfMonth(1).equals(month) ? today : month, false);
    }

    private void select(LocalDate date, boolean isClick) {
        selected = date;
        pageMonth = date.withDayOfMonth(1);
        monthView.requestLayout();
        monthView.invalidate();
        if (onCalendarChangedListener != null) onCalendarChangedListener.onCalendarDateChanged(new NDate(date), isClick);
    }

    private void setMonthState(boolean month) {
        if (monthState == month) return;
        monthState = month;
        monthView.requestLayout();
        // Folding changes the height at once and takes the whole scroll step. NCalendar slides the
        // month up and down in step with the child's scroll.
        if (onCalendarChangedListener != null) onCalendarChangedListener.onCalendarStateChanged(month);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return scrollEnabled && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && monthState) {
            setMonthState(false);
            consumed[1] = dy;
        } else if (dy < 0 && !monthState && !target.canScrollVertically(-1)) {
            setMonthState(true);
            consumed[1] = dy;
        }
    }

    private class MonthView extends View {
        private final RectF cell = new RectF();
        private final GestureDetector detector;

        MonthView(Context context) {
            super(context);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int row = firstRow() + (int) (e.getY() / rowHeight);
                    int col = Math.min(6, (int) (e.getX() * 7 / getWidth()));
                    select(firstDay().plusDays(row * 7 + col), true);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // A sideways fling changes the month at once, without the paging animation of
                    // NCalendar's ViewPager-based month pages.
                    if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                    if (velocityX < 0) toNextPager();
                    else toLastPager();
                    return true;
                }
            });
        }

        private LocalDate firstDay() {
            return pageMonth.minusDays(pageMonth.getDayOfWeek() - 1);
        }

        /** The first row shown: 0, or the selected day's row when folded. */
        private int firstRow() {
            return monthState ? 0 : Math.max(0, Math.min(ROWS - 1, Days.daysBetween(firstDay(), selected).getDays() / 7));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (monthState ? ROWS : 1) * rowHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            LocalDate today = new LocalDate();
            int top = firstRow();
            for (int row = top; row < (monthState ? ROWS : top + 1); row++) {
                for (int col = 0; col < 7; col++) {
                    LocalDate date = firstDay().plusDays(row * 7 + col);
                    cell.set(getWidth() * col / 7f, (row - top) * rowHeight, getWidth() * (col + 1) / 7f, (row - top + 1) * rowHeight);
                    boolean isSelected = date.equals(selected);
                    if (date.equals(today)) calendarPainter.onDrawToday(canvas, cell, date, isSelected);
                    else if (date.getMonthOfYear() == pageMonth.getMonthOfYear()) calendarPainter.onDrawCurrentMonthOrWeek(canvas, cell, date, isSelected);
                    else calendarPainter.onDrawLastOrNextMonth(canvas, cell, date, isSelected);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event) || super.onTouchEvent(event);
        }
    }
}
