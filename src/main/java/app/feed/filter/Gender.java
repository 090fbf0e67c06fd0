/*
 * Three gender choices, each holding an Android string resource id for its label.
 */
package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum Gender {
    FEMALE(R.string.female),
    GENDERLESS(R.string.genderless),
    MALE(R.string.male);

    /**
     * A resource id rather than text; it needs a Context to resolve.
     */
    private final int label;

    private Gender(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
