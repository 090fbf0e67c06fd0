/*
 * Callback that opens the fragment's delete-post dialog when the feed action fires.
 */
package com.welroza.mybeautip.domain.feed.detail

internal class FeedActionHandler(
    private val fragment: FeedDetailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showDeletePostDialog()
    }
}
