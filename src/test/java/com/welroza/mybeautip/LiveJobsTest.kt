package com.welroza.mybeautip

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.ChatBroker
import com.google.gson.JsonObject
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
import java.io.File

/**
 * The live jobs: the live tab, the schedule, watching a live, its chat, its goods, its viewers and its report. The
 * seeded live 3100 ("Spring glow make-up", by member 3000) is on air with two goods and viewer 3001; 3101 is
 * scheduled. Each test starts at home and reaches its screens by tapping what they show: home's live banner, the
 * live tab's rows, the player's buttons. The chat goes through the stand-in chat broker, which the tests start and
 * point the app's chat setting at.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest {

    companion object {
        private val broker: ChatBroker by lazy {
            ChatBroker.start(0).also { System.setProperty("mybeautip.chat.url", it.url()) }
        }
    }

    private lateinit var main: MainActivity

    /** The root views of the screen and of the dialogs and sheets shown over it, the topmost last. */
    private fun roots(): List<View> =
        listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun textViews(v: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (!v.isShown) return out
        if (v is TextView && v.text.isNotBlank()) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) textViews(v.getChildAt(i), out)
        return out
    }

    private fun texts() = roots().flatMap { textViews(it) }.map { it.text.toString() }

    private fun shown(text: String) = text in texts()

    private fun waitFor(vararg texts: String, seconds: Long = 15) = AppHost.runUntil(seconds) { texts.all { shown(it) } }

    /** Taps the shown control with this text, in the topmost window that has one. */
    private fun tap(text: String): Boolean = roots().reversed().any { AppHost.click(it, text) }

    /**
     * Taps the shown radio button or check box with this text and tells whether it is checked then (their tap has no
     * click listener to report it: the button checks itself).
     */
    private fun choose(text: String): Boolean {
        val button = radio(text) ?: return false
        return AppHost.seen(button) && (AppHost.tap(button) || true) && radio(text)?.isChecked == true
    }

    /** The shown radio button or check box with this text, in the topmost window that has one. */
    private fun radio(text: String): CompoundButton? = roots().reversed().firstNotNullOfOrNull { root ->
        textViews(root).firstOrNull { it is CompoundButton && it.text.toString() == text } as? CompoundButton
    }

    /** The shown list row (a RecyclerView's child) that shows text. */
    private fun row(text: String): View {
        var v: View = roots().flatMap { textViews(it) }.first { it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The shown view with this id: in a dialog or sheet, else in the player over the tabs, else on the screen. */
    private fun view(id: Int): View? =
        (roots().drop(1).reversed() + listOfNotNull(main.findViewById(R.id.nav_live_stream_fragment), main.window.decorView))
            .firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }

    private fun launch(member: Long): MainActivity {
        broker
        return AppHost.launchMain(member = member).also { main = it }
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeNodes(v: View): List<SemanticsNode> =
        (if (v is RootForTest && v.isShown) nodes(v.semanticsOwner.rootSemanticsNode) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { composeNodes(v.getChildAt(it)) } else emptyList()

    private fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any { hasText(it) }

    /**
     * Home's banners are pictures only (a row that scrolls by itself): scrolls home down to them and the row to the
     * live banner, and taps the banner in full sight.
     */
    private fun tapLiveBanner() {
        val placards = AppHost.backend.data().getAsJsonArray("placards").map { it.asJsonObject }.filter { it["type"].asString == "HOME" }
        val index = placards.indexOfFirst { it.getAsJsonObject("placard_link")["link_type"].asString == "BROADCAST" }
        fun all() = composeNodes(main.window.decorView)
        fun bannerRow() = all().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null && n.children.isNotEmpty() &&
                n.children.all { c -> c.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(c) }
        }
        assertTrue("home shows " + AppHost.texts(main), AppHost.runUntil(15) {
            all().any { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        })
        val home = all().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && SemanticsActions.ScrollToIndex in it.config }
        home.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        assertTrue("home shows no banners", AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); bannerRow() != null })
        bannerRow()!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        // The row tells its position as Compose estimates it, 500 for each banner before the first in sight: the live
        // banner is tapped while it is the first in sight (the row also moves on by itself every few seconds).
        var banner: SemanticsNode? = null
        assertTrue("the live banner is not in sight", AppHost.runUntil(15) {
            AppHost.layOut(main.window.decorView)
            val row = bannerRow()
            // The first in sight starts at the row's padding; the one before it shows a sliver off the left edge.
            banner = row?.children?.filter { it.size.width > 0 && it.positionInWindow.x >= 0 }?.minByOrNull { it.positionInWindow.x }
            row?.config?.get(SemanticsProperties.HorizontalScrollAxisRange)?.value?.invoke() == index * 500f && banner != null
        })
        val b = banner!!
        assertTrue(SemanticsProperties.Disabled !in b.config && b.config[SemanticsActions.OnClick].action!!.invoke())
    }

    /**
     * Signed in as member, taps home's live banner (again, as a person would, when a tap lands as the row moves on)
     * and returns the live tab's list once its rows are filled.
     */
    private fun openLiveTab(member: Long): RecyclerView {
        launch(member)
        var tab: RecyclerView? = null
        val opened = (1..3).any {
            tapLiveBanner()
            AppHost.runUntil(15) {
                tab = main.findViewById(R.id.rv_live)
                (tab?.let { liveRow(it) }?.adapter?.itemCount ?: 0) > 0
            }
        }
        assertTrue("live tab shows " + AppHost.texts(main), opened)
        return tab!!
    }

    /** The row of lives in the live tab's list (a list in a list). */
    private fun liveRow(tab: RecyclerView): RecyclerView? =
        (0 until tab.childCount).firstNotNullOfOrNull { tab.getChildAt(it).findViewById<RecyclerView>(R.id.rv_live) }

    /** Scrolls the list item by item until the text shows (a row of lives shows one at a time). */
    private fun scrollTo(list: RecyclerView, text: String) =
        (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); AppHost.runUntil(1) { shown(text) } }

    private fun broadcast(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("broadcasts").map { it.asJsonObject }.first { it.get("id").asLong == id }

    private fun has(list: String, vararg pairs: Pair<String, Any>) =
        AppHost.backend.data().getAsJsonArray(list)?.any { e ->
            pairs.all { (k, v) -> e.asJsonObject.get(k)?.asString == v.toString() }
        } == true

    /** Pictures of the screen and of each dialog or sheet over it (their windows are drawn apart). */
    private fun shot(name: String) {
        AppHost.savePng(main, File("target/shots/$name.png"))
        roots().drop(1).forEachIndexed { i, root ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/shots/$name-${i + 1}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Job 30: from home's live banner, the live tab lists the lives on air and coming (not the ended ones); the bell
     * of a scheduled live sets its alarm and shows it set, and a second tap removes it (the stub agrees each time).
     */
    @Test
    fun liveTabListsCurrentLivesAndSetsAlarm() {
        val lives = liveRow(openLiveTab(member = 1))!!
        val notOver = AppHost.backend.data().getAsJsonArray("broadcasts").count { it.asJsonObject.get("status").asString !in listOf("END", "CANCEL") }
        assertEquals(notOver, lives.adapter!!.itemCount)
        assertTrue("live tab shows " + texts(), scrollTo(lives, "Lip tint swatches"))
        shot("live-tab")
        // The row is drawn anew when the alarm changes; it is scrolled back to the live before its bell is read.
        fun bell(): View { assertTrue(scrollTo(lives, "Lip tint swatches")); return row("Lip tint swatches").findViewById(R.id.iv_alarm) }
        assertFalse(bell().isSelected)
        assertTrue(AppHost.tap(bell()))
        assertTrue(AppHost.runUntil(10) { has("broadcast_alarms", "member_id" to 1, "broadcast_id" to 3101) })
        assertTrue("the bell shows the alarm set", bell().isSelected)
        shot("live-tab-alarm")
        assertTrue(AppHost.tap(bell()))
        assertTrue(AppHost.runUntil(10) { !has("broadcast_alarms", "member_id" to 1, "broadcast_id" to 3101) })
        assertFalse("the bell shows the alarm off", bell().isSelected)
    }

    /** Job 31: from the live tab's "Schedule", the Scheduled tab lists the scheduled live only; its bell sets and removes its alarm. */
    @Test
    fun scheduleByStatusSetsAlarm() {
        openLiveTab(member = 3001)
        assertTrue(tap("Schedule"))
        assertTrue("schedule shows " + texts(), waitFor("Scheduled"))
        assertTrue(tap("Scheduled"))
        assertTrue("schedule shows " + texts(), waitFor("Lip tint swatches"))
        assertFalse(shown("Spring glow make-up"))
        shot("schedule")
        fun bell(): View = row("Lip tint swatches").findViewById(R.id.iv_alarm)
        assertTrue(AppHost.tap(bell()))
        assertTrue(AppHost.runUntil(10) { has("broadcast_alarms", "member_id" to 3001, "broadcast_id" to 3101) && bell().isSelected })
        assertTrue(AppHost.tap(bell()))
        assertTrue(AppHost.runUntil(10) { !has("broadcast_alarms", "member_id" to 3001, "broadcast_id" to 3101) && !bell().isSelected })
    }

    /** Signed in as member, opens the live from the live tab's row of lives by tapping its title; waits for its player. */
    private fun watch(member: Long, title: String) {
        val lives = liveRow(openLiveTab(member))!!
        assertTrue("live tab shows " + texts(), scrollTo(lives, title))
        assertTrue(tap(title))
        assertTrue("live shows " + texts(), AppHost.runUntil(15) { view(R.id.et_comment) != null && shown(title) })
    }

    /** Job 32: a viewer opens the live from the live tab, joins it, and sends a heart with the heart button. */
    @Test
    fun watchLiveAndSendHeart() {
        watch(member = 1, title = "Spring glow make-up")
        assertTrue("live shows " + texts(), waitFor("Ask me anything about cushions", "haeun"))
        assertTrue(has("broadcast_viewers", "broadcast_id" to 3100, "member_id" to 1, "status" to "ACTIVE"))
        shot("live-viewer")
        val hearts = broadcast(3100).get("heart_count").asInt
        assertTrue(AppHost.tap(view(R.id.iv_like)))
        assertTrue(AppHost.runUntil(10) { broadcast(3100).get("heart_count").asInt == hearts + 1 })
    }

    /** Job 33: a chat message typed and sent goes through the chat server and shows in the live's chat. */
    @Test
    fun chatMessageComesBackThroughTheChatServer() {
        watch(member = 1, title = "Spring glow make-up")
        assertTrue("chat shows " + texts(), waitFor("mina joined."))
        val field = view(R.id.et_comment) as EditText
        field.setText("Hello from mina")
        assertTrue(AppHost.tap(view(R.id.iv_register)))
        assertTrue("chat shows " + texts(), waitFor("Hello from mina"))
        assertEquals("", field.text.toString())
    }

    /** Job 35: the host opens their live from the live tab, lists its viewers from the viewer count and makes one a manager. */
    @Test
    fun ownerMakesViewerManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        watch(member = 3000, title = "Spring glow make-up")
        assertTrue(AppHost.runUntil(10) { view(R.id.cl_live_viewer)?.let { AppHost.seen(it) } == true })
        shot("live-host")
        assertTrue(AppHost.tap(view(R.id.cl_live_viewer)))
        assertTrue("viewer list shows " + texts(), waitFor("bomin"))
        assertTrue(AppHost.tap(row("bomin").findViewById(R.id.iv_etc)))
        assertTrue(tap("Make manager"))
        assertTrue(AppHost.runUntil(10) { has("broadcast_viewers", "broadcast_id" to 3100, "member_id" to 3001, "type" to "MANAGER") })
    }

    /**
     * Job 66 on a live: the report button opens the report form, whose Report button stays off until a reason is
     * chosen; the report is stored with the chosen reason.
     */
    @Test
    fun reportsLiveWithAChosenReason() {
        watch(member = 1, title = "Spring glow make-up")
        assertTrue(AppHost.tap(view(R.id.iv_report)))
        assertTrue("report form shows " + texts(), waitFor("Abuse or hate"))
        shot("live-report")
        assertFalse("the report is off before a reason is chosen", tap("Send report"))
        assertFalse(has("broadcast_reports", "broadcast_id" to 3100))
        assertTrue(choose("Abuse or hate"))
        assertTrue(tap("Send report"))
        assertTrue(AppHost.runUntil(10) { has("broadcast_reports", "broadcast_id" to 3100, "member_id" to 1, "type" to "BROADCAST", "reason" to "1") })
    }
}
