/*
 * Opens the photo detail viewer on the feed's goods thumbnails, starting at the tapped position.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.util.navigateToCommunityPhotoDetailOrDefault

internal class GoodsImagesHandler(
    private val feed: Feed,
    private val fragment: FeedDetailFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        // Each goods entry becomes an IMAGE attachment built from its thumbnail URL; a null
        // goodsInfo passes null to the navigation helper.
        fragment.navigateToCommunityPhotoDetailOrDefault(feed.goodsInfo?.map {
            FeedAttachedFile(
                it.thumbnailUrl,
                MultipartItemType.IMAGE
            )
        }, position = position)
    }
}
