/*
 * Callback that takes a goods id and navigates from the fragment to that goods detail screen.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.util.navigateToGoodsDetail

internal class ItemSelectHandler(
    private val fragment: FeedDetailFragment
) : (Long) -> Unit {

    override fun invoke(id: Long) {
        fragment.navigateToGoodsDetail(id)
    }
}
