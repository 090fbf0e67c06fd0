/*
 * Wraps a like callback as a no-argument action that always reports this feed's id with false.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Feed

class FeedLikeAction(
        private val onLike: (Long, Boolean) -> Unit,
        private val feed: Feed
) : Function0<Unit> {

    override fun invoke() {
        onLike(feed.id, false)
    }

}
