// Stand-in for NCalendar 3.x's InnerPainter as this app's calendar customised it: paints the day
// numbers, today, the selected day, and marks on the dates given as clocked, not clocked and can
// clock.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private static final int TEXT = 0xFF333333, TODAY = 0xFF2F80ED, SELECTED = 0xFF999999;
    private static final int CLOCKED = 0xFF3DBE7A, NOT_CLOCKED = 0xFFE0524F, CAN_CLOCK = 0xFFF5A623;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final Set<String> clocked = new HashSet<>();
    private final Set<String> notClocked = new HashSet<>();
    private final Set<String> canClock = new HashSet<>();
    private String markStyle = "1";

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** "1" (the default): a dot under the day number; "2": a disc (clocked) or ring (the others) around it. */
    public void setMarkStyle(String markStyle) {
        this.markStyle = markStyle;
    }

    /** The marked dates, as yyyy-MM-dd strings; keepPrevious adds them to the marks already set instead of replacing those. */
    public void setClockDates(List<String> clockedDates, List<String> notClockedDates, List<String> canClockDates, boolean keepPrevious) {
        if (!keepPrevious) {
            clocked.clear();
            notClocked.clear();
            canClock.clear();
        }
        clocked.addAll(clockedDates);
        notClocked.addAll(notClockedDates);
        canClock.addAll(canClockDates);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected) {
        draw(canvas, rectF, localDate, isSelected, TODAY, 255);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected) {
        draw(canvas, rectF, localDate, isSelected, TEXT, 255);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected) {
        draw(canvas, rectF, localDate, isSelected, TEXT, 90);
    }

    private void draw(Canvas canvas, RectF rect, LocalDate date, boolean selected, int textColor, int alpha) {
        float cx = rect.centerX(), cy = rect.centerY();
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        String key = date.toString();
        int mark = clocked.contains(key) ? CLOCKED : notClocked.contains(key) ? NOT_CLOCKED : canClock.contains(key) ? CAN_CLOCK : 0;
        boolean disc = "2".equals(markStyle);
        paint.setStrokeWidth(1.5f * density);
        if (selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(SELECTED);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (mark != 0 && disc) {
            paint.setStyle(mark == CLOCKED ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(mark);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius - 3 * density, paint);
            if (mark == CLOCKED) textColor = Color.WHITE;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setTextSize(15 * density);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        if (mark != 0 && !disc) {
            paint.setColor(mark);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy + radius * 0.75f, 2.5f * density, paint);
        }
    }
}
