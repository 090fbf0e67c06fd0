/*
 * Logs a Firebase Analytics screen_view event that names the category at the item's current index
 * and gives a fixed screen class.
 */
package app.oblerex

import android.os.Bundle
import app.feed.filter.ObleRexItem
import app.feed.filter.ReviewCategory
import com.welroza.mybeautip.util.BaseApplication
import kotlinx.coroutines.CoroutineScope

internal class ScreenViewTrackingJob(private val categories: Array<ReviewCategory>, private val obleRexItem: ObleRexItem) {

    suspend operator fun invoke(p1: CoroutineScope) {
        val bundle = Bundle()
        // currentIndex must be within the bounds of categories, otherwise the array access throws
        // before anything is logged.
        bundle.putString("screen_name", categories[obleRexItem.currentIndex].name)
        bundle.putString("screen_class", "FeedReviewView")
        BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
