/*
 * setProgress clamps the value and asks for a redraw. onDraw paints the whole track in the line
 * color, then a pill of the primary color from the left edge. Both shapes reuse one RectF, so
 * drawing allocates nothing.
 */
package cn.garnetro.library.mvvmbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;

/**
 * A rounded horizontal bar filled from the left by a progress from 0 to 1.
 */
public class IndicateProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public IndicateProgressView(Context context) {
        this(context, null);
    }

    public IndicateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.base_colorLine));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.base_colorPrimary));
    }

    public void setProgress(float progress) {
        // Values outside the range are pinned: 1.4 draws a full bar, and -0.2 draws only the
        // track.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height rounds each end into a semicircle.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // The fill is at least one height wide, so a small progress still draws a full circle:
            // width 300, height 10 and progress 0.01 give 3, which is raised to 10.
            rect.right = Math.max(getHeight(), getWidth() * progress);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
