/*
 * Logs a Firebase Analytics screen_view event for the feed filter screen, with FeedView as its
 * class.
 */
package app.feed.filter

import android.os.Bundle
import com.welroza.mybeautip.util.BaseApplication

fun logFeedFilterScreen() {
    BaseApplication.firebaseAnalytics.logEvent("screen_view",
        Bundle().apply {
            putString("screen_name", "FeedFilter")
            putString("screen_class", "FeedView")
        })
}
