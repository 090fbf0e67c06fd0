package com.welroza.mybeautip.domain.priviRen

import com.welroza.mybeautip.models.dto.ItemVideo
import com.welroza.mybeautip.models.entity.VideoCategory

/**
 * A tap in the video list: a video row opens the video pager, a category label selects that
 * category's tab.
 */
sealed class TextureSource {
    data class ItemClick(val content: ItemVideo) : TextureSource()
    data class CategoryClick(val category: VideoCategory) : TextureSource()
}
