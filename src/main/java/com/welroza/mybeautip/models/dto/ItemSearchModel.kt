/*
 * Closed set of row types for a search list: a count header or one ItemVideo.
 */
package com.welroza.mybeautip.models.dto

sealed class ItemSearchModel {

    data class Header(
      var count: Int
    ) : ItemSearchModel()

    data class ItemSearchVideo (
        var content: ItemVideo
    ) : ItemSearchModel()
}
