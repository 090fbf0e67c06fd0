/*
 * Toggles a feed's like through the view model, but only if the condition holds at the moment of
 * the call.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed

internal class FeedLikeToggleAction(
        private val condition: () -> Boolean,
        private val model: MainActivityViewModel,
        private val feed: Feed
) : Function0<Unit> {

    override fun invoke() {
        if (!condition.invoke()) return
        // Sends the inverse of the stored like flag, so a feed held as not liked is sent with
        // true.
        model.likeFeed(feed.id, !feed.requesterRelationInfo.isLike)
    }
}
