/*
 * Custom view that draws one node of a vertical timeline: a light-purple ring near the top,
 * optional bars above and below it, and a black label centered in the ring. update sets all four
 * inputs and requests a redraw, while the single setters only store a value and need an invalidate
 * from the caller. onDraw derives every position from the canvas width and height.
 */
package cn.garnetro.module.target.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.garnetro.module.target.R;

public class TimeAxisView extends View {

    private boolean last;
    private boolean first;
    private boolean smallText;
    private Paint paint;
    private String timeText = "";
    private Context context;

    public void update(boolean first, boolean last, boolean smallText, String timeText){
        this.last = last;
        this.first = first;
        this.smallText = smallText;
        this.timeText = timeText;

        invalidate();
    }

    public TimeAxisView(Context context) {
        super(context);
        init(context);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        // Starting bar color; onDraw switches the paint to white and then black and restores this
        // color at the end, so the upper bar of the next draw uses it.
        paint.setColor(Color.parseColor("#d9ceff"));
        this.context = context;
    }


    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setStringTime(String time) {
        timeText = time;
    }

    public void setSmallText(boolean isSmall) {
        this.smallText = isSmall;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (smallText) {
            paint.setTextSize(getResources().getDimension(R.dimen.base_sp_10));
        } else {
            paint.setTextSize(getResources().getDimension(R.dimen.base_sp_15));
        }

        int measureWidth = canvas.getWidth();
        int measureHeight = canvas.getHeight();

        // Integer division happens before the float conversion, so a width of 41 gives a radius of
        // 20.
        float radius = measureWidth / 2;

        // Each bar spans 3dip on each side of the center, making it 6dip wide.
        float circle_right = radius + getResources().getDimension(R.dimen.base_dip_3);
        float circle_left = radius - getResources().getDimension(R.dimen.base_dip_3);

        //圆上方的线段
        if (!first) {
            // The circle starts at dip6, and the bar runs 4 pixels past that point so it joins the
            // ring with no gap.
            canvas.drawRect(circle_left, 0, circle_right, getResources().getDimension(R.dimen.base_dip_6) + 4, paint);
        }
        // The center sits at radius+dip6 and the diameter equals the width, so the ring touches
        // both sides; the white circle drawn next leaves a 6dip-wide ring.
        canvas.drawCircle(radius, radius + getResources().getDimension(R.dimen.base_dip_6), radius, paint);

        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(radius, radius + getResources().getDimension(R.dimen.base_dip_6), radius - getResources().getDimension(R.dimen.base_dip_6), paint);

        paint.setColor(Color.parseColor("#000000"));

        //文字拆分,因为有的需要拆为两行显示
        if (timeText.contains("/")) {
            String[] times = timeText.split("/");
            // For "a/b/c", "a" goes on the first line and "b/c" on the second; any parts after the
            // third are not drawn.
            if (times.length >= 3) {

                float textBottom = drawCenteredText(canvas, times[0], measureWidth, radius);
                textBottom = textBottom + getResources().getDimension(R.dimen.base_dip_2);
                drawCenteredText(canvas, times[1] + "/" + times[2], measureWidth, textBottom);
                textBottom = textBottom + getResources().getDimension(R.dimen.base_dip_2);
            } else {
                // With fewer than three parts, for example "a/b", each part gets its own line,
                // starting at the circle's radius and stepping down 2dip between lines.
                float textBottom = radius;
                for (String time : times) {
                    textBottom = drawCenteredText(canvas, time, measureWidth, textBottom);
                    textBottom = textBottom + getResources().getDimension(R.dimen.base_dip_2);
                }
            }
        } else {
            float textWidth = paint.measureText(timeText);
            Paint.FontMetrics paintFontMetrics = paint.getFontMetrics();
            float textHeight = (float) Math.ceil(paintFontMetrics.descent - paintFontMetrics.ascent);
            // Single-line text is centered horizontally, with its baseline 2dip plus half the text
            // height below the radius.
            canvas.drawText(timeText, radius - textWidth / 2,
                    radius + getResources().getDimension(R.dimen.base_dip_2) + textHeight / 2, paint);
        }

        paint.setColor(Color.parseColor("#d9ceff"));
        //圆下方的线段
        if (!last) {
            // The lower bar starts 4 pixels above the circle's bottom at dip6+width and runs to
            // the bottom of the view.
            canvas.drawRect(circle_left, getResources().getDimension(R.dimen.base_dip_6) + measureWidth - 4, circle_right, measureHeight, paint);
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas    画布
     * @param text      文字
     * @param rectWidth 矩形宽度
     * @param startY    文字开始Y坐标
     * @return 文字基线的Y坐标
     */
    private float drawCenteredText(Canvas canvas, String text, float
            rectWidth, float startY) {
        float textWidth = paint.measureText(text);
        Paint.FontMetrics paintFontMetrics = paint.getFontMetrics();
        float textHeight = (float) Math.ceil(paintFontMetrics.descent - paintFontMetrics.ascent);
        float textBottom = startY + textHeight / 2;
        canvas.drawText(text, rectWidth / 2 - textWidth / 2, textBottom, paint);
        return textBottom;
    }

}
