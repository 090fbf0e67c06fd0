package com.welroza.mybeautip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import app.live.repository.LiveEndDialog
import app.live.repository.ReserveTimeDialog
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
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
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Broadcasting and replays: setting up, starting and ending a broadcast; browsing and watching replays. */
@RunWith(RobolectricTestRunner::class)
class BroadcastJobsTest {

    @Test
    fun reservesBroadcast() {
        val main = openLiveTab(member = 4000)
        val fab = main.findViewById<View>(R.id.iv_live)
        assertTrue(AppHost.runUntil(10) { fab.isShown })
        answersLater { fab.performClick() }
        val sheet = awaitFragment<LiveInfoSettingFragment>(main)
        val v = sheet.requireView()
        val cats = AppHost.runUntil(10) { sheet.liveCategoryAdapter.itemCount == 2 }
        println("categories: $cats ${sheet.liveCategoryAdapter.itemCount} " + texts(v) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " attached=" + v.isAttachedToWindow)
        v.findViewById<EditText>(R.id.et_live_title).setText("Lip art live")
        v.findViewById<View>(R.id.iv_thumbnail).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg())))
        AppHost.runUntil(2)
        v.findViewById<View>(R.id.acrb_reserve).performClick()
        v.findViewById<View>(R.id.tv_reserve_date).performClick()
        val picker = awaitFragment<ReserveTimeDialog>(main).requireView()
        picker.findViewById<NumberPicker>(R.id.np_date).value = 1
        picker.findViewById<View>(R.id.tv_ok).performClick()
        AppHost.runUntil(1)
        println("sheet: " + texts(v) + " ok=" + v.findViewById<View>(R.id.actv_ok).isEnabled)
        v.findViewById<View>(R.id.actv_ok).performClick()
        val shown = AppHost.runUntil(10) { "Lip art live" in AppHost.texts(main) }
        println("reserved: " + AppHost.texts(main))
        assertTrue(AppHost.texts(main).toString(), shown)
        val live = AppHost.backend.data().getAsJsonArray("broadcasts").last().asJsonObject
        assertEquals("SCHEDULED", live["status"].asString)
        assertTrue(live.toString(), live["thumbnail_url"].asString.contains("/files/"))
    }

    @Test
    fun endsBroadcastAndPublishesVod() {
        val main = openLiveTab(member = 4000)
        val liveFragment = awaitFragment<LiveFragment>(main)
        answersLater { liveFragment.showInfluencerDialog(live(4101)) }
        val sheet = awaitFragment<LiveInfoSettingFragment>(main).requireView()
        assertTrue(AppHost.runUntil(10) { sheet.findViewById<View>(R.id.tv_live_exit).isShown })
        sheet.findViewById<View>(R.id.tv_live_exit).performClick()
        AppHost.runUntil(5) { byId("broadcasts", 4101)["status"].asString == "END" }
        answersLater { }
        val end = awaitFragment<LiveEndDialog>(main)
        val stats = AppHost.runUntil(10) { "48 likes" in texts(end.requireView()) }
        println("end: $stats " + texts(end.requireView()) + " shown=" + end.requireView().isShown)
        end.requireView().findViewById<View>(R.id.actv_ok).performClick()
        AppHost.runUntil(5)
        val vod = AppHost.backend.data().getAsJsonArray("vods").map { it.asJsonObject }.first { it["id"].asLong == 4101L }
        assertTrue(vod["is_visible"].asBoolean)
        assertEquals("END", byId("broadcasts", 4101)["status"].asString)
    }

    @Test
    fun browsesVodsByCategoryAndSort() {
        val main = openLiveTab(member = 4001)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Glow lip class" in AppHost.texts(main) })
        answersLater { row(main, "Glow lip class").findViewById<View>(R.id.tv_more).performClick() }
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Cushion tips" in AppHost.texts(main) })
        println("VOD: " + AppHost.texts(main))
        main.findViewById<View>(R.id.cl_sort).performClick()
        AppHost.runUntil(2)
        awaitFragment<vod.VodSortBottomSheet>(main).requireView().findViewById<View>(R.id.tv_sort_view_count).performClick()
        AppHost.runUntil(5)
        println("VOD sorted: " + AppHost.texts(main))
        AppHost.click(main, "Skin care")
        AppHost.runUntil(5)
        println("VOD skin: " + AppHost.texts(main))
    }

    @Test
    fun watchesVodWithHeartScrapAndReport() {
        val main = openLiveTab(member = 4001)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Glow lip class" in AppHost.texts(main) })
        answersLater { AppHost.click(main, "Glow lip class") }
        val player = awaitFragment<VodStreamFragment>(main)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Tints used today" in AppHost.texts(main) })
        println("vod: " + AppHost.texts(main))
        val v = player.requireView()
        v.findViewById<View>(R.id.iv_like).performClick()
        assertTrue(AppHost.runUntil(5) { v.findViewById<TextView>(R.id.tv_like).text == "6" })
        v.findViewById<View>(R.id.iv_scrap).performClick()
        assertTrue(AppHost.runUntil(5) { v.findViewById<View>(R.id.iv_scrap).isSelected })
        v.findViewById<View>(R.id.iv_report).performClick()
        val report = awaitFragment<ReportDialog>(main).requireView()
        report.findViewById<View>(R.id.radioBtn6).performClick()
        report.findViewById<EditText>(R.id.et_msg).setText("The title is misleading")
        report.findViewById<View>(R.id.btnReport).performClick()
        assertTrue(AppHost.runUntil(5) { AppHost.backend.data().getAsJsonArray("vod_reports")?.size() == 1 })
    }

    @Test
    fun goesLive() {
        val main = openLiveTab(member = 4000)
        shadowOf(main.application).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
        val liveFragment = awaitFragment<LiveFragment>(main)
        answersLater { liveFragment.showInfluencerDialog(live(4100)) }
        val sheet = awaitFragment<LiveInfoSettingFragment>(main).requireView()
        AppHost.runUntil(3)
        println("ready sheet: " + texts(sheet))
        sheet.findViewById<View>(R.id.actv_ok).performClick()
        AppHost.runUntil(10)
        println("stream: " + AppHost.texts(main))
    }

    private fun openLiveTab(member: Long): MainActivity {
        val main = AppHost.launchMain(member = member)
        main.findNavController(R.id.navi_host).navigate(R.id.action_global_liveFragment)
        AppHost.runUntil(2)
        val rv = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_live)
        AppHost.runUntil(5) { rv.adapter?.itemCount == 3 }
        rv.scrollToPosition(2)
        AppHost.runUntil(1)
        println("rv_live: ${rv?.adapter?.itemCount} children=${rv?.childCount} shown=${rv?.isShown} h=${rv?.height} dest=${main.findNavController(R.id.nav_host_fragment).currentDestination} " + AppHost.texts(main) + " all=" + texts(main.window.decorView))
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

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A small picture, as the gallery hands it over. */
    private fun jpeg(): File = File.createTempFile("thumb", ".jpg").also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }
}
