/*
 * Draws a rotating quarter arc in the primary colour, working out its angle on each frame from the
 * time elapsed since construction and asking for another frame while the view is visible.
 */
package cn.garnetro.library.mvvmbase.widget.mdui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;

/**
 * Indeterminate spinner: a quarter arc turning once a second while the view is drawn.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * The zero point of the rotation, fixed once when the view is created.
     */
    private final long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.base_colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // stroke inside the padding.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Milliseconds into the current second times 0.36 gives degrees, so 250 ms gives 90
        // degrees and 1000 ms makes one full turn.
        float angle = (SystemClock.uptimeMillis() - startTime) % 1000 * 0.36f;
        // Subtracting 90 puts angle zero at twelve o'clock.
        canvas.drawArc(arcBounds, angle - 90, 90, false, paint);
        // Each draw schedules the next one, and a view that is not VISIBLE schedules none.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
