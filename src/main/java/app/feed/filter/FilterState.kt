package app.feed.filter

import com.welroza.mybeautip.models.entity.FeedCategoryType
import ui.AgeRange

data class FilterState(
    val feedCategoryType: List<FeedCategoryType> = listOf(FeedCategoryType.ALL),
    val skinType: List<SkinType> = listOf(SkinType.ALL),
    val skinTone: List<SkinToneShade> = listOf(SkinToneShade.ALL),
    val personalColor: List<Season> = listOf(Season.ALL),
    val ageRange: AgeRange? = null
) {
    /**
     * True when any list lacks its ALL entry or an age range is set; a list holding ALL with other
     * values counts as unfiltered.
     */
    val hasActiveFilter: Boolean
        get() = !feedCategoryType.contains(FeedCategoryType.ALL)
                || !skinType.contains(SkinType.ALL)
                || !skinTone.contains(SkinToneShade.ALL)
                || !personalColor.contains(Season.ALL)
                || ageRange != null
}
