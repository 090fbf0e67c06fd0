/*
 * Sends one Firebase Analytics screen_view event for the current question step. The screen name is
 * the step kind's enum name, and the screen class is a fixed string. The index read has the same
 * bounds rule as in QuestionTypeItem.
 */
package app.oblerex

import android.os.Bundle
import app.feed.filter.ObleRexItem
import app.feed.filter.ItemKind
import com.welroza.mybeautip.util.BaseApplication

internal class ScreenViewLogEffect(
    private val itemKinds: Array<ItemKind>,
    private val writeItem: ObleRexItem
) {
    suspend fun log() {
        val bundle = Bundle().apply {
            putString(
                "screen_name",
                itemKinds[writeItem.currentIndex].name
            )
            putString(
                "screen_class",
                "FeedQuestionView"
            )
        }
        BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
    }
}
