/*
 * Pre-order states, each tied to a string resource id so a button label can be shown for the
 * current state.
 */
package com.welroza.mybeautip.models.entity;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum PreOrderStatus {
    BUY(R.string.btnBuy),
    UPCOMMING(R.string.upcoming),
    CLOSED(R.string.closed);

    /**
     * Annotated so lint checks that only string resource ids are passed in.
     */
    @StringRes
    private final int label;

    PreOrderStatus(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
