/*
 * Holds one optional thumbnail URL, which is null by default and can be changed after
 * construction.
 */
package com.welroza.flipflop.api.model

class UpdateVideoResponse (
    var thumbnailUrl: String? = null
)
