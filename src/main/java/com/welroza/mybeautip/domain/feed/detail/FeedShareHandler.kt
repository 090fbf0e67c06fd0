/*
 * Callback for sharing a feed; invoke and shareFeed both send the feed to the fragment's
 * write-screen navigation.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.entity.Feed

internal class FeedShareHandler(
    private val fragment: FeedDetailFragment
) : (Feed) -> Unit {

    override fun invoke(feed: Feed) {
        shareFeed(feed)
    }

    fun shareFeed(feed: Feed) {
        fragment.navigateToWrite(feed)
    }
}
