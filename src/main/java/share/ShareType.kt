package share

/** The share card of a community post: one photo, or several side by side. */
enum class ShareType {
    COMMUNITY_PHOTO,
    COMMUNITY_PHOTOS
}
