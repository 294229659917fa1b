// Stand-in for Lighter's RectShape: a rounded rectangle hole with a blurred edge.
package me.samlss.lighter.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectShape extends LighterShape {
    private final float xRadius, yRadius, blurRadius;

    public RectShape(float xRadius, float yRadius, float blurRadius) {
        this.xRadius = xRadius;
        this.yRadius = yRadius;
        this.blurRadius = blurRadius;
    }

    @Override
    public void onDraw(Canvas canvas, RectF bounds, Paint paint) {
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null);
        canvas.drawRoundRect(bounds, xRadius, yRadius, paint);
    }
}
