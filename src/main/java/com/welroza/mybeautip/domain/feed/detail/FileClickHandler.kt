/*
 * Opens the photo detail viewer on the files attached to the captured feed, starting at the tapped
 * position.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.util.navigateToCommunityPhotoDetailOrDefault

internal class FileClickHandler(
    private val fragment: FeedDetailFragment,
    private val feed: Feed
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.navigateToCommunityPhotoDetailOrDefault(feed.files, position = position)
    }
}
