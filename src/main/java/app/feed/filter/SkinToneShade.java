/*
 * Ten skin-tone choices, each with a string resource id for its label. ALL comes first, followed
 * by nine constants whose names pair a PINK, YELLOW or TAN undertone with a LIGHT, NEUTRAL or DARK
 * shade. These match the names in the Undertone and Shade enums.
 */
package app.feed.filter;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum SkinToneShade {
    ALL(R.string.all),
    PINK_LIGHT(R.string.pink_light),
    PINK_NEUTRAL(R.string.pink_neutral),
    PINK_DARK(R.string.pink_dark),
    YELLOW_LIGHT(R.string.yellow_light),
    YELLOW_NEUTRAL(R.string.yellow_netural),
    YELLOW_DARK(R.string.yellow_dark),
    TAN_LIGHT(R.string.tan_light),
    TAN_NEUTRAL(R.string.tan_netural),
    TAN_DARK(R.string.tan_dark);

    private final int label;

    private SkinToneShade(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
