package com.welroza.mybeautip.domain.video

/**
 * Where the video pager was opened from; its name travels as the "videoState" argument and picks
 * which list of videos the pager loads.
 */
enum class VIDEO_LIST_STATE {
    MAIN_VIDEO,
    MAIN_MOTD,
    MAIN_VIEWALL,
    SHARE_VIDEO,
    SEARCH_VIDEO,
    SCRAP_RANDOM,
    RECOMMEND_VIDEO,
    SCRAP_VIDEO,
    NOTIFICATION_VIDEO
}
