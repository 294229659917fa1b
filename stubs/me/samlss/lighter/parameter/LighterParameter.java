// Stand-in for Lighter's LighterParameter: one highlight of a guide step (the view, its hole shape
// and offsets, and the tip layout placed beside it).
package me.samlss.lighter.parameter;

import android.view.View;

import me.samlss.lighter.shape.LighterShape;

public class LighterParameter {
    /** Sides for setTipViewRelativeDirection. */
    public static final int LEFT = 0, RIGHT = 1, TOP = 2, BOTTOM = 3;
    public View highlightedView;
    public int tipLayoutId;
    public LighterShape lighterShape;
    public int tipViewRelativeDirection = BOTTOM;
    public MarginOffset tipViewRelativeOffset = new MarginOffset(0, 0, 0, 0);
    public float shapeXOffset, shapeYOffset;

    public static class Builder {
        private final LighterParameter parameter = new LighterParameter();

        public Builder setHighlightedView(View view) {
            parameter.highlightedView = view;
            return this;
        }

        public Builder setTipLayoutId(int layoutId) {
            parameter.tipLayoutId = layoutId;
            return this;
        }

        public Builder setLighterShape(LighterShape shape) {
            parameter.lighterShape = shape;
            return this;
        }

        public Builder setTipViewRelativeDirection(int direction) {
            parameter.tipViewRelativeDirection = direction;
            return this;
        }

        public Builder setTipViewRelativeOffset(MarginOffset offset) {
            parameter.tipViewRelativeOffset = offset;
            return this;
        }

        public Builder setShapeXOffset(float offset) {
            parameter.shapeXOffset = offset;
            return this;
        }

        public Builder setShapeYOffset(float offset) {
            parameter.shapeYOffset = offset;
            return this;
        }

        public LighterParameter build() {
            return parameter;
        }
    }
}
