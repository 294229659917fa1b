/*
 * onMeasure sizes the row to the content child plus padding, so the menu children, which onLayout
 * places after it, sit outside the row's bounds until scrollX brings them in.
 * onInterceptTouchEvent takes over horizontal drags and taps on an open row. onTouchEvent follows
 * the finger with scrollTo, clamped by getMenuWidth. On release, smoothScrollTo starts the
 * Scroller, which computeScroll steps through frame by frame. downX, downY, lastX and dragging are
 * shared by both touch methods.
 */
package cn.garnetro.library.mvvmbase.widget.mdui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to its right. A left swipe scrolls the row (scrollX) to reveal them; on release it settles open
 * when more than half the menu shows, closed otherwise. A tap on the open content closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private final Scroller scroller;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menu children get their natural width and the content's exact height, so each
                // button fills the row's height.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int getMenuWidth() {
        int width = 0;
        // The largest scroll: the summed widths of the visible menu children, skipping the content
        // at index 0.
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new press stops a settle animation where it is, so the finger picks up from
                // the current scrollX.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The drag is claimed only once the finger passes the touch slop and moves more
                // sideways than up or down, which leaves vertical scrolls to the list. lastX
                // restarts here so the row does not jump by the slop.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the row instead of clicking it.
                if (getScrollX() > 0 && getChildCount() > 0 && ev.getX() + getScrollX() < getChildAt(0).getRight()) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on the press keeps the rest of the gesture coming here when no
                // child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX: lastX going from 300 to 260 with
                    // scrollX 50 gives 90, which is then clamped to between 0 and the menu width.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                // lastX is updated on every move, so the first dragging step covers only the last
                // move, not the whole distance from the press.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The row opens only past half: with a 200-pixel menu, scrollX 101 settles at 200
                // and 100 settles at 0.
                smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; each step scrolls and asks for another frame until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
