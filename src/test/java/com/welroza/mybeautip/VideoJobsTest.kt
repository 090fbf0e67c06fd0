package com.welroza.mybeautip

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.video.VideoFragment
import com.google.gson.JsonParser
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The short videos: the video tab by category, the vertical pager (like, scrap, tagged goods) and its comments. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    private fun shows(main: Activity, vararg texts: String, seconds: Long = 15) =
        AppHost.runUntil(seconds) {
            AppHost.layOut(main.window.decorView)
            AppHost.texts(main).containsAll(texts.toList())
        }

    /** Jobs 11 and 13: the bottom bar's Videos tab shows the categories, each tab the newest video of its category. */
    @Test
    fun videoTabShowsVideosByCategory() {
        val main = AppHost.launchMain(member = 7001)
        assertTrue(AppHost.tap(main.findViewById(R.id.priviRenFragment)))
        assertEquals(R.id.priviRenFragment, main.findNavController(R.id.navi_host).currentDestination?.id)
        val ok = shows(main, "Makeup", "Skincare", "Soft coral lips in one minute", "Night serum layering")
        assertTrue("video tab shows " + AppHost.texts(main), ok)
    }

    /**
     * Job 14: a video opened from its card in the video tab plays in the pager with its tagged goods; like and scrap
     * it, then open the goods from the goods bar.
     */
    @Test
    fun watchVideoLikeScrapAndOpenGoods() {
        val main = AppHost.launchMain(member = 7001)
        val page = openVideo(main, "Night serum layering")
        assertTrue("pager shows " + AppHost.texts(main), shows(main, "Night serum layering", "3", "View product", "Dew serum"))
        assertTrue(AppHost.tap(page.requireView().findViewById(R.id.btnLike)))
        assertTrue(AppHost.tap(page.requireView().findViewById(R.id.btnScrap)))
        val likes = page.requireView().findViewById<TextView>(R.id.countLike)
        assertTrue(AppHost.runUntil(10) { likes.text.toString() == "4" })
        val scrap = JsonParser.parseString("""{"member_id": 7001, "target_id": 7001}""")
        assertTrue(AppHost.runUntil(5) { AppHost.backend.data().getAsJsonArray("video_scraps")?.contains(scrap) == true })
        // The goods bar opens the list of the tagged goods.
        assertTrue(AppHost.click(page.requireView(), "View product"))
        assertTrue(AppHost.click(page.requireView(), "Dew serum"))
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.goodsDetailFragment, nav.currentDestination?.id)
        assertEquals(200L, nav.currentBackStackEntry?.arguments?.getLong("goodsId"))
    }

    /** Job 15: a comment on a video, with one of its tagged goods attached, is stored, listed and counted. */
    @Test
    fun commentOnVideoWithTaggedGoods() {
        val main = AppHost.launchMain(member = 7001)
        val page = openVideo(main, "Night serum layering")
        assertTrue(shows(main, "Dew serum"))
        assertTrue(AppHost.tap(page.requireView().findViewById(R.id.btnReview)))
        val dialog = page.childFragmentManager.findFragmentByTag("CommentDialog") as DialogFragment
        val root = dialog.requireDialog().window!!.decorView
        assertTrue(AppHost.runUntil(5) { AppHost.layOut(root); "Attach" in AppHost.texts(root) })
        assertTrue(tap(root, "Attach") && tap(root, "Goods"))
        val goods = dialog.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireDialog().window!!.decorView
        assertTrue(AppHost.runUntil(5) { AppHost.layOut(goods); "Dew serum" in AppHost.texts(goods) })
        assertTrue(tap(goods, "Dew serum"))
        assertTrue(type(root, "Works under sunscreen too."))
        assertTrue(tap(root, "Send"))
        val listed = AppHost.runUntil(10) { AppHost.layOut(root); AppHost.texts(root).containsAll(listOf("dana", "Works under sunscreen too.", "Dew serum")) }
        assertTrue("comments show " + AppHost.texts(root), listed)
        val stored = AppHost.backend.data().getAsJsonArray("video_comments").single().asJsonObject
        assertEquals(200L, stored["product_info"].asJsonObject["id"].asLong)
        assertEquals("1", page.requireView().findViewById<TextView>(R.id.countReview).text.toString())
        // Closed, the comments take their keyboard watcher (a popup window) with them.
        dialog.dismiss()
        assertTrue(AppHost.runUntil(5) { !AppHost.popupShown() })
    }

    /** Opens the video tab and taps the picture of the video [title]; returns the pager's page that shows it. */
    private fun openVideo(main: MainActivity, title: String): VideoFragment {
        assertTrue(AppHost.tap(main.findViewById(R.id.priviRenFragment)))
        assertTrue(shows(main, title))
        var item: View = find(main.window.decorView, title)!!
        while (item.parent !is RecyclerView) item = item.parent as View
        assertTrue(AppHost.tap(item.findViewById(R.id.iv_background)))
        assertEquals(R.id.videoListFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        var page: VideoFragment? = null
        AppHost.runUntil(10) {
            page = AppHost.fragments(main.supportFragmentManager.fragments).filterIsInstance<VideoFragment>().firstOrNull { it.isResumed }
            page != null
        }
        return page!!
    }


    private fun find(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the element under [root] (a dialog's window) whose text is [text]. */
    private fun tap(root: View, text: String): Boolean {
        AppHost.layOut(root)
        return AppHost.click(root, text)
    }

    /** Types [text] into the Compose text field under [root]. */
    private fun type(root: View, text: String): Boolean {
        val field = AppHost.composeNodes(root)
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        AppHost.runUntil(1)
        return true
    }
}
