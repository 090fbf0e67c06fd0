/*
 * Five season choices, each paired with a string resource id for its label. ALL comes first, and
 * FilterOptions leaves it out of the selectable list.
 */
package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum Season {
    ALL(R.string.all),
    SPRING_WARM(R.string.spring_worms),
    SUMMER_COOL(R.string.summer_cool),
    FALL_WARM(R.string.fall_warm),
    WINTER_COOL(R.string.winter_cool);

    private final int label;

    private Season(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
