/*
 * Immutable holder for four float inset values, fixed at construction and read back through
 * getters.
 */
package app.sheet.ui;

final class IndicatorInsets {
    private final float left;
    private final float right;
    private final float top;
    private final float bottom;

    /**
     * Arguments come in left, right, top, bottom order, which differs from the getters' top-first
     * order, so callers must pass values in this order.
     */
    public IndicatorInsets(float left, float right, float top, float bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getRight() {
        return this.right;
    }
}
