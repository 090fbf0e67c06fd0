package com.welroza.mybeautip

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalInformationFragment
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.welroza.mybeautip.domain.login.AgreementSignUpDialog
import com.welroza.mybeautip.domain.login.DormantAccountFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.welroza.mybeautip.domain.myPage.notification.MyFirebaseMessagingService
import com.welroza.mybeautip.domain.share.DynamicLinkActivity
import share.DynamicLinkCreator
import com.welroza.mybeautip.models.entity.TokenResponse
import org.robolectric.Robolectric
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.navigation.findNavController
import app.main.BottomPopupDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.PopupNoticeDialog

/** Account jobs: onboarding, popups, sign-in, sign-up, dormant accounts, extra profile, log out, push, deep links. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** Job 8: a first run shows the onboarding pages from the backend; tapping through them leads home. */
    @Test
    fun onboardingOnFirstRun() {
        val main = AppHost.launchMain(returning = false)
        assertTrue(AppHost.runUntil(10) { "Next" in AppHost.texts(main) })
        AppHost.layOut(main.window.decorView)
        assertTrue(AppHost.click(main, "Next"))
        assertTrue(AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); "Get started" in AppHost.texts(main) })
        assertTrue(AppHost.click(main, "Get started"))
        assertTrue(AppHost.runUntil(10) { "Recommended reviews" in AppHost.texts(main) })
        assertFalse(SessionManager.instance.isOnBoarding)
    }

    /** Job 9: a popup notice and a bottom popup from the backend show on start, and tapping them opens their links. */
    @Test
    fun popupsShowAndOpenTheirLinks() {
        val data = AppHost.backend.data()
        data.getAsJsonArray("popup_notices").add(JsonParser.parseString(
            """{"id": 100, "image_url": "https://cdn.service.example/notice-100.png", "link_type": "VIDEO", "parameter": "100"}"""))
        data.add("bottom_popup", JsonParser.parseString("""{"id": 101, "image_url": "https://cdn.service.example/popup-101.png",
            "display_type": "ONCE", "button_list": [{"name": "See the event", "link_type": "VIDEO", "parameter": "101"}]}"""))
        try {
            val main = AppHost.launchMain()
            val nav = main.findNavController(R.id.nav_host_fragment)
            assertTrue(AppHost.runUntil(10) { ShadowDialog.getShownDialogs().any { it is PopupNoticeDialog } })
            val notice = ShadowDialog.getShownDialogs().first { it is PopupNoticeDialog }
            assertTrue("pager " + notice.findViewById<View>(R.id.vp_popup)?.let { "${it.width}x${it.height}" },
                AppHost.runUntil(5) { notice.findViewById<View>(R.id.iv_popup) != null })
            notice.findViewById<View>(R.id.iv_popup)!!.performClick()
            assertEquals(R.id.videoListFragment, nav.currentDestination?.id)
            assertFalse(notice.isShowing)
            assertEquals(100L, nav.currentBackStackEntry?.arguments?.getLong("videoId"))

            val popup = main.supportFragmentManager.fragments.filterIsInstance<BottomPopupDialogFragment>().single()
            assertEquals("See the event", popup.binding.tvLink1.text.toString())
            nav.popBackStack()
            popup.binding.tvLink1.performClick()
            assertEquals(101L, nav.currentBackStackEntry?.arguments?.getLong("videoId"))
            AppHost.runUntil(2)
        } finally {
            data.getAsJsonArray("popup_notices").let { while (it.size() > 0) it.remove(0) }
            data.add("bottom_popup", JsonNull.INSTANCE)
        }
    }

    /** Job 4: Google sign-in hands the account to the app; the backend's tokens sign member 101 in. */
    @Test
    fun logInWithGoogle() {
        val main = AppHost.launchMain()
        tapMyPage(main)
        googleSignIn(main, "google-2002", "hana")
        assertTrue(AppHost.runUntil(10) { SessionManager.isLogin && SessionManager.memberId == 101L })
        // hana has filled in her profile, so the login dialog just closes; my page now opens with her name
        assertTrue(AppHost.runUntil(10) { main.supportFragmentManager.findFragmentByTag(LoginDialog::class.java.simpleName) == null })
        tapMyPage(main)
        assertTrue(AppHost.runUntil(10) { "hana" in AppHost.texts(main) })
    }

    private fun tapMyPage(main: MainActivity) {
        assertTrue(main.findViewById<View>(R.id.myPageMainFragment).performClick())
        AppHost.runUntil(2)
    }

    /** Taps Google on the login dialog and answers the sign-in activity as Google's SDK does. */
    private fun googleSignIn(main: MainActivity, id: String, name: String) {
        val login = main.supportFragmentManager.findFragmentByTag(LoginDialog::class.java.simpleName)!!
        login.requireView().findViewById<View>(R.id.google_button).performClick()
        AppHost.runUntil(1)
        val request = shadowOf(main).nextStartedActivityForResult
        val account = GoogleSignInAccount.zab("""{"id": "$id", "email": "$name@example.com", "displayName": "$name",
            "expirationTime": "4102444800", "obfuscatedIdentifier": "$id", "grantedScopes": ["email", "profile"]}""")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** Job 10: logging out from my page ends the session and starts the app again at the splash. */
    @Test
    fun logOut() {
        val main = AppHost.launchMain(member = 1)
        tapMyPage(main)
        assertTrue(AppHost.runUntil(10) { main.findViewById<View>(R.id.btnLogout)?.isShown == true })
        main.findViewById<View>(R.id.btnLogout).performClick()
        AppHost.runUntil(1)
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK"))
        AppHost.runUntil(1)
        assertFalse(SessionManager.isLogin)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    private fun clickText(v: View, text: String): Boolean {
        if (v is TextView && v.isShown && v.text.toString() == text) return v.performClick()
        if (v is ViewGroup) for (i in 0 until v.childCount) if (clickText(v.getChildAt(i), text)) return true
        return false
    }

    /** Job 3: a push from FCM becomes a notification; opening it starts the app, marks it read and opens its video. */
    @Test
    fun openPushNotification() {
        val app = AppHost.start()
        val notifications = AppHost.backend.data().getAsJsonArray("notifications")
        notifications.add(JsonParser.parseString("""{"id": 100, "read_status": "NOT_READ", "body": "New reviews for you"}"""))
        try {
            val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            service.onMessageReceived(RemoteMessage(bundleOf("notificationId" to "100", "body" to "New reviews for you",
                "notificationLink" to """[{"type": "VIDEO", "parameter": "100"}]""")))
            val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("New reviews for you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            val main = launchFrom(shadowOf(shown.contentIntent).savedIntent, member = 1)
            assertTrue(AppHost.runUntil(10) { AppHost.backend.data().getAsJsonArray("notifications")
                .single { it.asJsonObject["id"].asLong == 100L }.asJsonObject["read_status"].asString == "READ" })
            val nav = main.findNavController(R.id.nav_host_fragment)
            assertEquals(R.id.videoListFragment, nav.currentDestination?.id)
            assertEquals("NOTIFICATION_VIDEO", nav.currentBackStackEntry?.arguments?.getString("videoState"))
            assertEquals(100L, nav.currentBackStackEntry?.arguments?.getLong("videoId"))
        } finally {
            notifications.remove(notifications.size() - 1)
        }
    }

    /** Job 2: a shared invite link, opened in the link activity, opens the additional profile form (for member 101, who filled it in). */
    @Test
    fun openDeepLink() {
        val app = AppHost.start()
        val invite = DynamicLinkCreator.buildLinkUri("links", "resource_type", "invite", "id", "1")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.app.example/?link=" + Uri.encode(invite.toString())))
        Robolectric.buildActivity(DynamicLinkActivity::class.java, link).setup()
        var next: Intent? = null
        AppHost.runUntil(10) { next = shadowOf(app).nextStartedActivity; next != null }
        val main = launchFrom(next!!, member = 101)
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertTrue(AppHost.runUntil(10) { nav.currentDestination?.id == R.id.additionalInformationFragment })
    }

    /** After AppHost.start: the app started by [intent] (a notification's or a link's), as AppHost.launchMain starts it from the launcher. */
    private fun launchFrom(intent: Intent, member: Long? = null): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SessionManager.instance.setOnBoarding(false)
        if (member != null) {
            val tokens = AppHost.backend.tokensOf(member)
            SessionManager.login(SessionManager.LoginType.GOOGLE,
                TokenResponse(tokens.get("access_token").asString, tokens.get("refresh_token").asString))
        }
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        var next: Intent? = null
        AppHost.runUntil(30) { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { AppHost.runUntil(3) }
    }

    /** Job 5: a new Google account agrees to the terms and answers the survey; the backend signs it up with its answers. */
    @Test
    fun signUpWithTermsAndSurvey() {
        val main = AppHost.launchMain()
        tapMyPage(main)
        googleSignIn(main, "google-3001", "noa")
        val login = main.supportFragmentManager.findFragmentByTag(LoginDialog::class.java.simpleName)!!
        assertTrue(AppHost.runUntil(10) { login.childFragmentManager.findFragmentByTag(AgreementSignUpDialog.TAG) != null })
        val terms = login.childFragmentManager.findFragmentByTag(AgreementSignUpDialog.TAG) as AgreementSignUpDialog
        terms.binding.cbAllConditions.performClick()
        terms.binding.btnSignUp.performClick()
        AppHost.runUntil(2)

        assertTrue(type(main, "noa"))
        assertTrue(tap(main, "Choose a nickname"))
        next(main, "Next")
        assertTrue(tap(main, "Female"))
        assertTrue(tap(main, "Choose your birth date"))
        confirmDate(main)
        next(main, "Next")
        assertTrue(tap(main, "Dry"))
        next(main, "Next")
        assertTrue(tap(main, "Pink tone"))
        assertTrue(tap(main, "Light"))
        next(main, "Next")
        assertTrue(tap(main, "Spring warm"))
        next(main, "Next")
        assertTrue(tap(main, "Whitening"))
        next(main, "Complete sign-up")

        assertTrue(AppHost.runUntil(15) { memberOf("google-3001")?.has("detail") == true })
        val member = memberOf("google-3001")!!
        assertEquals("noa", member["username"].asString)
        assertTrue(member["term_types"].toString().contains("TERMS_OF_SERVICE"))
        assertEquals("[\"WHITENING\"]", member["detail"].asJsonObject["skin_worry"].toString())
        assertTrue(SessionManager.isLogin && SessionManager.memberId == member["id"].asLong)
    }

    /** Job 7: home asks a member who hasn't told about their skin for it; the filled-in form is saved at the backend. */
    @Test
    fun fillInAdditionalInformation() {
        val main = AppHost.launchMain(member = 2)
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertTrue(AppHost.runUntil(10) { nav.currentDestination?.id == R.id.additionalInformationFragment })
        assertTrue(tap(main, "Female"))
        assertTrue(tap(main, "Choose your birth date"))
        confirmDate(main)
        for (choice in listOf("Dry", "Pink tone", "Light", "Spring warm", "Whitening")) assertTrue(choice, tap(main, choice))
        val form = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .last { it is AdditionalInformationFragment }
        val answers = ViewModelProvider(form, form.defaultViewModelProviderFactory)[AdditionalViewModel::class.java].item
        assertTrue("answers $answers", tap(main, "Save"))
        assertTrue(AppHost.runUntil(10) { AppHost.backend.data().getAsJsonArray("members")
            .first { it.asJsonObject["id"].asLong == 2L }.asJsonObject["detail"]?.toString()?.contains("WHITENING") == true })
    }

    private fun memberOf(socialId: String) = AppHost.backend.data().getAsJsonArray("members").map { it.asJsonObject }
        .firstOrNull { it["social_id"]?.asString == socialId }

    private fun next(main: Activity, label: String) {
        assertTrue(label, tap(main, label))
        AppHost.runUntil(4) // the survey slides to the next question
    }

    /** Taps day 10 of the month that the date picker shows and confirms it. */
    private fun confirmDate(main: MainActivity) {
        AppHost.runUntil(1)
        val picker = main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        fun day(v: View): TextView? = if (v is TextView && v.isShown && v.text.toString() == "10" && v.parent is AdapterView<*>) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { day(g.getChildAt(it)) } }
        val tenth = day(picker.requireView())!!
        val grid = tenth.parent as AdapterView<*>
        grid.performItemClick(tenth, grid.getPositionForView(tenth), 0)
        AppHost.runUntil(1)
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        AppHost.runUntil(1)
    }

    /** The Compose roots of the screen and of the dialogs over it, measured as a frame would. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeRoots(main: Activity): List<RootForTest> {
        val out = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RootForTest) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { walk(it) } }
        out.forEach { it.measureAndLayoutForTest() }
        return out
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Taps the enabled Compose element showing [text] on the screen or a dialog, as a user would: waiting for it to
     * come and scrolling the lists down to it.
     */
    private fun tap(main: Activity, text: String): Boolean {
        repeat(15) {
            val roots = composeRoots(main)
            val node = roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            if (node != null) {
                node.config[SemanticsActions.OnClick].action?.invoke()
                AppHost.runUntil(2)
                return true
            }
            roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
                .filter { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                .forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f) }
            AppHost.runUntil(1)
        }
        return false
    }

    /** Types [text] into the text field that is shown. */
    private fun type(main: Activity, text: String): Boolean {
        repeat(10) {
            val field = composeRoots(main).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            if (field != null) {
                field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
                AppHost.runUntil(1)
                return true
            }
            AppHost.runUntil(1)
        }
        return false
    }

    /** Job 6: a dormant member's sign-in asks to wake the account; waking it signs them in and shows the welcome-back popup. */
    @Test
    fun reactivateDormantAccount() {
        val main = AppHost.launchMain()
        tapMyPage(main)
        googleSignIn(main, "google-2001", "yuna")
        assertTrue(AppHost.runUntil(10) { main.supportFragmentManager.fragments.any { it is DormantAccountFragment } })
        val dormant = main.supportFragmentManager.fragments.filterIsInstance<DormantAccountFragment>().single()
        assertEquals("2025.11.01", dormant.binding.tvDate.text.toString())
        dormant.binding.tvDormantAccountClear.performClick()
        assertTrue(AppHost.runUntil(10) { SessionManager.isLogin && SessionManager.memberId == 100L })
        assertEquals("ACTIVE", memberOf("google-2001")!!["status"].asString)
        assertTrue(AppHost.runUntil(10) {
            main.supportFragmentManager.fragments.any { it is BottomPopupDialogFragment && it.binding.tvLink1.text.toString() == "Welcome back" }
        })
    }
}
