package com.welroza.mybeautip

import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My page: the hub and the pages it opens (settings, notices, notifications, follows, blocks, account deletion). */
@RunWith(RobolectricTestRunner::class)
class MyPageJobsTest {

    @Test
    fun opensMyPageHub() {
        val main = AppHost.launchMain(member = 1)
        main.findViewById<android.view.View>(R.id.myPageMainFragment).performClick()
        val shown = AppHost.runUntil(10) { "mina" in AppHost.texts(main) && "500" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
    }

    @Test
    fun readsNotices() {
        val main = AppHost.launchMain(member = 1)
        val nav = main.findNavController(R.id.nav_host_fragment)
        // The additional-information sheet that opens for a member without details is closed first.
        if (nav.currentDestination?.id == R.id.additionalInformationFragment) nav.popBackStack()
        AppHost.runUntil(1)
        main.findViewById<android.view.View>(R.id.myPageMainFragment).performClick()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { main.findViewById<android.view.View>(R.id.btnSetting)?.isShown == true })
        if (nav.currentDestination?.id == R.id.additionalInformationFragment) nav.popBackStack()
        main.findViewById<android.view.View>(R.id.btnSetting).performClick()
        AppHost.runUntil(2)
        nav.navigate(R.id.action_settingFragment_to_noticeFragment)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Holiday delivery schedule" in AppHost.texts(main) })
        assertTrue(AppHost.click(main, "New point rules"))
        val shown = AppHost.runUntil(10) { "Points now expire after one year." in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertEquals(10, AppHost.backend.data().getAsJsonArray("notices")[1].asJsonObject["view_count"].asInt)
    }
}
