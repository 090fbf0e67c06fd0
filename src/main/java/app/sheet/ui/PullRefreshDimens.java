package app.sheet.ui;

import androidx.compose.ui.unit.Dp;

public final class PullRefreshDimens {
    /**
     * Single shared instance; the private constructor blocks others.
     */
    public static final PullRefreshDimens INSTANCE = new PullRefreshDimens();
    /**
     * Sizes in Dp: large is 80 and small is 56.
     */
    private static final float largeSize = Dp.constructor_impl(80);
    private static final float smallSize = Dp.constructor_impl(56);

    private PullRefreshDimens() {
    }

    public final float getSmallSize() {
        return smallSize;
    }

    public final float getLargeSize() {
        return largeSize;
    }
}
