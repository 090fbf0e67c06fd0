/*
 * Holds the invite texts, the square and rectangle share images and a numeric button type, all
 * required.
 */
package com.welroza.mybeautip.models.dto

data class ItemInviteInfo(
        val title: String,
        val description: String,
        val shareSquareImageUrl: String,
        val shareRectangleImageUrl: String,
        val buttonType: Int)
