// Stand-in for Lighter's LighterShape: the shape of the hole the overlay leaves over a highlighted view.
package me.samlss.lighter.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class LighterShape {
    /** Draws the hole over bounds with paint (which clears what it covers). */
    public abstract void onDraw(Canvas canvas, RectF bounds, Paint paint);
}
