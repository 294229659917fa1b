// Stand-in for Lighter's MarginOffset: the tip view's margins (px) from the highlighted view.
package me.samlss.lighter.parameter;

public class MarginOffset {
    public final int leftOffset, rightOffset, topOffset, bottomOffset;

    public MarginOffset(int leftOffset, int rightOffset, int topOffset, int bottomOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }
}
