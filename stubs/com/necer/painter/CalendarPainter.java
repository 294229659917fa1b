// Stand-in for NCalendar 3.x's CalendarPainter: paints one day cell of the month view.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface CalendarPainter {
    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected);

    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected);

    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected);
}
