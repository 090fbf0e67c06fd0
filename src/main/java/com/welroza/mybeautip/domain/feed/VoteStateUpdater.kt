package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategoryType
import kotlinx.coroutines.flow.update

/**
 * Publishes a loaded feed, marking whether one of its votes has been cast.
 */
internal class VoteStateUpdater(
    private val model: FeedViewModel
) : kotlinx.coroutines.flow.FlowCollector<com.welroza.mybeautip.models.entity.Feed> {
    override suspend fun emit(value: Feed) {
        // Elvis binds tighter than &&, so null votes yields false; non-VOTE categories are always
        // false.
        val isVote = value.category.type == FeedCategoryType.VOTE &&
            value.votes?.any { it.isVote() } ?: false
        model.feedFlow.update { value.copy(voted = isVote) }
        model.setLoading(false)
    }
}
