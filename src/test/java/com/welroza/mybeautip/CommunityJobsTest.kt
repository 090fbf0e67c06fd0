package com.welroza.mybeautip

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welroza.mybeautip.domain.community.post.CommunityPostFragment
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Community: the boards, reading, commenting on and writing posts, the photo viewer, the event board. The board tests
 * sign in as member 101, whose profile is filled in (home asks member 1 for it in a dialog over the board).
 */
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

    @Test
    fun browsesCommunityBoard() {
        val main = AppHost.launchMain(member = 101)
        main.findNavController(R.id.navi_host).navigate(R.id.communityMainFragment)
        // One tab a category: every post of the named board, one category's posts, the events; blind posts stay out.
        val wanted = listOf("All posts", "Beauty talk", "My winter glow look", "My new palette swatches", "Winter glow challenge")
        val shown = AppHost.runUntil(10) { AppHost.texts(main).containsAll(wanted) }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertFalse("Lip balm" in AppHost.texts(main))
    }

    @Test
    fun viewsPostPhotosFullScreen() {
        val main = AppHost.launchMain(member = 101)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_communityDetailMainFragment, bundleOf("communityId" to 6001L))
        val photos = { (main.findViewById<ViewPager2>(R.id.vp_photo)?.getChildAt(0) as? RecyclerView)?.getChildAt(0) }
        assertTrue(AppHost.runUntil(10) { photos() != null })
        photos()!!.performClick()
        val viewer = { main.findViewById<ViewPager2>(R.id.photoViewPager) }
        assertTrue(AppHost.runUntil(5) { viewer()?.isShown == true && viewer().adapter?.itemCount == 2 })
    }

    @Test
    fun writesPost() {
        val main = AppHost.launchMain(member = 101)
        main.findNavController(R.id.navi_host).navigate(R.id.communityMainFragment)
        assertTrue(AppHost.runUntil(10) { "Beauty talk" in AppHost.texts(main) })
        AppHost.click(main, "Beauty talk")
        main.findViewById<View>(R.id.iv_post).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val opened = { host.childFragmentManager.fragments.filterIsInstance<CommunityPostFragment>().firstOrNull { it.view != null } }
        assertTrue(AppHost.runUntil(5) { opened() != null })
        val writer = opened()!!
        assertEquals("Beauty talk", writer.binding.contentEdit.text.toString())
        writer.binding.titleEdit.setText("Hi")
        writer.binding.titleDivider.performClick()
        assertTrue(AppHost.runUntil(2) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toastEnoughContent) })
        // Long enough: the writer closes, the upload queue sends the post, and the board shows it.
        writer.binding.titleEdit.setText("Cushion lasts longer for me.")
        writer.binding.titleDivider.performClick()
        assertTrue(AppHost.runUntil(5) { opened() == null })
        assertTrue(AppHost.runUntil(15) { AppHost.backend.data().getAsJsonArray("communities")
            .any { it.asJsonObject["member_id"].asLong == 101L && it.toString().contains("Cushion lasts longer") } })
    }

    @Test
    fun joinsDripEventBoard() {
        val main = AppHost.launchMain(member = 101)
        main.findNavController(R.id.navi_host).navigate(R.id.communityMainFragment)
        assertTrue(AppHost.runUntil(10) { "Winter glow challenge" in AppHost.texts(main) })
        AppHost.click(main, "Winter glow challenge")
        // The event's board lists the posts written for the event, and only those.
        val shown = AppHost.runUntil(10) { "My winter glow look" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertEquals(R.id.communityDripNDrimFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse("My new palette swatches" in AppHost.texts(main))
    }
}
