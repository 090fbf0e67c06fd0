/*
 * Three undertone choices (pink, yellow, tan), each holding a string resource id for its label.
 */
package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum Undertone {
    PINK(R.string.pink_tone),
    YELLOW(R.string.yellow_tone),
    TAN(R.string.tan_tone);

    private final int label;

    private Undertone(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
