package com.welroza.mybeautip

import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.canhub.cropper.CropImage
import com.google.gson.JsonArray
import com.welroza.mybeautip.domain.myPage.invite.InviteDialogFragment
import com.welroza.mybeautip.domain.myPage.invite.InviteEvent
import com.welroza.mybeautip.domain.myPage.invite.InviteViewModel
import com.welroza.mybeautip.domain.store.event.StoreEventWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sb.LoadState2
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** My page: the hub and the pages it opens (settings, notices, notifications, follows, blocks, account deletion). */
@RunWith(RobolectricTestRunner::class)
class MyPageJobsTest {
    init {
        // The road-address search (juso) goes to the stub backend too; set before the app's first start.
        System.setProperty("mybeautip.juso.url", AppHost.backend.url())
    }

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

    /** Member 1 on the my page tab, its member shown (the hub's buttons read it). */
    private fun myPage(): Pair<MainActivity, NavController> {
        val main = AppHost.launchMain(member = 1)
        val nav = main.findNavController(R.id.nav_host_fragment)
        // The additional-information form that opens for a member without details is closed.
        val closeForm = { if (nav.currentDestination?.id == R.id.additionalInformationFragment) nav.popBackStack() }
        AppHost.runUntil(1)
        closeForm()
        main.findViewById<View>(R.id.myPageMainFragment).performClick()
        AppHost.runUntil(10) { closeForm(); "500" in AppHost.texts(main) }
        AppHost.runUntil(1) { closeForm(); false }
        assertTrue(AppHost.texts(main).toString(), "500" in AppHost.texts(main))
        return main to nav
    }

    private fun rows(list: String) = (AppHost.backend.data().getAsJsonArray(list) ?: JsonArray()).map { it.asJsonObject }

    private fun member1() = rows("members").first { it["id"].asLong == 1L }

    private fun readState(id: Long) = rows("notifications").first { it["id"].asLong == id }["read_status"].asString

    @Test
    fun notificationCenterReadsAndOpensLinks() {
        val (main, nav) = myPage()
        main.findViewById<View>(R.id.btnNotificationCenter).performClick()
        assertTrue(AppHost.runUntil(10) { "joon commented on your post." in AppHost.texts(main) })
        assertTrue(AppHost.click(main, "joon commented on your post."))
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Does anyone else get dry skin in winter?" in AppHost.texts(main) })
        assertEquals("READ" to "NOT_READ", readState(9001) to readState(9002))
        nav.navigateUp()
        assertTrue(AppHost.runUntil(10) { main.findViewById<View>(R.id.readAllZone)?.isShown == true })
        main.findViewById<View>(R.id.readAllZone).performClick()
        assertTrue(AppHost.runUntil(10) { readState(9002) == "READ" })
    }

    @Test
    fun followingListUnfollows() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.btnFollowing).performClick()
        val shows = { text: String -> AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); text in AppHost.texts(main) } }
        assertTrue(AppHost.texts(main).toString(), shows("Following 1"))
        assertTrue(AppHost.click(main, "Following 1"))
        assertTrue(AppHost.texts(main).toString(), shows("hana"))
        assertTrue(AppHost.click(main, "Following"))
        val unfollowed = AppHost.runUntil(10) {
            AppHost.layOut(main.window.decorView)
            "Following" !in AppHost.texts(main) && rows("follows").none { it["member_id"].asLong == 1L && it["target_id"].asLong == 9001L }
        }
        assertTrue(AppHost.texts(main).toString(), unfollowed)
    }

    @Test
    fun unblocksUser() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.btnSetting).performClick()
        AppHost.runUntil(2)
        main.findViewById<View>(R.id.btnBlockUsers).performClick()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "dami" in AppHost.texts(main) })
        main.findViewById<View>(R.id.btnCancelBlock).performClick()
        val gone = AppHost.runUntil(10) { "dami" !in AppHost.texts(main) && rows("blocks").none { it["member_id"].asLong == 1L } }
        assertTrue(AppHost.texts(main).toString(), gone)
    }

    @Test
    fun deletesAccount() {
        val (main, _) = myPage()
        val member = member1()
        try {
            main.findViewById<View>(R.id.btnSetting).performClick()
            AppHost.runUntil(2)
            main.findViewById<View>(R.id.btnWithdrawal).performClick()
            AppHost.runUntil(2)
            main.findViewById<View>(R.id.checkboxUnUse).performClick()
            main.findViewById<View>(R.id.btnOk).performClick()
            val deleted = AppHost.runUntil(10) { rows("withdrawals").any { it["member_id"].asLong == 1L } }
            assertTrue(deleted)
            assertEquals("I no longer use the app", rows("withdrawals").first()["reason"].asString)
            assertTrue(rows("members").none { it["id"].asLong == 1L })
        } finally {
            // The other tests of this class sign in as member 1 on the same backend.
            if (rows("members").none { it["id"].asLong == 1L }) AppHost.backend.data().getAsJsonArray("members").add(member)
        }
    }

    @Test
    fun turnsMarketingMessagesAndPushOn() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.btnSetting).performClick()
        AppHost.runUntil(2)
        main.findViewById<View>(R.id.switchMarketingInfo).performClick()
        assertTrue(AppHost.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Marketing messages are on." })
        val term = member1().getAsJsonArray("option_term_accepts").map { it.asJsonObject }.single()
        assertEquals("MARKETING_INFO" to true, term["term_type"].asString to term["is_accept"].asBoolean)
        main.findViewById<View>(R.id.switchNotification).performClick()
        assertTrue(AppHost.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Notifications are on." })
        assertTrue(member1()["pushable"].asBoolean)
    }

    @Test
    fun editsProfile() {
        val (main, nav) = myPage()
        try {
            // The screen takes the member from a flow that keeps no value for later collectors: the backend
            // answers (as a real network would) after the screen has started collecting.
            synchronized(AppHost.backend) {
                main.findViewById<View>(R.id.btnProfile).performClick()
                AppHost.runUntil(2)
            }
            assertTrue(AppHost.runUntil(10) { main.findViewById<EditText>(R.id.editText)?.text?.toString() == "mina" })
            // A photo from the gallery, then the cropper: each answers as that app would.
            shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            main.findViewById<View>(R.id.myPageProfile).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.textPhotoAlbum).performClick()
            AppHost.runUntil(2)
            val photo = File(main.cacheDir, "photo.png")
            photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            val gallery = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            AppHost.runUntil(2)
            val crop = shadowOf(main).nextStartedActivityForResult
            val cropped = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, floatArrayOf(), Rect(), 0, Rect(), 1)
            shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", cropped))
            AppHost.runUntil(2)
            main.findViewById<EditText>(R.id.editText).setText("minji")
            main.findViewById<View>(R.id.btnModifyOk).performClick()
            assertTrue(AppHost.runUntil(10) { nav.currentDestination?.id == R.id.mainFragment })
            assertEquals("minji", member1()["username"].asString)
            assertEquals(rows("avatars").single()["avatar_url"], member1()["avatar_url"])
        } finally {
            member1().addProperty("username", "mina")
            member1().addProperty("avatar_url", "")
        }
    }

    @Test
    fun showsPointHistory() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.pointBackground).performClick()
        val shown = AppHost.runUntil(10) { AppHost.texts(main).containsAll(listOf("Sign-up bonus", "Used on order 77")) }
        assertTrue(AppHost.texts(main).toString(), shown)
    }

    @Test
    fun showsMyBroadcastHistory() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.tv_live).performClick()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "My first live class" in AppHost.texts(main) })
        assertTrue(AppHost.click(main, "VOD"))
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "My first live class replay" in AppHost.texts(main) })
    }

    @Test
    fun managesDeliveryAddress() {
        val (main, nav) = myPage()
        main.findViewById<View>(R.id.btnSetting).performClick()
        AppHost.runUntil(2)
        main.findViewById<View>(R.id.btnMyInfo).performClick()
        AppHost.runUntil(2)
        main.findViewById<View>(R.id.btnFindLocation).performClick()
        AppHost.runUntil(2)
        main.findViewById<EditText>(R.id.zipNoText).apply { setText("sukhumvit") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "99 Sukhumvit Road Khlong Toei, Bangkok" in AppHost.texts(main) })
        nav.navigateUp()
        AppHost.runUntil(2)
        val type = { id: Int, text: String -> main.findViewById<EditText>(id).setText(text) }
        type(R.id.myNameEditText, "Mina Park")
        type(R.id.phoneEditText, "0812345678")
        main.findViewById<View>(R.id.btnDoubleCheckPhone).performClick()
        assertTrue(AppHost.runUntil(10) { main.findViewById<View>(R.id.tv_valid_phone).isShown })
        type(R.id.et_email, "mina@example.com")
        type(R.id.et_zipcode, "10110")
        type(R.id.et_address1, "99 Sukhumvit Road")
        type(R.id.et_address2, "Room 5")
        main.findViewById<View>(R.id.btnManageLocationOk).performClick()
        assertTrue(AppHost.runUntil(10) { rows("addresses").any { it["member_id"].asLong == 1L && it["road_addr_part2"].asString == "Room 5" } })
    }

    /** Taps the first scrap mark under [v]: a card's clickable icon (no text) inside the card's own clickable. */
    private fun tapScrapMark(v: View): Boolean {
        fun mark(n: SemanticsNode, inClickable: Boolean): SemanticsNode? {
            val clickable = n.config.getOrNull(SemanticsActions.OnClick) != null
            if (clickable && inClickable && n.config.getOrNull(SemanticsProperties.Text) == null) return n
            return n.children.firstNotNullOfOrNull { mark(it, inClickable || clickable) }
        }
        if (v is RootForTest) mark(v.semanticsOwner.unmergedRootSemanticsNode, false)?.let {
            return it.config[SemanticsActions.OnClick].action?.invoke() == true
        }
        return v is ViewGroup && (0 until v.childCount).any { tapScrapMark(v.getChildAt(it)) }
    }

    /** Job 65: my scraps, contents and goods tabs, each un-scrapped from its card. */
    @Test
    fun listsAndUnscrapsMyScraps() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.btnScrap).performClick()
        val shows = { text: String -> AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); text in AppHost.texts(main) } }
        assertTrue(AppHost.texts(main).toString(), shows("Five-minute glow routine"))
        val scraps = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val page = { i: Int -> scraps.childFragmentManager.findFragmentByTag("f$i")!!.requireView() }
        assertTrue(tapScrapMark(page(0)))
        assertTrue(AppHost.texts(main).toString(), shows("No scrapped contents yet."))
        assertTrue(AppHost.click(main, "Product"))
        assertTrue(AppHost.texts(main).toString(), shows("Green tea toner"))
        assertTrue(tapScrapMark(page(1)))
        assertTrue(AppHost.texts(main).toString(), shows("No scrapped goods yet."))
        assertTrue(rows("video_scraps").none { it["member_id"].asLong == 1L } && rows("goods_scraps").none { it["member_id"].asLong == 1L })
    }

    /**
     * Job 63: the event page's script opens the invite dialog with the member's code; copying asks the backend for
     * the invitation and hands it, with the copy channel, to the dialog. The short link that the dialog then asks
     * Google Play services for (before the clipboard or Kakao) can't be made here: Robolectric has no Play services.
     */
    @Test
    fun invitesFriendsFromEventPage() {
        val main = AppHost.launchMain(member = 1)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_mainFragment_to_storeEventWebFragment, bundleOf("eventId" to 77L))
        AppHost.runUntil(2)
        val web = main.findViewById<WebView>(R.id.wb_event)
        // The WebView finishes the page; its script then calls the bridge on the WebView's own thread.
        web.webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        val page = shadowOf(web).getJavascriptInterface("android") as StoreEventWebFragment
        thread { page.shareInviteEvent() }.join()
        val invite = { main.supportFragmentManager.fragments.filterIsInstance<InviteDialogFragment>().singleOrNull() }
        assertTrue(AppHost.runUntil(5) { invite()?.view != null })
        assertEquals("mina01", invite()!!.binding.inviteCode.text.toString())
        val events = CopyOnWriteArrayList<InviteEvent>()
        val listening = CoroutineScope(Dispatchers.Unconfined).launch { ViewModelProvider(invite()!!)[InviteViewModel::class.java].state.collect { events += it } }
        invite()!!.binding.copyButton.performClick()
        val loaded = AppHost.runUntil(10) { events.isNotEmpty() }
        listening.cancel()
        assertTrue(loaded)
        val info = (events.single() as InviteEvent.Loaded).info
        assertEquals("Join me on MyBeautip" to LoadState2.CLIP_BOARD.id, info.title to info.buttonType)
    }

    @Test
    fun listsOpenSourceLicences() {
        val (main, _) = myPage()
        main.findViewById<View>(R.id.btnSetting).performClick()
        AppHost.runUntil(2)
        main.findViewById<View>(R.id.btnOpenSource).performClick()
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { AppHost.texts(main).containsAll(listOf("Lottie Animation", "Glide")) })
    }
}
