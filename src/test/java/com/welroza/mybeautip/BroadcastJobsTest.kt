package com.welroza.mybeautip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.welroza.flipflop.FlipFlopLite
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import javax.imageio.ImageIO

/**
 * Broadcasting and replays: setting up, starting and ending a broadcast, browsing, watching and reporting replays.
 * Seed (seed-broadcast.json): streamer 4000 with READY broadcast 4100 and LIVE broadcast 4101, streamer 4002 with LIVE
 * broadcast 4102, streamer 4003 with none, viewer 4001, replays 4200-4202 (each test its own member: the server's
 * state lasts from test to test). Each test starts at home and reaches its screens by tapping what they show: home's live banner, the live
 * tab's rows and buttons, the forms' fields and buttons. The live's chat goes through the stand-in chat broker, which
 * the tests start and point the app's chat setting at.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastJobsTest : LiveScreens() {

    /**
     * Job 36: the streamer opens the broadcast form from the live tab's button. Empty, it can't be sent; filled (a
     * category, a picture from the gallery, a title, a start time and two goods picked in the goods sheet) it creates
     * the reserved broadcast with those goods, and the reserved screen shows it.
     */
    @Test
    fun reservesBroadcastWithTwoGoods() {
        openLiveTab(member = 4003)
        assertTrue(AppHost.runUntil(10) { view(R.id.iv_live)?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(view(R.id.iv_live)))
        assertTrue("form shows " + texts(), AppHost.runUntil(15) { radio("Make-up") != null && radio("Skin care") != null })
        val submit = { view(R.id.actv_ok) as TextView }
        assertFalse("an empty form can't be sent", AppHost.tap(submit()))
        val broadcasts = AppHost.backend.data().getAsJsonArray("broadcasts").size()
        assertTrue(choose("Skin care"))
        assertFalse(radio("Make-up")!!.isChecked)
        (view(R.id.et_live_title) as EditText).setText("Lip art live")
        assertFalse("no picture yet", submit().isEnabled)
        assertTrue(AppHost.tap(view(R.id.iv_thumbnail)))
        // The gallery (the picker the form started) hands back one picture.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_PICK }
            ?: throw AssertionError("no gallery was opened")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gif())))
        assertTrue("picture not shown: " + texts(), AppHost.runUntil(15) { submit().isEnabled })
        assertTrue(radio("Skin care")!!.isChecked)
        assertTrue(choose("Reserve live"))
        assertFalse("no start time yet", submit().isEnabled)
        assertTrue(AppHost.tap(view(R.id.tv_reserve_date)))
        assertTrue("time picker shows " + texts(), waitFor("Start time"))
        (view(R.id.np_date) as NumberPicker).value = 1
        assertTrue(tap("OK"))
        assertTrue(tap("Add goods"))
        assertTrue("goods sheet shows " + texts(), waitFor("Glow cushion", "Velvet lip tint"))
        shot("goods-sheet")
        assertTrue(pick("Glow cushion", "16%"))
        assertTrue(pick("Velvet lip tint", "20%"))
        assertTrue(tap("Done"))
        assertTrue("form shows " + texts(), waitFor("Glow cushion", "Velvet lip tint"))
        shot("form-filled")
        assertTrue(AppHost.runUntil(5) { submit().isEnabled })
        assertTrue(AppHost.tap(submit()))
        assertTrue("reserved screen shows " + texts(), waitFor("Your live is reserved", "Lip art live"))
        val all = AppHost.backend.data().getAsJsonArray("broadcasts")
        assertEquals(broadcasts + 1, all.size())
        val live = all.last().asJsonObject
        assertEquals("SCHEDULED", live["status"].asString)
        assertEquals("Skin care", live.getAsJsonObject("category")["title"].asString)
        assertTrue(live.toString(), live["thumbnail_url"].asString.contains("/image/photo/"))
        assertEquals(setOf(3001L, 3002L), live.getAsJsonArray("goods_list").map { it.asJsonObject["id"].asLong }.toSet())
    }

    /**
     * Job 37: the streamer opens the READY broadcast from the live tab; its camera's stream reaches the media server
     * (the stub backend's ingest, where the SDK's server URI is pointed), which tells the live's chat that the stream
     * key is active: the start button comes on, and starting makes the broadcast LIVE and shows the live with its chat.
     */
    @Test
    fun goesLiveAsStreamer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val lives = liveRow(openLiveTab(member = 4000))!!
        FlipFlopLite.initialize(AppHost.backend.url() + "live")
        assertTrue("live tab shows " + texts(), scrollTo(lives, "Spring base make-up"))
        assertTrue(tap("Spring base make-up"))
        assertTrue("ready screen shows " + texts(), AppHost.runUntil(15) { view(R.id.actv_ok)?.let { AppHost.seen(it) } == true })
        assertTrue("ready screen shows " + texts(), waitFor("Ready: you can start the live now."))
        shot("ready")
        assertTrue(tap("Start live"))
        assertTrue(AppHost.tap(view(R.id.btnCommonOk)))
        assertTrue(AppHost.runUntil(10) { byId("broadcasts", 4100)["status"].asString == "LIVE" })
        // The live's room hears the new status: the ready screen gives way to the live and its chat field.
        assertTrue("live shows " + texts(), AppHost.runUntil(10) { view(R.id.et_comment) != null && !shown("Start live") })
        shot("live")
    }

    /**
     * Job 38: the streamer opens their running live from the live tab and ends it from its settings: END reaches the
     * server once, the end dialog shows the live's statistics, and publishing its replay makes it visible, at the
     * server and in the live tab's replays.
     */
    @Test
    fun endsBroadcastShowsStatisticsAndPublishesVod() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val tab = openLiveTab(member = 4002)
        assertTrue("live tab shows " + texts(), scrollTo(liveRow(tab)!!, "Evening lip routine"))
        assertTrue(tap("Evening lip routine"))
        assertTrue("live shows " + texts(), AppHost.runUntil(15) { view(R.id.iv_setting)?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(view(R.id.iv_setting)))
        assertTrue("settings show " + texts(), waitFor("End live"))
        (view(R.id.nsv_live_info) as ScrollView).fullScroll(View.FOCUS_DOWN)
        val requests = backendLog {
            assertTrue(tap("End live"))
            assertTrue("end dialog shows " + texts(), waitFor("48 likes", "17 viewers"))
            AppHost.runUntil(3)
        }
        assertEquals("END sent once: $requests", 1, requests.count { it.startsWith("PATCH /api/1/broadcast/4102/status") })
        assertEquals("END", byId("broadcasts", 4102)["status"].asString)
        shot("end-dialog")
        assertTrue(tap("Publish replay"))
        assertTrue(AppHost.runUntil(10) { byId("vods", 4102)["is_visible"].asBoolean })
        // Back on the live tab, its replays list the published one.
        assertTrue("live tab shows " + texts(), AppHost.runUntil(15) {
            main.findViewById<RecyclerView>(R.id.rv_live)?.let { rows -> rows.scrollToPosition(rows.adapter!!.itemCount - 1) }
            "Evening lip routine" in texts()
        })
    }

    /** Job 39: the live tab's "All replays" lists them newest first; the sort sheet and a category tab change the list. */
    @Test
    fun browsesVodsByCategoryAndSort() {
        openReplays(member = 4001)
        assertTrue(tap("All replays"))
        assertTrue(texts().toString(), AppHost.runUntil(10) { "Newest" in texts() && "Skin care" in texts() && seeded().size == 3 })
        assertEquals(listOf("Toner layering", "Cushion tips", "Glow lip class"), seeded())
        shot("replays")
        assertTrue(tap("Newest"))
        assertTrue(tap("Most viewed"))
        val sorted = listOf("Cushion tips", "Glow lip class", "Toner layering")
        assertTrue(texts().toString(), AppHost.runUntil(10) { seeded() == sorted })
        assertTrue(tap("Skin care"))
        assertTrue(texts().toString(), AppHost.runUntil(10) { seeded() == listOf("Toner layering") })
    }

    /**
     * Jobs 40 and 66 on a replay: a viewer opens it from the live tab, sends a heart, scraps it, and reports it: the
     * report form's button stays off until a reason is chosen, and the report is stored with the chosen reason.
     */
    @Test
    fun watchesVodWithHeartScrapAndReport() {
        openReplays(member = 4001)
        assertTrue(tap("Cushion tips"))
        assertTrue(texts().toString(), waitFor("Puff tips in the chat"))
        shot("replay")
        val likes = { view(R.id.tv_like) as TextView }
        val hearts = likes().text.toString().toInt()
        assertTrue(AppHost.tap(view(R.id.iv_like)))
        assertTrue(AppHost.runUntil(5) { likes().text == "${hearts + 1}" })
        assertTrue(AppHost.tap(view(R.id.iv_scrap)))
        assertTrue(AppHost.runUntil(5) { view(R.id.iv_scrap)!!.isSelected })
        assertTrue(AppHost.tap(view(R.id.iv_report)))
        assertTrue("report form shows " + texts(), waitFor("Abuse or hate"))
        assertFalse("the report is off before a reason is chosen", tap("Send report"))
        assertTrue(choose("Abuse or hate"))
        assertTrue(tap("Send report"))
        assertTrue(AppHost.runUntil(5) {
            AppHost.backend.data().getAsJsonArray("vod_reports")?.any {
                val r = it.asJsonObject
                r["vod_id"].asLong == 4201L && r["member_id"].asLong == 4001L && r["description"].asString == "1"
            } == true
        })
        assertEquals(hearts + 1, byId("vods", 4201)["heart_count"].asInt)
        assertTrue(AppHost.backend.data().getAsJsonArray("vod_scraps").any { it.asJsonObject["member_id"].asLong == 4001L })
    }

    /** Job 66 on a replay: its share button hands the system share sheet a link to the replay (made by the Dynamic Links stand-in). */
    @Test
    fun sharesAReplay() {
        openReplays(member = 4001)
        assertTrue(tap("Toner layering"))
        assertTrue(texts().toString(), AppHost.runUntil(10) { view(R.id.iv_share)?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(view(R.id.iv_share)))
        var link: Uri? = null
        assertTrue(AppHost.runUntil(5) { link = AppHost.sharedLink(main); link != null })
        assertEquals("vod", link!!.getQueryParameter("resource_type"))
        assertEquals("Toner layering", byId("vods", link!!.getQueryParameter("id")!!.toLong())["title"].asString)
    }

    /** Signed in as member, on the live tab, its replays in sight from "Cushion tips" on. */
    private fun openReplays(member: Long) {
        val tab = openLiveTab(member)
        tab.scrollToPosition(tab.adapter!!.itemCount - 1)
        assertTrue("live tab shows " + texts(), AppHost.runUntil(10) { "Cushion tips" in texts() && "All replays" in texts() })
    }

    /** Ticks the check box of the goods sheet's row that shows this goods at this discount (names may repeat). */
    private fun pick(goods: String, discount: String): Boolean {
        val row = roots().last().let { sheet -> textViews(sheet).filter { it.text.toString() == goods } }
            .map { rowOf(it) }.first { row -> textViews(row).any { it.text.toString() == discount } }
        val box = row.findViewById<CompoundButton>(R.id.cb_goods)
        return AppHost.tap(box) && AppHost.runUntil(5) { box.isChecked }
    }

    /** The list row (a RecyclerView's child) that holds view. */
    private fun rowOf(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun byId(list: String, id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray(list).map { it.asJsonObject }.first { it["id"].asLong == id }

    /**
     * The seeded replays' titles that the shown page of replays lists, in order (its grid scrolled through; other
     * tests may have published more replays).
     */
    private fun seeded(): List<String> {
        val seeded = setOf("Glow lip class", "Cushion tips", "Toner layering")
        val list = roots().first().let { root -> all(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.rv_vod && it.isShown } }
            ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            AppHost.runUntil(1) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text?.toString()
        }.filter { it in seeded }
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The requests the stub backend answered ("METHOD /path -> code", as it logs them) while action ran. */
    private fun backendLog(action: () -> Unit): List<String> {
        val out = System.out
        val log = ByteArrayOutputStream()
        System.setOut(PrintStream(log, true))
        try {
            action()
        } finally {
            System.setOut(out)
        }
        out.print(log.toString())
        return log.toString().lines().filter { it.startsWith("backend: ") }.map { it.removePrefix("backend: ") }
    }

    /** A small picture, as the gallery hands it over (a GIF is sent as it is; other pictures are recompressed first). */
    private fun gif(): File = File.createTempFile("thumb", ".gif").also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", it)
    }
}
