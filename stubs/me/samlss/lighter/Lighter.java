// Stand-in for Lighter's Lighter: a guide overlay over an activity's decor view (or a given view
// group) that dims everything but the highlighted views of a step, shows each one's tip layout
// beside it, and goes to the next step on a tap, closing after the last one.
package me.samlss.lighter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.samlss.lighter.interfaces.OnLighterListener;
import me.samlss.lighter.interfaces.OnLighterViewClickListener;
import me.samlss.lighter.parameter.LighterParameter;

public class Lighter {
    private final ViewGroup root;
    private final List<List<LighterParameter>> steps = new ArrayList<>();
    private OnLighterListener onLighterListener;
    private OnLighterViewClickListener onLighterViewClickListener;
    private LighterView lighterView;
    private int index;

    private Lighter(ViewGroup root) {
        this.root = root;
    }

    public static Lighter with(Activity activity) {
        return new Lighter((ViewGroup) activity.getWindow().getDecorView());
    }

    public static Lighter with(ViewGroup viewGroup) {
        return new Lighter(viewGroup);
    }

    /** One call is one step of the guide. */
    public Lighter addHighlight(LighterParameter... parameters) {
        steps.add(Arrays.asList(parameters));
        return this;
    }

    public Lighter setOnLighterListener(OnLighterListener listener) {
        onLighterListener = listener;
        return this;
    }

    public Lighter setOnLighterViewClickListener(OnLighterViewClickListener listener) {
        onLighterViewClickListener = listener;
        return this;
    }

    public void show() {
        if (steps.isEmpty() || lighterView != null) return;
        lighterView = new LighterView(root.getContext());
        lighterView.setOnClickListener(v -> {
            if (onLighterViewClickListener != null) onLighterViewClickListener.onClick(v);
            if (++index < steps.size()) showStep();
            else dismiss();
        });
        root.addView(lighterView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        root.post(this::showStep);
    }

    public void dismiss() {
        if (lighterView == null) return;
        root.removeView(lighterView);
        lighterView = null;
        if (onLighterListener != null) onLighterListener.onDismiss();
    }

    private void showStep() {
        if (lighterView == null) return;
        lighterView.removeAllViews();
        lighterView.shown.clear();
        lighterView.rects.clear();
        int[] rootAt = new int[2], viewAt = new int[2];
        root.getLocationInWindow(rootAt);
        for (LighterParameter p : steps.get(index)) {
            if (p.highlightedView == null) continue;
            p.highlightedView.getLocationInWindow(viewAt);
            RectF rect = new RectF(viewAt[0] - rootAt[0], viewAt[1] - rootAt[1],
                    viewAt[0] - rootAt[0] + p.highlightedView.getWidth(), viewAt[1] - rootAt[1] + p.highlightedView.getHeight());
            rect.inset(-p.shapeXOffset, -p.shapeYOffset);
            lighterView.shown.add(p);
            lighterView.rects.add(rect);
            if (p.tipLayoutId != 0) addTip(p, rect);
        }
        lighterView.invalidate();
        if (onLighterListener != null) onLighterListener.onShow(index);
    }

    private void addTip(LighterParameter p, RectF rect) {
        View tip = LayoutInflater.from(root.getContext()).inflate(p.tipLayoutId, lighterView, false);
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = tip.getMeasuredWidth(), h = tip.getMeasuredHeight();
        switch (p.tipViewRelativeDirection) {
            case LighterParameter.LEFT:
                lp.leftMargin = (int) rect.left - w - p.tipViewRelativeOffset.rightOffset;
                lp.topMargin = (int) rect.top + p.tipViewRelativeOffset.topOffset;
                break;
            case LighterParameter.RIGHT:
                lp.leftMargin = (int) rect.right + p.tipViewRelativeOffset.leftOffset;
                lp.topMargin = (int) rect.top + p.tipViewRelativeOffset.topOffset;
                break;
            case LighterParameter.TOP:
                lp.leftMargin = (int) rect.left + p.tipViewRelativeOffset.leftOffset;
                lp.topMargin = (int) rect.top - h - p.tipViewRelativeOffset.bottomOffset;
                break;
            default:
                lp.leftMargin = (int) rect.left + p.tipViewRelativeOffset.leftOffset;
                lp.topMargin = (int) rect.bottom + p.tipViewRelativeOffset.topOffset;
        }
        lighterView.addView(tip, lp);
    }

    /** The dimmed layer with the holes of the shown parameters (at rects) and the tips. */
    private static class LighterView extends FrameLayout {
        final List<LighterParameter> shown = new ArrayList<>();
        final List<RectF> rects = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        LighterView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).lighterShape != null) shown.get(i).lighterShape.onDraw(canvas, rects.get(i), clear);
                else canvas.drawRect(rects.get(i), clear);
            }
        }
    }
}
