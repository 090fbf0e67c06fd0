package com.welroza.mybeautip

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.ChatBroker
import com.google.gson.JsonObject
import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The live jobs: the live tab, the schedule, watching a live, its chat, its goods and its viewers. The seeded live
 * 3100 ("Spring glow make-up", by member 3000) is on air with two goods and viewer 3001; 3101 is scheduled. The
 * chat goes through the stand-in chat broker, which the tests start and point the app's chat setting at.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    companion object {
        private val broker: ChatBroker by lazy {
            ChatBroker.start(0).also { System.setProperty("mybeautip.chat.url", it.url()) }
        }
    }

    private fun launch(member: Long): MainActivity {
        broker
        return AppHost.launchMain(member = member).also { main = it }
    }

    private lateinit var main: MainActivity

    /** The root views of the screen and of the dialogs and sheets shown over it. */
    private fun roots(): List<View> =
        listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun textViews(v: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (!v.isShown) return out
        if (v is TextView && v.text.isNotBlank()) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) textViews(v.getChildAt(i), out)
        return out
    }

    private fun shown(text: String) = roots().flatMap { textViews(it) }.any { it.text.toString() == text }

    private fun waitFor(vararg texts: String, seconds: Long = 15) = AppHost.runUntil(seconds) { texts.all { shown(it) } }

    /** Taps the shown text (in any window) as a finger does: the nearest clickable view around it. */
    private fun tap(text: String) {
        var v: View? = roots().flatMap { textViews(it) }.first { it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.runUntil(2)
    }

    /** The list row (a RecyclerView's child) that shows text. */
    private fun row(text: String): View {
        var v: View = roots().flatMap { textViews(it) }.first { it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Opens the live tab as member 1 and returns its row of lives (a list in the tab's list) once it is filled. */
    private fun openLiveTab(): RecyclerView {
        val main = launch(member = 1)
        main.findNavController(R.id.navi_host).navigate(R.id.action_global_liveFragment)
        var lives: RecyclerView? = null
        AppHost.runUntil(15) {
            val tab = main.findViewById<RecyclerView>(R.id.rv_live)
            lives = tab?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> it.getChildAt(i).findViewById<RecyclerView>(R.id.rv_live) } }
            (lives?.adapter?.itemCount ?: 0) > 0
        }
        return lives ?: throw AssertionError("live tab shows " + AppHost.texts(main))
    }

    /** Scrolls the list item by item until the text shows (a row of lives shows one at a time). */
    private fun scrollTo(list: RecyclerView, text: String) =
        (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); AppHost.runUntil(1) { shown(text) } }

    private fun openLive(main: MainActivity, liveId: Long): LiveStreamFragment {
        main.findNavController(R.id.nav_live_stream_fragment)
            .navigate(R.id.action_global_liveStreamFragment, bundleOf("liveId" to liveId))
        var stream: LiveStreamFragment? = null
        AppHost.runUntil(15) { stream = streamOf(main); stream?.let { it.isAdded && it.binding.title.text.isNotEmpty() } == true }
        return stream ?: throw AssertionError("the live did not open: " + AppHost.texts(main))
    }

    private fun streamOf(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_live_stream_fragment)?.childFragmentManager
            ?.fragments?.filterIsInstance<LiveStreamFragment>()?.firstOrNull()

    private fun broadcast(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("broadcasts").map { it.asJsonObject }.first { it.get("id").asLong == id }

    private fun has(list: String, vararg pairs: Pair<String, Any>) = AppHost.runUntil(10) {
        AppHost.backend.data().getAsJsonArray(list)?.any { e ->
            pairs.all { (k, v) -> e.asJsonObject.get(k)?.asString == v.toString() }
        } == true
    }

    /** Job 30: the live tab lists the lives on air and coming (not the ended ones); an alarm is set from it. */
    @Test
    fun liveTabListsCurrentLivesAndSetsAlarm() {
        val lives = openLiveTab()
        val notOver = AppHost.backend.data().getAsJsonArray("broadcasts").count { it.asJsonObject.get("status").asString !in listOf("END", "CANCEL") }
        assertEquals(notOver, lives.adapter!!.itemCount)
        assertTrue("live tab shows " + AppHost.texts(main), scrollTo(lives, "Lip tint swatches"))
        row("Lip tint swatches").findViewById<View>(R.id.iv_alarm).performClick()
        assertTrue(has("broadcast_alarms", "member_id" to 1, "broadcast_id" to 3101))
    }

    /** Job 31: the schedule's Scheduled tab lists the scheduled live only; its alarm is set there. */
    @Test
    fun scheduleByStatusSetsAlarm() {
        val main = launch(member = 3001)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_liveCalendarMainFragment)
        assertTrue("schedule shows " + AppHost.texts(main), waitFor("Scheduled"))
        tap("Scheduled")
        assertTrue("schedule shows " + AppHost.texts(main), waitFor("Lip tint swatches"))
        assertFalse(shown("Spring glow make-up"))
        row("Lip tint swatches").findViewById<View>(R.id.iv_alarm).performClick()
        assertTrue(has("broadcast_alarms", "member_id" to 3001, "broadcast_id" to 3101))
    }

    /** Job 32: a viewer opens the live from the live tab, joins it, and sends a heart. */
    @Test
    fun watchLiveAndSendHeart() {
        val lives = openLiveTab()
        assertTrue(scrollTo(lives, "Spring glow make-up"))
        tap("Spring glow make-up")
        assertTrue("live shows " + AppHost.texts(main), waitFor("Ask me anything about cushions", "haeun"))
        assertTrue(has("broadcast_viewers", "broadcast_id" to 3100, "member_id" to 1, "status" to "ACTIVE"))
        val hearts = broadcast(3100).get("heart_count").asInt
        streamOf(main)!!.binding.ivHeart.performClick()
        assertTrue(AppHost.runUntil(10) { broadcast(3100).get("heart_count").asInt == hearts + 1 })
    }

    /** Job 33: a chat message goes through the chat server and shows in the live's chat. */
    @Test
    fun chatMessageComesBackThroughTheChatServer() {
        val main = launch(member = 1)
        val stream = openLive(main, 3100)
        assertTrue("chat shows " + AppHost.texts(main), waitFor("mina joined."))
        stream.binding.etComment.setText("Hello from mina")
        stream.binding.ivRegister.performClick()
        assertTrue("chat shows " + AppHost.texts(main), waitFor("Hello from mina"))
        assertEquals("", stream.binding.etComment.text.toString())
    }

    /** Job 34: the live's goods (from the server) open in a sheet; a pick opens its goods page. */
    @Test
    fun liveGoodsSheetOpensGoodsDetail() {
        val main = launch(member = 1)
        val stream = openLive(main, 3100)
        stream.binding.ivGoods.performClick()
        assertTrue("goods sheet shows " + roots().flatMap { textViews(it) }.map { it.text }, waitFor("Glow cushion", "Velvet lip tint"))
        tap("Velvet lip tint")
        assertTrue(AppHost.runUntil(5) {
            main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.goodsDetailFragment
        })
    }

    /** Job 35: the owner lists the viewers of the live and makes one a manager. */
    @Test
    fun ownerMakesViewerManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = launch(member = 3000)
        val stream = openLive(main, 3100)
        assertTrue(AppHost.runUntil(5) { stream.isOwner })
        stream.binding.clLiveViewer.performClick()
        assertTrue("viewer list shows " + roots().flatMap { textViews(it) }.map { it.text }, waitFor("bomin"))
        row("bomin").findViewById<View>(R.id.iv_etc).performClick()
        AppHost.runUntil(2)
        tap("Make manager")
        assertTrue(has("broadcast_viewers", "broadcast_id" to 3100, "member_id" to 3001, "type" to "MANAGER"))
    }
}
