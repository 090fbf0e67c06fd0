package com.welroza.mybeautip

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.system.Os
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import backend.StubBackend
import com.airbnb.lottie.LottieCompositionFactory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.util.SessionManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.FileDescriptor
import java.nio.file.Paths
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/**
 * What the device does for the app here: the stub backend on 127.0.0.1 with the app's base URL setting pointed at
 * it, the manifest's content providers installed (Android creates them when the process starts; Robolectric
 * doesn't), the main looper run while the app's background work answers, and the screen read back.
 */
object AppHost {
    val backend: StubBackend by lazy {
        StubBackend.start(Paths.get("stubs/backend/seed.json"), 0).also {
            System.setProperty("mybeautip.api.url", it.url())
        }
    }

    /** A crash of the app (an exception that no code caught); [runUntil] fails the test with it. */
    @Volatile
    private var crash: Throwable? = null

    /** Call first in each test: starts the backend once and installs the providers of this test's process. */
    fun start(): Application {
        backend
        crash = null
        composeDispatcherOfThisTest()
        // Coil's image loader is made once per JVM and keeps the first test's context and memory: each test gets its
        // own, as each start of the app does.
        Coil.reset()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        return app
    }

    /**
     * Compose's main dispatcher is made once per JVM and keeps the first test's choreographer, which Robolectric
     * replaces (and whose queue it empties) after each test: without this, Compose's work stops in later tests.
     */
    private fun composeDispatcherOfThisTest() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(o: Any, field: String, value: Any) = o.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(o, value)
        set(main, "choreographer", Choreographer.getInstance())
        set(main.frameClock, "choreographer", Choreographer.getInstance())
        set(main, "scheduledTrampolineDispatch", false)
        set(main, "scheduledFrameDispatch", false)
    }

    /**
     * Starts the app as the launcher does and returns the main screen once the splash hands over. [returning]: the
     * onboarding was seen on an earlier run. [member]: signed in as that seed member (tokens as a social sign-in
     * gives them), else a guest.
     */
    fun launchMain(returning: Boolean = true, member: Long? = null): MainActivity {
        val app = start()
        // The splash animation is read on a background thread that Robolectric's first start may not let finish.
        LottieCompositionFactory.fromRawResSync(app, R.raw.splash)
        if (returning) SessionManager.instance.setOnBoarding(false)
        if (member != null) {
            val tokens = backend.tokensOf(member)
            SessionManager.login(
                SessionManager.LoginType.GOOGLE,
                TokenResponse(tokens.get("access_token").asString, tokens.get("refresh_token").asString),
            )
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        runUntil(30) { next = shadowOf(app).nextStartedActivity; next != null }
        check(next?.component?.className == MainActivity::class.java.name) { "the splash opened $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).also { mainController = it }.setup().get().also { runUntil(3) }
    }

    /** The root views of the windows shown (the activity's, dialogs', sheets' and popups'), the top one first. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<*>).filterIsInstance<View>().filter { it.isShown }.reversed()
    }

    /** Whether a popup window (such as a screen's invisible keyboard watcher) is still shown. */
    fun popupShown(): Boolean = windows().any { it.javaClass.simpleName == "PopupDecorView" }

    /** The fragments of [list] and, under each, those of its child fragment manager. */
    fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The last main screen's controller, so that a test can have the system recreate it (as a rotation does). */
    lateinit var mainController: ActivityController<MainActivity>

    /** Runs the main looper until [done] or the time is up; network answers come on other threads meanwhile. */
    fun runUntil(seconds: Long = 10, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            crash?.let { throw AssertionError("the app crashed", it) }
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return true
    }

    /**
     * Lays out the Compose views under [v] as a drawn frame would: Robolectric draws none, and Compose measures what a
     * change of state asks for (a pager's loaded pages, a lazy list's items) when the window is drawn.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layOut(v: View) {
        if (v is RootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    /** The texts that are shown (views and Compose), in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown under [root]: a dialog's or sheet's window has a root of its own. */
    fun texts(root: View): List<String> = mutableListOf<String>().also { collect(root, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is RootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) out += it.text }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The Compose elements shown under [root] (merged, as a person's tap reaches them). */
    fun composeNodes(root: View): List<SemanticsNode> =
        (if (root is RootForTest && root.isShown) nodes(root.semanticsOwner.rootSemanticsNode) else emptyList()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) } else emptyList()

    /** Taps a Compose element as a person does: only an enabled one with a size. */
    fun tap(n: SemanticsNode): Boolean = invokeClick(n).also { runUntil(2) }

    /** Invokes a Compose element's click when a person could: it is enabled and has a size. */
    private fun invokeClick(n: SemanticsNode): Boolean =
        SemanticsProperties.Disabled !in n.config && n.size.width > 0 && n.size.height > 0 &&
            n.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    /** Whether the Compose element or one inside it has words. */
    fun hasText(n: SemanticsNode): Boolean = SemanticsProperties.Text in n.config || n.children.any { hasText(it) }

    /**
     * Taps home's banner whose placard links to [linkType], as a person does once it shows: home scrolled down to its
     * banners, the row scrolled to that banner, then the banner that fills the row is tapped, all at one moment of the
     * clock (the row moves on by itself every few seconds). Home's banners are pictures only.
     */
    fun tapHomeBanner(activity: Activity, linkType: String): Boolean {
        val placards = backend.data().getAsJsonArray("placards").map { it.asJsonObject }.filter { it["type"].asString == "HOME" }
        val index = placards.indexOfFirst { it.getAsJsonObject("placard_link")["link_type"].asString == linkType }
        val root = activity.window.decorView
        fun bannerRow() = composeNodes(root).firstOrNull { row ->
            SemanticsProperties.HorizontalScrollAxisRange in row.config && row.children.isNotEmpty() &&
                row.children.all { SemanticsActions.OnClick in it.config && !hasText(it) }
        }
        var tapped = false
        runUntil(20) {
            layOut(root)
            val row = bannerRow()
            if (row == null) {
                // Home's sections come one by one: while fewer than four have come, the scroll is refused and tried again.
                composeNodes(root).firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config && SemanticsActions.ScrollToIndex in it.config }
                    ?.let { try { it.config[SemanticsActions.ScrollToIndex].action?.invoke(3) } catch (_: IllegalArgumentException) {} }
                return@runUntil false
            }
            // The row's position as Compose estimates it: 500 for each banner before the one in sight.
            if (row.config[SemanticsProperties.HorizontalScrollAxisRange].value() != index * 500f) {
                row.config[SemanticsActions.ScrollToIndex].action?.invoke(index)
                shadowOf(Looper.getMainLooper()).idle()
                return@runUntil false
            }
            // A banner whose picture hasn't come yet has no width, and the next one stands in its place: wait for it.
            if (row.children.any { it.size.width == 0 }) return@runUntil false
            // The row keeps banners out of sight composed too: the one tapped is the one that fills the screen's width.
            fun inSight(n: SemanticsNode) = minOf(n.boundsInRoot.right, root.width.toFloat()) - maxOf(n.boundsInRoot.left, 0f)
            val banner = row.children.maxByOrNull { inSight(it) } ?: return@runUntil false
            tapped = inSight(banner) > root.width / 2 && tap(banner)
            tapped
        }
        return tapped
    }

    /**
     * Taps, as a person does, the shown view or Compose element whose text is [text] (or, for a picture with no
     * words, whose description is): only where a touch reaches a control (the view or one around it is clickable),
     * shown, enabled and with a size on screen; false when none is.
     */
    fun click(activity: Activity, text: String): Boolean = click(activity.window.decorView, text)

    /** Taps the shown control under [root] (a dialog's window has its own) whose text is [text]. */
    fun click(root: View, text: String): Boolean = clickUnder(root, text).also { runUntil(2) }

    /**
     * Taps [view] as a person does: only when a touch reaches it (shown, enabled, clickable, with a size on screen);
     * false otherwise (a tap on a check box or radio button with no listener of its own still counts).
     */
    fun tap(view: View?): Boolean = (view != null && seen(view) && view.isClickable).also { if (it) view!!.performClick(); runUntil(2) }

    /** A control a person can see and use: shown, enabled, with a size. */
    fun seen(v: View): Boolean = v.isShown && v.isEnabled && v.width > 0 && v.height > 0

    private fun clickUnder(v: View, text: String): Boolean {
        if (!v.isShown) return false
        if ((v is TextView && v.text.toString() == text) || v.contentDescription?.toString() == text) {
            var target: View? = v
            while (target != null && !target.isClickable) target = target.parent as? View
            val control = target ?: return false
            return (seen(v) && seen(control)).also { if (it) control.performClick() }
        }
        if (v is RootForTest) {
            val node = nodes(v.semanticsOwner.rootSemanticsNode).lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null &&
                    (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)
            }
            if (node != null) return invokeClick(node)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) if (clickUnder(v.getChildAt(i), text)) return true
        return false
    }

    /**
     * The deep link that the app last handed to the system share sheet: the short link (as the Dynamic Links stand-in
     * makes it) on the shared text's last line carries it in its `link` parameter. Null when nothing was shared.
     */
    fun sharedLink(activity: Activity): Uri? {
        val chooser = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: return null
        @Suppress("DEPRECATION")
        val text = (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as? Intent)?.getStringExtra(Intent.EXTRA_TEXT) ?: return null
        return Uri.parse(text.lines().last()).getQueryParameter("link")?.let { Uri.parse(it) }
    }

    fun savePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The device's dup(2) for ExifInterface(FileDescriptor), which Robolectric lacks (it gave null): the same descriptor. */
@Implements(Os::class)
class ShadowOsDup {
    companion object {
        @JvmStatic
        @Implementation
        fun dup(fd: FileDescriptor): FileDescriptor = fd
    }
}
