/*
 * Watches the pager's current page, stores each new page in the shared state and logs a Firebase
 * Analytics screen_view for it.
 */
package app.goods.detail

import android.os.Bundle

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.welroza.mybeautip.util.BaseApplication

private suspend fun ScreenTrackingEffect(pagerState: PagerState, state: MutableState<Int>) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        if (state.value != page) {
            state.value = page

            val bundle = Bundle().apply {
                // Page 0 is reported as GoodsPostView, and every other page as
                // GoodsInformationView.
                putString("screen_name", if (page == 0) "GoodsPostView" else "GoodsInformationView")
                putString("screen_class", "GoodsDetail")
            }
            BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
        }
    }
}
