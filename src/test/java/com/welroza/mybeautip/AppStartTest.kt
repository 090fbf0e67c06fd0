package com.welroza.mybeautip

import android.content.Intent
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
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
 * The start: the launcher activity with the app's Application class, a guest token and the version check from the
 * stub backend, then the main screen: the onboarding of a first run, then home. Prints what the home screen shows and saves it as target/start/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /** Robolectric draws no frame: lay out the Compose views as a frame would (the onboarding pager's pages). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle(v: android.view.View) {
        if (v is androidx.compose.ui.node.RootForTest) v.measureAndLayoutForTest()
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) settle(v.getChildAt(i))
    }

    @Test
    fun startsAtHome() {
        val app = shadowOf(AppHost.start())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        AppHost.runUntil(30) { next = app.nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A first run: the onboarding pages, then home with the seeded recommendations.
        AppHost.runUntil(10) { "Next" in AppHost.texts(main) }
        settle(main.window.decorView)
        AppHost.click(main, "Next")
        AppHost.runUntil(10) { settle(main.window.decorView); "Get started" in AppHost.texts(main) }
        AppHost.click(main, "Get started")
        AppHost.runUntil(15) { "Recommended reviews" in AppHost.texts(main) }
        println("Home screen: " + AppHost.texts(main))
        assertTrue(AppHost.texts(main).contains("Recommended reviews"))
        AppHost.savePng(main, File("target/start/home.png"))
    }
}
