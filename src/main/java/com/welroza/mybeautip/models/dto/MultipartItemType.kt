package com.welroza.mybeautip.models.dto

/**
 * Attachment kind. The ordinal is used as the RecyclerView view type, and the name travels in
 * parcels.
 */
enum class MultipartItemType {
    IMAGE,
    VIDEO,
    VIDEO_THUMBNAIL
}
