package com.welroza.mybeautip

import com.airbnb.lottie.LottieCompositionFactory
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My page: the hub and the pages it opens (settings, notices, notifications, follows, blocks, account deletion). */
@RunWith(RobolectricTestRunner::class)
class MyPageJobsTest {

    @Test
    fun opensMyPageHub() {
        val main = launch(member = 1)
        main.findViewById<android.view.View>(R.id.myPageMainFragment).performClick()
        val shown = AppHost.runUntil(10) { "mina" in AppHost.texts(main) && "500" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
    }

    companion object {
        /**
         * AppHost.launchMain with the splash animation already loaded: when it loads asynchronously, as it does in the
         * first test of a JVM, a signed-in splash never sees its animation end under Robolectric.
         */
        fun launch(member: Long? = null): MainActivity {
            AppHost.start().also { LottieCompositionFactory.fromRawResSync(it, R.raw.splash) }
            return AppHost.launchMain(member = member)
        }
    }
}
