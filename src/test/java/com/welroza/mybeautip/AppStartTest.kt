package com.welroza.mybeautip

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.welroza.mybeautip.domain.feed.FeedFragment
import com.welroza.mybeautip.domain.live.LiveFragment
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.domain.store.StoreMainFragment
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the launcher activity with the app's Application class, a stale session's refresh refused, a guest token and the version check from the
 * stub backend, then the main screen: a first run's onboarding, then home with the seeded recommendations. Prints what the home screen shows and saves it as target/start/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsAtHome() {
        val application = AppHost.start()
        val app = shadowOf(application)
        // A session saved long ago (its access token expired) whose refresh token the backend no longer knows: the
        // start goes on as a guest.
        SessionManager.login(SessionManager.LoginType.GOOGLE, TokenResponse("stale-access", "stale-refresh"))
        application.getSharedPreferences("UserManager", Context.MODE_PRIVATE).edit().putLong("token_saved_at", 0L).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        AppHost.runUntil(30) { next = app.nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        for (step in listOf("Next", "Get started")) {
            AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); step in AppHost.texts(main) }
            AppHost.click(main, step)
        }
        val review = "This serum calms my dry cheeks overnight."
        AppHost.runUntil(15) { AppHost.layOut(main.window.decorView); review in AppHost.texts(main) }
        println("Home screen: " + AppHost.texts(main))
        assertTrue(AppHost.texts(main).toString(), review in AppHost.texts(main))
        AppHost.savePng(main, File("target/start/home.png"))
    }

    /**
     * Home's banners are pictures only, one after another in a row that also moves on by itself; a person swipes to a
     * banner and taps it, and lands where its link points: the feed, the store or the live tab.
     */
    @Test
    fun homeBannersOpenTheFeedTheStoreAndTheLiveTab() {
        val main = AppHost.launchMain()
        val tabs = mapOf("FEED" to FeedFragment::class.java, "STORE" to StoreMainFragment::class.java, "BROADCAST" to LiveFragment::class.java)
        for ((linkType, tab) in tabs) {
            assertTrue("the $linkType banner shows", AppHost.tapHomeBanner(main, linkType))
            assertTrue("$linkType opens ${tab.simpleName}", AppHost.runUntil(10) { tab.isInstance(tab(main)) })
            main.onBackPressedDispatcher.onBackPressed()
            AppHost.runUntil(3)
        }
    }

    private fun tab(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            ?.childFragmentManager?.findFragmentById(R.id.navi_host) as? NavHostFragment)?.childFragmentManager?.primaryNavigationFragment
}
