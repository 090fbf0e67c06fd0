/*
 * Search tabs, each holding a string resource id that getLabel returns to label the tab or choice
 * in the interface.
 */
package com.welroza.mybeautip.models.entity;

import androidx.annotation.StringRes;

import com.welroza.mybeautip.plus.app.R;

public enum SearchType {
    PRODUCT(R.string.search_type_goods),
    FEED(R.string.search_type_feed),
    CONTENT(R.string.search_type_content),
    USER(R.string.search_type_user);

    @StringRes
    private final int label;

    SearchType(@StringRes int label) {
        this.label = label;
    }

    public final int getLabel() {
        return this.label;
    }
}
