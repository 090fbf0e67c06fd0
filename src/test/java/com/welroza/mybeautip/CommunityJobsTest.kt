package com.welroza.mybeautip

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Community: the anonymous board, reading, commenting on and writing posts. */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    @Test
    fun browsesAnonymousBoard() {
        val main = AppHost.launchMain(member = 1)
        main.findNavController(R.id.navi_host).navigate(R.id.action_global_communityBlindMainFragment)
        val shown = AppHost.runUntil(10) { "Lip balm" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertTrue("Dry skin in winter" in AppHost.texts(main))
    }

    @Test
    fun readsPost() {
        val main = AppHost.launchMain(member = 1)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_communityDetailMainFragment, bundleOf("communityId" to 400L))
        val shown = AppHost.runUntil(10) { "Does anyone else get dry skin in winter?" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
    }

    @Test
    fun commentsOnPost() {
        val main = AppHost.launchMain(member = 1)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_communityDetailMainFragment, bundleOf("communityId" to 400L))
        assertTrue(AppHost.runUntil(10) { main.findViewById<android.widget.EditText>(R.id.et_comment)?.isShown == true })
        main.findViewById<android.widget.EditText>(R.id.et_comment).setText("Use a humidifier.")
        main.findViewById<android.view.View>(R.id.iv_register).performClick()
        // The input is emptied once the comment is stored; then the list shows it.
        val shown = AppHost.runUntil(10) {
            main.findViewById<android.widget.EditText>(R.id.et_comment).text.isEmpty() && "Use a humidifier." in AppHost.texts(main)
        }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertTrue(AppHost.backend.data().getAsJsonArray("community_comments").any {
            it.asJsonObject["contents"].asString == "Use a humidifier." && it.asJsonObject["member_id"].asLong == 1L
        })
    }
}
