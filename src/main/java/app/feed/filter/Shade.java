/*
 * Three shade levels, each labelled by a string resource id.
 */
package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum Shade {
    LIGHT(R.string.light),
    DARK(R.string.dark),
    NEUTRAL(R.string.neutral);

    private final int label;

    private Shade(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
