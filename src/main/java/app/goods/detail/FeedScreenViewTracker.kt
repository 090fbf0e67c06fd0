/*
 * Logs one analytics screen view, with fixed screen name and class, when this composable enters
 * composition.
 */
package app.goods.detail

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.welroza.mybeautip.util.BaseApplication

@Composable
internal fun FeedScreenViewTracker() {
    // The constant Unit key stops recomposition from relaunching the effect.
    LaunchedEffect(Unit) {
        val bundle = Bundle().apply {
            putString("screen_name", "FeedFilter")
            putString("screen_class", "GoodsPostView")
        }
        BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
