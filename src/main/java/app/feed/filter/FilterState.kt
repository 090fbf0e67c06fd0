/*
 * Holds feed filter selections, each list defaulting to its ALL entry, plus an optional age range.
 */
package app.feed.filter

import com.welroza.mybeautip.models.entity.FeedCategoryType
import ui.AgeRange

data class FilterState(
    val feedCategoryTypes: List<FeedCategoryType> = listOf(FeedCategoryType.ALL),
    val skinTypes: List<SkinType> = listOf(SkinType.ALL),
    val skinTones: List<SkinToneShade> = listOf(SkinToneShade.ALL),
    val personalColors: List<Season> = listOf(Season.ALL),
    val ageRange: AgeRange? = null
) {
    /**
     * True once any list lacks ALL or an age range is set, so a list that holds ALL alongside
     * other entries still counts as unfiltered.
     */
    val hasActiveFilter: Boolean
        get() = !feedCategoryTypes.contains(FeedCategoryType.ALL)
                || !skinTypes.contains(SkinType.ALL)
                || !skinTones.contains(SkinToneShade.ALL)
                || !personalColors.contains(Season.ALL)
                || ageRange != null
}
