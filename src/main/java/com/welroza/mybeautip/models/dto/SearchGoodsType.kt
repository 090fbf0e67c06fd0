package com.welroza.mybeautip.models.dto

import androidx.annotation.StringRes

import com.welroza.mybeautip.plus.app.R

/**
 * Goods filter tabs of the search screen, in display order. label is a string resource id.
 */
enum class SearchGoodsType(@StringRes val label: Int) {
    ALL(R.string.all),
    PRODUCT(R.string.search_type_goods),
    PRE_ORDER(R.string.pre_order)
}
