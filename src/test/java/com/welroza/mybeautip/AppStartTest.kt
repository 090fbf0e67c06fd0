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
 * stub backend, then the main screen: a first run's onboarding, then home with the seeded recommendations. Prints what the home screen shows and saves it as target/start/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsAtHome() {
        val app = shadowOf(AppHost.start())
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
}
