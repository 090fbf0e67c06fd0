package com.welroza.mybeautip

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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

/**
 * The live jobs: the live tab, the schedule, watching a live, its chat, its goods, its viewers and its report. The
 * seeded live 3100 ("Spring glow make-up", by member 3000) is on air with two goods and viewer 3001; 3101 is
 * scheduled. Each test starts at home and reaches its screens by tapping what they show: home's live banner, the
 * live tab's rows, the player's buttons. The chat goes through the stand-in chat broker, which the tests start and
 * point the app's chat setting at.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJobsTest : LiveScreens() {

    /** The shown list row (a RecyclerView's child) that shows text. */
    private fun row(text: String): View {
        var v: View = roots().flatMap { textViews(it) }.first { it.text.toString() == text }
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun launch(member: Long): MainActivity {
        broker
        return AppHost.launchMain(member = member).also { main = it }
    }

    private fun broadcast(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("broadcasts").map { it.asJsonObject }.first { it.get("id").asLong == id }

    private fun has(list: String, vararg pairs: Pair<String, Any>) =
        AppHost.backend.data().getAsJsonArray(list)?.any { e ->
            pairs.all { (k, v) -> e.asJsonObject.get(k)?.asString == v.toString() }
        } == true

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
