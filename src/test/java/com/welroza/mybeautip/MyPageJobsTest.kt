package com.welroza.mybeautip

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.feed.filter.Season
import app.feed.filter.SkinType
import com.canhub.cropper.CropImage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.login.WebViewDialog
import com.welroza.mybeautip.domain.myPage.invite.InviteDialogFragment
import com.welroza.mybeautip.domain.share.DynamicLinkActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.domain.store.event.StoreEventWebFragment
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import kotlin.concurrent.thread

/** My page: the hub and the pages it opens (profile, settings, notices, notifications, follows, points, activity, scraps). */
@RunWith(RobolectricTestRunner::class)
class MyPageJobsTest {
    init {
        // The road-address search (juso) goes to the stub backend too; set before the app's first start.
        System.setProperty("mybeautip.juso.url", AppHost.backend.url())
    }

    /** Job 50: the my page tab shows the member, their points and their age, skin type and colour (their tone given by colour and brightness). */
    @Test
    fun opensMyPageHub() {
        val main = myPage()
        assertTrue(AppHost.texts(main).containsAll(listOf("mina", "500", "My activity", "Log out")))
        val age = Calendar.getInstance()[Calendar.YEAR] - 1996
        val personalize = "$age\u2022" + main.getString(SkinType.DRY.label) + "\u2022" + main.getString(Season.SPRING_WARM.label)
        assertTrue(AppHost.texts(main).toString(), personalize in AppHost.texts(main))
    }

    /** Member 1 on the my page tab, its member shown (the hub's buttons read it). */
    private fun myPage(): MainActivity {
        val main = AppHost.launchMain(member = 1)
        assertTrue(AppHost.click(main, "My page"))
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "500" in AppHost.texts(main) })
        return main
    }

    /** Taps the shown view [id] (an image button of the screen). */
    private fun tapView(main: Activity, id: Int) = assertTrue(AppHost.tap(main.findViewById(id)))

    /** Taps the shown words [text], waiting for them to come. */
    private fun tap(main: Activity, text: String) {
        AppHost.runUntil(10) { text in AppHost.texts(main) }
        assertTrue(text + " in " + AppHost.texts(main), AppHost.click(main, text))
    }

    /** Scrolls the screen's scroll views to the words [text], as a person does before tapping them. */
    private fun scrollTo(main: Activity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(main.window.decorView)?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        AppHost.runUntil(1)
    }

    private fun openSettings(main: MainActivity) {
        tapView(main, R.id.btnSetting)
        assertTrue(AppHost.runUntil(10) { "Blocked users" in AppHost.texts(main) })
    }

    private fun shows(main: Activity, vararg texts: String): Boolean =
        AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); AppHost.texts(main).containsAll(texts.toList()) }

    private fun rows(list: String) = (AppHost.backend.data().getAsJsonArray(list) ?: JsonArray()).map { it.asJsonObject }

    private fun member1() = rows("members").first { it["id"].asLong == 1L }

    /**
     * Runs [block] with member 1's row, and puts the row back at the backend if it is gone then: the other tests of
     * this class sign in as member 1 on the same backend.
     */
    private fun keepingMember1(block: (JsonObject) -> Unit) {
        val member = member1()
        try {
            block(member)
        } finally {
            if (rows("members").none { it["id"].asLong == 1L }) AppHost.backend.data().getAsJsonArray("members").add(member)
        }
    }

    private fun readState(id: Long) = rows("notifications").first { it["id"].asLong == id }["read_status"].asString

    /** Job 57: settings' notices list the notices; one opens with its text, counted as viewed at the backend. */
    @Test
    fun readsNotices() {
        val main = myPage()
        openSettings(main)
        scrollTo(main, "Notices")
        tap(main, "Notices")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Holiday delivery schedule"))
        tap(main, "New point rules")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Points now expire after one year."))
        assertEquals(10, rows("notices")[1]["view_count"].asInt)
    }

    /**
     * Job 58: each notification's type word is readable on its badge (read and unread); a notification opens its post
     * and is read; "read all" reads the rest.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun notificationCenterReadsAndOpensLinks() {
        val main = myPage()
        tapView(main, R.id.btnNotificationCenter)
        fun badges(v: View): List<TextView> = if (v is ViewGroup) (0 until v.childCount).flatMap { badges(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.takeIf { it.id == R.id.notificationType && it.isShown })
        val readable = { for (badge in badges(main.window.decorView)) assertTrue("${badge.text}: contrast ${contrast(badge)}", contrast(badge) > 2.5) }
        assertTrue(AppHost.runUntil(10) { badges(main.window.decorView).size >= 2 })
        readable()
        tap(main, "joon commented on your post.")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Does anyone else get dry skin in winter?"))
        assertEquals("READ" to "NOT_READ", readState(9001) to readState(9002))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.runUntil(10) { main.findViewById<View>(R.id.readAllZone)?.let { AppHost.seen(it) } == true })
        tapView(main, R.id.readAllZone)
        assertTrue(AppHost.runUntil(10) { readState(9002) == "READ" })
        val grey = main.getColor(R.color.color_999999)
        assertTrue(AppHost.runUntil(10) { badges(main.window.decorView).let { it.isNotEmpty() && it.all { b -> b.currentTextColor == grey } } })
        readable()
    }

    /** The contrast (WCAG's ratio) of the word's colour with the middle of its badge, drawn at the word's size. */
    private fun contrast(word: TextView): Double {
        val bitmap = Bitmap.createBitmap(word.width, word.height, Bitmap.Config.ARGB_8888)
        word.background.apply { setBounds(0, 0, word.width, word.height) }.draw(Canvas(bitmap))
        val (a, b) = listOf(word.currentTextColor, bitmap.getPixel(word.width / 2, word.height / 2)).map { Color.luminance(it) + 0.05 }
        return (maxOf(a, b) / minOf(a, b)).toDouble()
    }

    /** Job 59: the people I follow, and unfollowing one. */
    @Test
    fun followingListUnfollows() {
        val main = myPage()
        tapView(main, R.id.btnFollowing)
        assertTrue(AppHost.texts(main).toString(), shows(main, "Following 1"))
        assertTrue(AppHost.click(main, "Following 1"))
        assertTrue(AppHost.texts(main).toString(), shows(main, "hana"))
        assertTrue(AppHost.click(main, "Following"))
        val unfollowed = AppHost.runUntil(10) {
            AppHost.layOut(main.window.decorView)
            "Following" !in AppHost.texts(main) && rows("follows").none { it["member_id"].asLong == 1L && it["target_id"].asLong == 9001L }
        }
        assertTrue(AppHost.texts(main).toString(), unfollowed)
    }

    /** Job 55: settings' blocked users, and unblocking one. */
    @Test
    fun unblocksUser() {
        val main = myPage()
        openSettings(main)
        tap(main, "Blocked users")
        assertTrue(AppHost.texts(main).toString(), shows(main, "dami"))
        tap(main, "Unblock")
        val gone = AppHost.runUntil(10) { "dami" !in AppHost.texts(main) && rows("blocks").none { it["member_id"].asLong == 1L } }
        assertTrue(AppHost.texts(main).toString(), gone)
    }

    /** Job 56: deleting my account with a reason: the backend drops the member, and the app starts again at the splash. */
    @Test
    fun deletesAccount() {
        val main = myPage()
        keepingMember1 {
            deleteAccount(main)
            assertEquals("I no longer use the app", rows("withdrawals").last()["reason"].asString)
            assertTrue(rows("members").none { it["id"].asLong == 1L })
            assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    /**
     * Job 56: the restart after the account is deleted, with the deleted member's tokens, reaches home as
     * a guest (the backend answers that the member is not found, and the splash goes on as a guest).
     */
    @Test
    fun deletedAccountRestartsAsGuest() {
        val main = myPage()
        keepingMember1 {
            deleteAccount(main)
            val restart = shadowOf(main).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, restart?.component?.className)
            val app = ApplicationProvider.getApplicationContext<Application>()
            Robolectric.buildActivity(SplashActivity::class.java, restart).setup()
            // the splash hands over to the main screen (what the old screens started before is passed over)
            var next: Intent? = null
            assertTrue(AppHost.runUntil(30) {
                next = shadowOf(app).nextStartedActivity
                next?.component?.className == MainActivity::class.java.name
            })
            val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            assertTrue(AppHost.texts(home).toString(), AppHost.runUntil(10) { "Log in to see what suits you" in AppHost.texts(home) })
            assertFalse(SessionManager.isLogin)
        }
    }

    /**
     * Job 56: when the backend refuses the deletion (the member is already gone there), the screen tells of the
     * failure and shows no "deleted" dialog.
     */
    @Test
    fun failedAccountDeletionIsTold() {
        val main = myPage()
        keepingMember1 { member ->
            chooseDeletionReason(main)
            AppHost.backend.data().getAsJsonArray("members").remove(member)
            tap(main, "Delete my account")
            assertTrue(AppHost.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Network error. Please try again." })
            assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        }
    }

    /** From my page: settings, delete account, a reason. */
    private fun chooseDeletionReason(main: MainActivity) {
        openSettings(main)
        scrollTo(main, "Delete account")
        tap(main, "Delete account")
        // a radio button: the tap checks it (it has no click listener of its own to answer true)
        AppHost.click(main, "I no longer use the app")
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.checkboxUnUse).isChecked)
    }

    /** From my page: settings, delete account, a reason, the confirmation. */
    private fun deleteAccount(main: MainActivity) {
        chooseDeletionReason(main)
        tap(main, "Delete my account")
        assertTrue(AppHost.runUntil(10) { rows("withdrawals").any { it["member_id"].asLong == 1L } })
        assertTrue(AppHost.runUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "OK"))
        assertEquals("Your account has been deleted.", ShadowToast.getTextOfLatestToast())
    }

    /** Job 53: settings' switches turn marketing messages and push notifications on at the backend. */
    @Test
    fun turnsMarketingMessagesAndPushOn() {
        val main = myPage()
        openSettings(main)
        tap(main, "Marketing messages")
        assertTrue(AppHost.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Marketing messages are on." })
        val term = member1().getAsJsonArray("option_term_accepts").map { it.asJsonObject }.single()
        assertEquals("MARKETING_INFO" to true, term["term_type"].asString to term["is_accept"].asBoolean)
        tap(main, "Push notifications")
        assertTrue(AppHost.runUntil(10) { ShadowToast.getTextOfLatestToast() == "Notifications are on." })
        assertTrue(member1()["pushable"].asBoolean)
    }

    /**
     * Job 51: the profile shows my nickname (at once, as the backend answers); a photo from the album, cropped,
     * and a new nickname are saved at the backend.
     */
    @Test
    fun editsProfile() {
        val main = myPage()
        try {
            tapView(main, R.id.btnProfile)
            assertTrue(AppHost.runUntil(10) { main.findViewById<EditText>(R.id.editText)?.text?.toString() == "mina" })
            // A photo from the gallery, then the cropper: each answers as that app would.
            shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            tapView(main, R.id.myPageProfile)
            assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Choose from album"))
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
            tap(main, "Save")
            assertTrue(AppHost.runUntil(10) { member1()["username"].asString == "minji" })
            assertEquals(rows("avatars").last()["avatar_url"], member1()["avatar_url"])
            assertTrue(AppHost.runUntil(10) { "minji" in AppHost.texts(main) })
        } finally {
            member1().addProperty("username", "mina")
            member1().addProperty("avatar_url", AppHost.backend.url() + "image/profile/mina.png")
        }
    }

    /** Job 51: a nickname another member has is told in the app's own words, and Save stays off. */
    @Test
    fun profileRefusesATakenNickname() {
        val main = myPage()
        tapView(main, R.id.btnProfile)
        assertTrue(AppHost.runUntil(10) { main.findViewById<EditText>(R.id.editText)?.text?.toString() == "mina" })
        main.findViewById<EditText>(R.id.editText).setText("hana")
        tap(main, "Save")
        assertTrue(AppHost.texts(main).toString(), shows(main, "This nickname is already in use."))
        tap(main, "Save")
        AppHost.runUntil(2)
        assertEquals("mina", member1()["username"].asString)
        assertTrue("This nickname is already in use." in AppHost.texts(main))
    }

    /** Job 60: my points and their history. */
    @Test
    fun showsPointHistory() {
        val main = myPage()
        tapView(main, R.id.pointBackground)
        assertTrue(AppHost.texts(main).toString(), shows(main, "Sign-up bonus", "Used on order 77"))
    }

    /** Job 53: settings' terms open in a page over the screen, which loads them again when the system recreates it. */
    @Test
    fun termsPageOutlivesRecreation() {
        val main = myPage()
        openSettings(main)
        tapView(main, R.id.btnTermsService)
        val url = main.getString(R.string.service_terms_url)
        fun loaded(activity: MainActivity): Boolean {
            val page = AppHost.fragments(activity.supportFragmentManager.fragments).filterIsInstance<WebViewDialog>().firstOrNull { it.isResumed }
            return page != null && shadowOf(page.binding.webView).lastLoadedUrl == url
        }
        assertTrue(AppHost.runUntil(10) { loaded(main) })
        val again = AppHost.mainController.recreate().get()
        assertTrue(AppHost.runUntil(10) { loaded(again) })
    }

    /** Job 60: the earned tab keeps to the earned points when the system recreates the screen (a rotation). */
    @Test
    fun earnedPointsTabKeepsItsTypeWhenRecreated() {
        val main = myPage()
        tapView(main, R.id.pointBackground)
        tap(main, "Earned")
        // The texts of the tab page shown (the pager keeps the page beside it too).
        fun page(activity: MainActivity): List<String> {
            return AppHost.fragments(activity.supportFragmentManager.fragments).filterIsInstance<points.PointFragment>()
                .firstOrNull { it.isResumed }?.view?.let { AppHost.texts(it) }.orEmpty()
        }
        assertTrue(page(main).toString(), AppHost.runUntil(10) { page(main).let { "Sign-up bonus" in it && "Used on order 77" !in it } })
        val again = AppHost.mainController.recreate().get()
        assertTrue(page(again).toString(), AppHost.runUntil(10) { page(again).let { "Sign-up bonus" in it && "Used on order 77" !in it } })
    }

    /** Job 61: my lives and, on the VOD tab, their replays. */
    @Test
    fun showsMyBroadcastHistory() {
        val main = myPage()
        scrollTo(main, "My broadcasts")
        tap(main, "My broadcasts")
        assertTrue(AppHost.texts(main).toString(), shows(main, "My first live class"))
        tap(main, "VOD")
        assertTrue(AppHost.texts(main).toString(), shows(main, "My first live class replay"))
    }

    /** Job 62: my activity's three tabs: my posts, my comments and the events I entered, from the backend. */
    @Test
    fun showsMyActivity() {
        val main = myPage()
        scrollTo(main, "My activity")
        tap(main, "My activity")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Posts", "Lip balm", "Secret talk"))
        tap(main, "Comments")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Try a thicker cream at night."))
        tap(main, "Events")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Winter glow challenge", "Entered"))
    }

    /**
     * Job 52: a road address picked in the search fills the delivery form; with a checked phone it is saved at
     * the backend.
     */
    @Test
    fun managesDeliveryAddress() {
        val main = myPage()
        openSettings(main)
        tap(main, "My info")
        tap(main, "Find address")
        main.findViewById<EditText>(R.id.zipNoText).apply { setText("sukhumvit") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tap(main, "99 Sukhumvit Road Khlong Toei, Bangkok")
        assertTrue(AppHost.runUntil(10) { main.findViewById<EditText>(R.id.et_zipcode)?.text?.toString() == "10110" })
        assertEquals("99 Sukhumvit Road", main.findViewById<EditText>(R.id.et_address1).text.toString())
        // The filled address opens no suggestion list (the places search finds nothing for it).
        AppHost.runUntil(2)
        assertFalse(shadowOf(main.application).latestPopupWindow?.isShowing == true)
        val type = { id: Int, text: String -> main.findViewById<EditText>(id).setText(text) }
        type(R.id.myNameEditText, "Mina Park")
        type(R.id.phoneEditText, "0812345678")
        tap(main, "Check")
        assertTrue(AppHost.runUntil(10) { "This phone number can be used." in AppHost.texts(main) })
        type(R.id.et_email, "mina@example.com")
        type(R.id.et_address2, "Room 5")
        tap(main, "Save")
        assertTrue(AppHost.runUntil(10) { rows("addresses").any { it["member_id"].asLong == 1L && it["road_addr_part2"].asString == "Room 5" } })
        val saved = rows("addresses").last { it["member_id"].asLong == 1L }
        assertEquals("10110" to "99 Sukhumvit Road", saved["zip_no"].asString to saved["road_addr_part1"].asString)
    }

    /** Taps the first scrap mark under [v]: a card's clickable icon (no text, with a size) inside the card's own clickable. */
    private fun tapScrapMark(v: View): Boolean {
        fun mark(n: SemanticsNode, inClickable: Boolean): SemanticsNode? {
            val clickable = n.config.getOrNull(SemanticsActions.OnClick) != null
            if (clickable && inClickable && n.config.getOrNull(SemanticsProperties.Text) == null &&
                n.size.width > 0 && n.size.height > 0) return n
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
        val main = myPage()
        tapView(main, R.id.btnScrap)
        assertTrue(AppHost.texts(main).toString(), shows(main, "Five-minute glow routine"))
        val pager = main.findViewById<View>(R.id.vp_scrap)
        assertTrue(tapScrapMark(pager))
        assertTrue(AppHost.texts(main).toString(), shows(main, "No scrapped contents yet."))
        assertTrue(AppHost.click(main, "Product"))
        assertTrue(AppHost.texts(main).toString(), shows(main, "Green tea toner"))
        assertTrue(tapScrapMark(pager))
        assertTrue(AppHost.texts(main).toString(), shows(main, "No scrapped goods yet."))
        assertTrue(rows("video_scraps").none { it["member_id"].asLong == 1L } && rows("goods_scraps").none { it["member_id"].asLong == 1L })
    }

    /** Job 54: settings' open-source licences. */
    @Test
    fun listsOpenSourceLicences() {
        val main = myPage()
        openSettings(main)
        scrollTo(main, "Open-source licences")
        tap(main, "Open-source licences")
        assertTrue(AppHost.texts(main).toString(), shows(main, "Lottie Animation", "Glide"))
    }

    /**
     * Job 63: the event page's script asks to share the invitation; the invite dialog shows the member's invite
     * code, and "Copy invite link" asks the backend for the invitation, makes its short link (the Dynamic Links
     * stand-in) and copies the link, which carries the invite code, to the clipboard.
     */
    @Test
    fun invitesFriendsFromEventPage() {
        val (main, invite) = openInvite()
        assertTrue("mina01" in AppHost.texts(invite()!!.requireDialog().window!!.decorView))
        assertTrue(AppHost.click(invite()!!.requireDialog().window!!.decorView, "Copy invite link"))
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertTrue(AppHost.runUntil(10) { clipboard.primaryClip != null })
        val link = Uri.parse(Uri.parse(clipboard.primaryClip!!.getItemAt(0).text.toString()).getQueryParameter("link"))
        assertEquals("invite" to "mina01", link.getQueryParameter("resource_type") to link.getQueryParameter("id"))
    }

    /** Job 63: without KakaoTalk, "Share on KakaoTalk" opens the web sharer once, in the browser's custom tab. */
    @Test
    fun sharesInviteOnTheWebWithoutKakaoTalk() {
        val (main, invite) = openInvite()
        // A browser with custom tabs, as a phone has.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser)
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.browser"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "org.browser"; name = "org.browser.Tabs" } })
        while (shadowOf(main).nextStartedActivity != null) continue
        assertTrue(AppHost.click(invite()!!.requireDialog().window!!.decorView, "Share on KakaoTalk"))
        assertTrue(AppHost.runUntil(10) { shadowOf(main).peekNextStartedActivity() != null })
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertEquals(listOf("org.browser"), opened.map { it.`package` })
    }

    /** Opens the event page as a shared link, whose script asks to share the invitation: the invite dialog shows. */
    private fun openInvite(): Pair<MainActivity, () -> InviteDialogFragment?> {
        val main = openLink("https://www.app.example/share?resource_type=event&id=6000", member = 1)
        assertTrue(AppHost.runUntil(10) { main.findViewById<WebView>(R.id.wb_event)?.isShown == true })
        val web = main.findViewById<WebView>(R.id.wb_event)
        // The WebView finishes the page; its script then calls the bridge on the WebView's own thread.
        web.webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        val page = shadowOf(web).getJavascriptInterface("android") as StoreEventWebFragment
        thread { page.shareInviteEvent() }.join()
        val invite = { main.supportFragmentManager.fragments.filterIsInstance<InviteDialogFragment>().singleOrNull() }
        assertTrue(AppHost.runUntil(5) { invite()?.view?.isShown == true })
        return main to invite
    }

    /** The app as a shared link (as the Dynamic Links stand-in makes it, handed to the link activity) starts it, signed in as [member]. */
    private fun openLink(link: String, member: Long): MainActivity {
        val app = AppHost.start()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.app.example/?link=" + Uri.encode(link)))
        Robolectric.buildActivity(DynamicLinkActivity::class.java, intent).setup()
        var splash: Intent? = null
        assertTrue(AppHost.runUntil(10) { splash = shadowOf(app).nextStartedActivity; splash != null })
        SessionManager.instance.setOnBoarding(false)
        val tokens = AppHost.backend.tokensOf(member)
        SessionManager.login(SessionManager.LoginType.GOOGLE,
            TokenResponse(tokens.get("access_token").asString, tokens.get("refresh_token").asString))
        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        var next: Intent? = null
        assertTrue(AppHost.runUntil(30) { next = shadowOf(app).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { AppHost.runUntil(3) }
    }
}
