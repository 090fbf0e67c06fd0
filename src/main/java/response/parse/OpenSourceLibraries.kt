/*
 * Builds the open-source library entries for display, pairing each title in the fixed list with
 * its zero-based position as its id.
 */
package response.parse

import com.welroza.mybeautip.models.dto.ItemOpenSource

object OpenSourceLibraries {

    private var title : String = ""

    private val openSourceTitleLists = arrayListOf("Lottie Animation", "Android Jetpack", "Epoxy", "SnapHelper",
    "Crop", "Glide", "Camera-X", "Exoplayer", "FirebaseCrashlytics", "Hilt", "Retrofit", "Coroutine", "Paging3",
    "BlurImage", "DotIndicator", "ReadMoreText", "Compressor", "EnlargeImage", "XPopupWindow")

    /**
     * Each call returns a new list, e.g. "Glide" at index 5 gets id 5; the shared title field ends
     * holding the last title.
     */
    fun getOpenSourceItems(): MutableList<ItemOpenSource> {
        val openSourceItems = mutableListOf<ItemOpenSource>()
        var idx = 0
        repeat(openSourceTitleLists.size) {
            title = openSourceTitleLists[it]
            openSourceItems.add(ItemOpenSource(idx, title))
            idx++
        }
        return openSourceItems
    }

}
