/*
 * Opens one tapped photo URL in the community photo detail screen by wrapping it in a one-item
 * attachment list shown from index 0, with comment set to true.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.util.navigateToCommunityPhotoDetail

class FeedPhotoOpener(private val fragment: FeedDetailFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        val list = arrayListOf<FeedAttachedFile>()
        list.add(FeedAttachedFile(url))
        fragment.navigateToCommunityPhotoDetail(
            list = list,
            index = 0,
            comment = true,
        )
    }
}
