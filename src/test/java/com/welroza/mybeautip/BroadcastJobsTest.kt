package com.welroza.mybeautip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.live.repository.LiveEndDialog
import app.live.repository.LiveReadyFragment
import app.live.repository.ReserveTimeDialog
import backend.ChatBroker
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.welroza.flipflop.FlipFlopLite
import com.welroza.mybeautip.domain.live.LiveFragment
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingFragment
import com.welroza.mybeautip.domain.live.vod.VodStreamFragment
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showInfluencerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vod.VodSortBottomSheet
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Broadcasting and replays: setting up and ending a broadcast, browsing and watching replays. Seed (seed-broadcast.json):
 * streamer 4000 with READY broadcast 4100 and LIVE broadcast 4101, viewer 4001, replays 4200-4202. The live's chat goes
 * through the stand-in chat broker, which the tests start and point the app's chat setting at.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastJobsTest {

    companion object {
        private val broker: ChatBroker by lazy {
            ChatBroker.start(0).also { System.setProperty("mybeautip.chat.url", it.url()) }
        }
    }

    @Test
    fun reservesBroadcast() {
        val main = openLiveTab(member = 4000)
        val fab = main.findViewById<View>(R.id.iv_live)
        assertTrue(AppHost.runUntil(10) { fab.isShown })
        answersLater { fab.performClick() }
        val sheet = awaitFragment<LiveInfoSettingFragment>(main)
        assertTrue(AppHost.runUntil(10) { sheet.liveCategoryAdapter.itemCount == 2 })
        val v = sheet.requireView()
        v.findViewById<EditText>(R.id.et_live_title).setText("Lip art live")
        v.findViewById<View>(R.id.iv_thumbnail).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gif())))
        v.findViewById<View>(R.id.acrb_reserve).performClick()
        v.findViewById<View>(R.id.tv_reserve_date).performClick()
        val picker = awaitFragment<ReserveTimeDialog>(main).requireView()
        picker.findViewById<NumberPicker>(R.id.np_date).value = 1
        picker.findViewById<View>(R.id.tv_ok).performClick()
        AppHost.runUntil(1)
        v.findViewById<View>(R.id.actv_ok).performClick()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Lip art live" in AppHost.texts(main) })
        val live = AppHost.backend.data().getAsJsonArray("broadcasts").last().asJsonObject
        assertEquals("SCHEDULED", live["status"].asString)
        assertTrue(live.toString(), live["thumbnail_url"].asString.contains("/upload/"))
    }

    @Test
    fun endsBroadcastAndPublishesVod() {
        val main = openLiveTab(member = 4000)
        // The settings of the streamer's running live, as its item in the live list opens them.
        answersLater { awaitFragment<LiveFragment>(main).showInfluencerDialog(live(4101)) }
        val sheet = awaitFragment<LiveInfoSettingFragment>(main).requireView()
        assertTrue(AppHost.runUntil(10) { sheet.findViewById<View>(R.id.tv_live_exit).isShown })
        sheet.findViewById<View>(R.id.tv_live_exit).performClick()
        AppHost.runUntil(5) { byId("broadcasts", 4101)["status"].asString == "END" }
        answersLater { }
        val end = awaitFragment<LiveEndDialog>(main).requireView()
        assertTrue(texts(end).toString(), AppHost.runUntil(10) { texts(end).containsAll(listOf("48 likes", "17 viewers")) })
        end.findViewById<View>(R.id.actv_ok).performClick()
        // The replay is kept when the live ends and shown in the lists once the streamer publishes it.
        assertTrue(AppHost.runUntil(10) { byId("vods", 4101)["is_visible"].asBoolean })
    }

    /**
     * Job 37: the streamer opens the READY broadcast; its camera's stream reaches the media server (the stub backend's
     * ingest, where the SDK's server URI is pointed), which tells the live's chat that the stream key is active: the
     * start button comes on, and starting makes the broadcast LIVE.
     */
    @Test
    fun goesLiveAsStreamer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        broker
        val main = AppHost.launchMain(member = 4000)
        FlipFlopLite.initialize(AppHost.backend.url() + "live")
        main.findNavController(R.id.nav_live_stream_fragment).navigate(R.id.action_global_liveStreamFragment, bundleOf("liveId" to 4100L))
        val start = awaitFragment<LiveReadyFragment>(main).requireView().findViewById<TextView>(R.id.actv_ok)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(15) { start.isShown && start.isEnabled })
        start.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCommonOk).performClick()
        assertTrue(AppHost.runUntil(10) { byId("broadcasts", 4100)["status"].asString == "LIVE" })
    }

    @Test
    fun browsesVodsByCategoryAndSort() {
        val main = openLiveTab(member = 4001)
        answersLater { row(main, "Cushion tips").findViewById<View>(R.id.tv_more).performClick() }
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Newest" in AppHost.texts(main) && titles(main).size == 3 })
        assertEquals(listOf("Toner layering", "Cushion tips", "Glow lip class"), titles(main))
        main.findViewById<View>(R.id.cl_sort).performClick()
        awaitFragment<VodSortBottomSheet>(main).requireView().findViewById<View>(R.id.tv_sort_view_count).performClick()
        val sorted = listOf("Cushion tips", "Glow lip class", "Toner layering")
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { titles(main) == sorted })
        AppHost.click(main, "Skin care")
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { titles(main) == listOf("Toner layering") })
    }

    @Test
    fun watchesVodWithHeartScrapAndReport() {
        val main = openLiveTab(member = 4001)
        answersLater { AppHost.click(main, "Cushion tips") }
        val v = awaitFragment<VodStreamFragment>(main).requireView()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Puff tips in the chat" in AppHost.texts(main) })
        val hearts = v.findViewById<TextView>(R.id.tv_like).text.toString().toInt()
        v.findViewById<View>(R.id.iv_like).performClick()
        assertTrue(AppHost.runUntil(5) { v.findViewById<TextView>(R.id.tv_like).text == "${hearts + 1}" })
        v.findViewById<View>(R.id.iv_scrap).performClick()
        assertTrue(AppHost.runUntil(5) { v.findViewById<View>(R.id.iv_scrap).isSelected })
        v.findViewById<View>(R.id.iv_report).performClick()
        val report = awaitFragment<ReportDialog>(main).requireView()
        report.findViewById<View>(R.id.radioBtn6).performClick()
        report.findViewById<EditText>(R.id.et_msg).setText("The title is misleading")
        report.findViewById<View>(R.id.btnReport).performClick()
        assertTrue(AppHost.runUntil(5) { AppHost.backend.data().getAsJsonArray("vod_reports")?.size() == 1 })
        assertEquals(hearts + 1, byId("vods", 4201)["heart_count"].asInt)
        assertTrue(AppHost.backend.data().getAsJsonArray("vod_scraps").any { it.asJsonObject["member_id"].asLong == 4001L })
    }

    /** Signed in as member, on the live tab, scrolled down to its replays. */
    private fun openLiveTab(member: Long): MainActivity {
        val main = AppHost.launchMain(member = member)
        main.findNavController(R.id.navi_host).navigate(R.id.action_global_liveFragment)
        AppHost.runUntil(10) { main.findViewById<RecyclerView>(R.id.rv_live)?.adapter?.itemCount == 3 }
        main.findViewById<RecyclerView>(R.id.rv_live).scrollToPosition(2)
        // The row of replays shows the newest first; the seeded ones are scrolled into sight from "Toner layering" on.
        AppHost.runUntil(10) { "Toner layering" in AppHost.texts(main) }
        var item: View = allViews(main.window.decorView).first { it is TextView && it.text.toString() == "Toner layering" }
        while (item.parent !is RecyclerView) item = item.parent as View
        val vods = item.parent as RecyclerView
        (0 until vods.adapter!!.itemCount).any { vods.scrollToPosition(it); AppHost.runUntil(1) { "Cushion tips" in AppHost.texts(main) } }
        return main
    }

    /**
     * Does action and lets the screen come up while the server holds its answers, as a network's delay does: the
     * screens ask in onViewCreated and listen from onStart, and the stub server on this machine answers faster than
     * a dialog starts under Robolectric.
     */
    private fun answersLater(action: () -> Unit) = synchronized(AppHost.backend) {
        action()
        AppHost.runUntil(2)
    }

    private fun byId(list: String, id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray(list).map { it.asJsonObject }.first { it["id"].asLong == id }

    /** A broadcast of the stub server as the app's model reads it. */
    private fun live(id: Long): Live = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create().fromJson(byId("broadcasts", id), Live::class.java)

    /** The seeded replays' titles that the screen shows, in order. */
    private fun titles(activity: FragmentActivity): List<String> =
        AppHost.texts(activity).filter { it in setOf("Glow lip class", "Cushion tips", "Toner layering") }

    private inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T {
        var found: T? = null
        AppHost.runUntil(10) { found = fragments(activity).filterIsInstance<T>().firstOrNull { it.view != null }; found != null }
        return found ?: throw AssertionError("no ${T::class.java.simpleName} shown")
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /** The list row of the live tab (a child of its list) that shows text. */
    private fun row(activity: FragmentActivity, text: String): View {
        var v: View = allViews(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        while ((v.parent as View).id != R.id.rv_live) v = v.parent as View
        return v
    }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    /** The texts of a dialog's views (its own window). */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A small picture, as the gallery hands it over (a GIF is sent as it is; other pictures are recompressed first). */
    private fun gif(): File = File.createTempFile("thumb", ".gif").also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", it)
    }
}
