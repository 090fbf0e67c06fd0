package com.welroza.mybeautip

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.main.BottomPopupDialogFragment
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.welroza.mybeautip.domain.login.AgreementSignUpDialog
import com.welroza.mybeautip.domain.login.DormantAccountFragment
import com.welroza.mybeautip.domain.login.LoginDialog
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.myPage.notification.MyFirebaseMessagingService
import com.welroza.mybeautip.domain.share.DynamicLinkActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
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
import org.robolectric.shadows.ShadowDialog
import popup.PopupNoticeDialog
import share.DynamicLinkCreator

/** Account jobs: onboarding, popups, sign-in, sign-up, dormant accounts, extra profile, log out, push, deep links. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /** Job 8: a first run shows the onboarding pages from the backend; tapping through them leads home. */
    @Test
    fun onboardingOnFirstRun() {
        val main = AppHost.launchMain(returning = false)
        assertTrue(tapCompose(main, "Next"))
        assertTrue(tapCompose(main, "Get started"))
        assertTrue(AppHost.runUntil(10) { "Recommended reviews" in AppHost.texts(main) })
        assertFalse(SessionManager.instance.isOnBoarding)
    }

    /**
     * Job 9: a popup notice and a two-button bottom popup from the backend show on start; tapping the notice's
     * picture opens its video, and back on home the popup's first button opens its own.
     */
    @Test
    fun popupsShowAndOpenTheirLinks() {
        withPopups(101) {
            val main = AppHost.launchMain()
            assertTrue(AppHost.runUntil(10) { ShadowDialog.getShownDialogs().any { it is PopupNoticeDialog && it.isShowing } })
            val notice = ShadowDialog.getShownDialogs().first { it is PopupNoticeDialog }
            assertTrue(AppHost.runUntil(10) { notice.findViewById<View>(R.id.iv_popup)?.let { AppHost.seen(it) } == true })
            assertTrue(AppHost.tap(notice.findViewById(R.id.iv_popup)))
            assertFalse(notice.isShowing)
            assertTrue(AppHost.runUntil(10) { "Five-minute glow routine" in AppHost.texts(main) })

            main.onBackPressedDispatcher.onBackPressed()
            val popup = bottomPopup(main)
            assertEquals(listOf("See the video", "Visit the store"), listOf(popup.binding.tvLink1, popup.binding.tvLink2)
                .filter { AppHost.seen(it) }.map { it.text.toString() })
            assertTrue(AppHost.click(popup.requireDialog().window!!.decorView, "See the video"))
            assertTrue(AppHost.runUntil(10) { "Five-minute glow routine" in AppHost.texts(main) })
        }
    }

    /** The bottom popup's second button is shown beside the first and opens its link (the store's goods). */
    @Test
    fun bottomPopupOpensItsSecondButton() {
        withPopups(103, notice = false) {
            val main = AppHost.launchMain()
            val popup = bottomPopup(main)
            assertTrue(AppHost.click(popup.requireDialog().window!!.decorView, "Visit the store"))
            assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Green tea toner" in AppHost.texts(main) })
        }
    }

    /** Seeds a popup notice (unless [notice] is false) and a two-button bottom popup with id [popupId] while [block] runs. */
    private fun withPopups(popupId: Long, notice: Boolean = true, block: () -> Unit) {
        val data = AppHost.backend.data()
        val pictures = AppHost.backend.url() + "image/banner/"
        if (notice) data.getAsJsonArray("popup_notices").add(JsonParser.parseString(
            """{"id": 100, "image_url": "${pictures}notice-100.png", "link_type": "VIDEO", "parameter": "200"}"""))
        data.add("bottom_popup", JsonParser.parseString("""{"id": $popupId, "image_url": "${pictures}popup-$popupId.png",
            "display_type": "ONCE", "button_list": [{"name": "See the video", "link_type": "VIDEO", "parameter": "200"},
            {"name": "Visit the store", "link_type": "STORE", "parameter": "811"}]}"""))
        try {
            block()
        } finally {
            data.getAsJsonArray("popup_notices").let { while (it.size() > 0) it.remove(0) }
            data.add("bottom_popup", JsonNull.INSTANCE)
        }
    }

    /** The bottom popup, once both its buttons are shown. */
    private fun bottomPopup(main: MainActivity): BottomPopupDialogFragment {
        val popup = { main.supportFragmentManager.fragments.filterIsInstance<BottomPopupDialogFragment>().singleOrNull() }
        assertTrue(AppHost.runUntil(10) { popup()?.view?.let { AppHost.seen(popup()!!.binding.tvLink2) } == true })
        return popup()!!
    }

    /** Job 4: Google sign-in hands the account to the app; the backend's tokens sign member 101 in. */
    @Test
    fun logInWithGoogle() {
        val main = AppHost.launchMain()
        assertTrue(AppHost.click(main, "My page"))
        googleSignIn(main, "google-2002", "hana")
        assertTrue(AppHost.runUntil(10) { SessionManager.isLogin && SessionManager.memberId == 101L })
        // hana has filled in her profile, so the login dialog just closes; my page now opens with her name
        assertTrue(AppHost.runUntil(10) { main.supportFragmentManager.fragments.none { it is LoginDialog } })
        assertTrue(AppHost.click(main, "My page"))
        assertTrue(AppHost.runUntil(10) { "hana" in AppHost.texts(main) })
    }

    /** Job 4: Facebook's button starts Facebook's sign-in; a cancelled sign-in leaves the dialog open. */
    @Test
    fun facebookSignInStartsAndCancelKeepsTheDialog() {
        val main = AppHost.launchMain()
        assertTrue(AppHost.click(main, "My page"))
        val login = loginDialog(main)
        assertTrue(AppHost.tap(login.requireView().findViewById(R.id.facebook_button)))
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, request.intent.component?.className)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        AppHost.runUntil(2)
        assertTrue(login.isAdded && login.requireDialog().isShowing)
        assertFalse(SessionManager.isLogin)
        assertTrue(AppHost.seen(login.requireView().findViewById(R.id.google_button)))
    }

    /** The login dialog that a guest's tap on my page opens, once it is shown. */
    private fun loginDialog(main: MainActivity): LoginDialog {
        val login = { main.supportFragmentManager.fragments.filterIsInstance<LoginDialog>().singleOrNull() }
        assertTrue(AppHost.runUntil(10) { login()?.view?.isShown == true })
        return login()!!
    }

    /** Taps Google on the login dialog and answers the sign-in activity as Google's SDK does. */
    private fun googleSignIn(main: MainActivity, id: String, name: String) {
        assertTrue(AppHost.tap(loginDialog(main).requireView().findViewById(R.id.google_button)))
        val request = shadowOf(main).nextStartedActivityForResult
        val account = GoogleSignInAccount.zab("""{"id": "$id", "email": "$name@example.com", "displayName": "$name",
            "expirationTime": "4102444800", "obfuscatedIdentifier": "$id", "grantedScopes": ["email", "profile"]}""")
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    private fun root(dialog: DialogFragment): View = dialog.requireDialog().window!!.decorView

    /** Job 10: logging out from my page ends the session and starts the app again at the splash. */
    @Test
    fun logOut() {
        val main = AppHost.launchMain(member = 1)
        assertTrue(AppHost.click(main, "My page"))
        assertTrue(AppHost.runUntil(10) { "mina" in AppHost.texts(main) })
        assertTrue(AppHost.click(main, "Log out"))
        assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "OK"))
        assertFalse(SessionManager.isLogin)
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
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
                "notificationLink" to """[{"type": "VIDEO", "parameter": "200"}]""")))
            val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("New reviews for you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            val main = launchFrom(shadowOf(shown.contentIntent).savedIntent, member = 1)
            assertTrue(AppHost.runUntil(10) { AppHost.backend.data().getAsJsonArray("notifications")
                .single { it.asJsonObject["id"].asLong == 100L }.asJsonObject["read_status"].asString == "READ" })
            assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Five-minute glow routine" in AppHost.texts(main) })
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
        // her answers are shown, ready to change
        assertTrue(AppHost.runUntil(10) { composeTexts(main).containsAll(listOf("More about you", "1995-05-05")) })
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
        assertTrue(AppHost.click(main, "My page"))
        googleSignIn(main, "google-3001", "noa")
        agreeToTerms(main)

        assertTrue(type(main, "noa"))
        assertTrue(tapCompose(main, "Choose a nickname"))
        next(main, "Next")
        assertTrue(tapCompose(main, "Female"))
        assertTrue(tapCompose(main, "Choose your birth date"))
        confirmDate(main)
        next(main, "Next")
        assertTrue(tapCompose(main, "Dry"))
        next(main, "Next")
        assertTrue(tapCompose(main, "Pink tone"))
        assertTrue(tapCompose(main, "Light"))
        next(main, "Next")
        assertTrue(tapCompose(main, "Spring warm"))
        next(main, "Next")
        assertTrue(tapCompose(main, "Whitening"))
        next(main, "Complete sign-up")

        assertTrue(AppHost.runUntil(15) { memberOf("google-3001")?.has("detail") == true })
        val member = memberOf("google-3001")!!
        assertEquals("noa", member["username"].asString)
        assertTrue(member["term_types"].toString().contains("TERMS_OF_SERVICE"))
        assertEquals("[\"WHITENING\"]", member["detail"].asJsonObject["skin_worry"].toString())
        assertTrue(SessionManager.isLogin && SessionManager.memberId == member["id"].asLong)
    }

    /** Job 5: a taken nickname is told in the app's own words on the survey, and the survey stays on it. */
    @Test
    fun signUpSurveyRefusesATakenNickname() {
        val main = AppHost.launchMain()
        assertTrue(AppHost.click(main, "My page"))
        googleSignIn(main, "google-3002", "rin")
        agreeToTerms(main)
        assertTrue(type(main, "mina"))
        assertTrue(tapCompose(main, "Choose a nickname"))
        assertTrue(AppHost.runUntil(10) { "This nickname is already in use." in composeTexts(main) })
        assertFalse("already_used" in composeTexts(main))
        assertFalse(tapCompose(main, "Female", tries = 2))
    }

    /** The terms dialog that a new account's sign-in opens: Sign up is off, then every term agreed to, sign up. */
    private fun agreeToTerms(main: MainActivity) {
        val login = loginDialog(main)
        val terms = { login.childFragmentManager.findFragmentByTag(AgreementSignUpDialog.TAG) as? AgreementSignUpDialog }
        assertTrue(AppHost.runUntil(10) { terms()?.view?.isShown == true })
        assertFalse("Sign up is off until the terms are agreed to", AppHost.click(root(terms()!!), "Sign up"))
        assertTrue(AppHost.click(root(terms()!!), "Agree to all"))
        assertTrue(AppHost.click(root(terms()!!), "Sign up"))
    }

    /** Job 7: home asks a member who hasn't told about their skin for it; the filled-in form is saved at the backend. */
    @Test
    fun fillInAdditionalInformation() {
        val main = AppHost.launchMain(member = 2)
        assertTrue(tapCompose(main, "Female"))
        assertTrue(tapCompose(main, "Choose your birth date"))
        confirmDate(main)
        for (choice in listOf("Dry", "Pink tone", "Light", "Spring warm", "Whitening")) assertTrue(choice, tapCompose(main, choice))
        assertTrue(tapCompose(main, "Save"))
        assertTrue(AppHost.runUntil(10) { AppHost.backend.data().getAsJsonArray("members")
            .first { it.asJsonObject["id"].asLong == 2L }.asJsonObject["detail"]?.toString()?.contains("WHITENING") == true })
    }

    private fun memberOf(socialId: String) = AppHost.backend.data().getAsJsonArray("members").map { it.asJsonObject }
        .firstOrNull { it["social_id"]?.asString == socialId }

    private fun next(main: Activity, label: String) {
        assertTrue(label, tapCompose(main, label))
        AppHost.runUntil(4) // the survey slides to the next question
    }

    /** Taps day 10 of the month that the date picker shows and confirms it. */
    private fun confirmDate(main: MainActivity) {
        AppHost.runUntil(1)
        val picker = main.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        fun day(v: View): TextView? = if (v is TextView && v.isShown && v.text.toString() == "10" && v.parent is AdapterView<*>) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { day(g.getChildAt(it)) } }
        val tenth = day(picker.requireView())!!
        assertTrue(AppHost.seen(tenth))
        val grid = tenth.parent as AdapterView<*>
        grid.performItemClick(tenth, grid.getPositionForView(tenth), 0)
        AppHost.runUntil(1)
        assertTrue(AppHost.tap(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button)))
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

    private fun composeTexts(main: Activity): List<String> = composeRoots(main)
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Taps, as a person does, the Compose element showing [text] on the screen or a dialog: an enabled one with a
     * size, waiting for it to come and scrolling the lists down to it.
     */
    private fun tapCompose(main: Activity, text: String, tries: Int = 15): Boolean {
        repeat(tries) {
            val roots = composeRoots(main)
            val node = roots.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
                    n.size.width > 0 && n.size.height > 0 &&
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
                .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && it.size.height > 0 }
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
        assertTrue(AppHost.click(main, "My page"))
        googleSignIn(main, "google-2001", "yuna")
        val dormant = { main.supportFragmentManager.fragments.filterIsInstance<DormantAccountFragment>().singleOrNull() }
        assertTrue(AppHost.runUntil(10) { dormant()?.view?.isShown == true })
        assertTrue("2025.11.01" in AppHost.texts(root(dormant()!!)))
        assertTrue(AppHost.click(root(dormant()!!), "Wake my account"))
        assertTrue(AppHost.runUntil(10) { SessionManager.isLogin && SessionManager.memberId == 100L })
        assertEquals("ACTIVE", memberOf("google-2001")!!["status"].asString)
        assertTrue(AppHost.runUntil(10) { main.supportFragmentManager.fragments.any {
            it is BottomPopupDialogFragment && it.view != null && AppHost.seen(it.binding.tvLink1) && it.binding.tvLink1.text.toString() == "Welcome back" } })
    }
}
