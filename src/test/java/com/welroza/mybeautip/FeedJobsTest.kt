package com.welroza.mybeautip

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The jobs of home, the feed and the videos: each test starts the app and goes through its screens. A tall screen,
 * so that the home sections below the first one are laid out (a lazy list composes only what is on the screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class FeedJobsTest {

    private fun shows(main: Activity, vararg texts: String, seconds: Long = 15) =
        AppHost.runUntil(seconds) {
            AppHost.layOut(main.window.decorView)
            AppHost.texts(main).containsAll(texts.toList())
        }

    /** Job 12: home shows the recommended reviews, videos and goods from the backend. */
    @Test
    fun homeShowsRecommendations() {
        val main = AppHost.launchMain(member = 1)
        val ok = shows(main, "This serum calms my dry cheeks overnight.", "Five-minute glow routine", "Dewlab")
        assertTrue("home shows " + AppHost.texts(main), ok)
    }
}
