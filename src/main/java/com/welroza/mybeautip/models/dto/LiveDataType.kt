package com.welroza.mybeautip.models.dto

/**
 * Sections of the live screen. The ordinal is both the section's index in the list and its view
 * type, so the order must stay LIVE, LIVE_GOODS, VOD.
 */
enum class LiveDataType {
    LIVE,
    LIVE_GOODS,
    VOD
}
