package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

/**
 * Seven skin-type choices, each with a string resource id for its label. FilterOptions drops ALL,
 * leaving six selectable types. NEUTRAL uses the same resource id as Shade.NEUTRAL.
 */
public enum SkinType {
    ALL(R.string.all),
    DRY(R.string.dry),
    OILY(R.string.oily),
    NEUTRAL(R.string.neutral),
    COMBINATION(R.string.combination),
    PROBLEMATIC(R.string.problematic),
    SENSITIVE(R.string.sensitive);

    private final int label;

    private SkinType(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
