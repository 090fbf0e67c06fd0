package com.welroza.mybeautip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import backend.ChatBroker
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * How a person reaches and taps things in the live tab and the player, for the live and broadcast tests: the screen's
 * and its dialogs' texts and controls, home's live banner, the live tab's rows. The chat goes through the stand-in chat
 * broker, which is started once and the app's chat setting pointed at.
 */
abstract class LiveScreens {

    companion object {
        val broker: ChatBroker by lazy {
            ChatBroker.start(0).also { System.setProperty("mybeautip.chat.url", it.url()) }
        }
    }

    protected lateinit var main: MainActivity

    /** The root views of the screen and of the dialogs and sheets shown over it, the topmost last. */
    protected fun roots(): List<View> =
        listOf(main.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    protected fun textViews(v: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (!v.isShown) return out
        if (v is TextView && v.text.isNotBlank()) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) textViews(v.getChildAt(i), out)
        return out
    }

    protected fun texts() = roots().flatMap { textViews(it) }.map { it.text.toString() }

    protected fun shown(text: String) = text in texts()

    protected fun waitFor(vararg texts: String, seconds: Long = 15) = AppHost.runUntil(seconds) { texts.all { shown(it) } }

    /** Taps the shown control with this text, in the topmost window that has one. */
    protected fun tap(text: String): Boolean = roots().reversed().any { AppHost.click(it, text) }

    /**
     * Taps the shown radio button or check box with this text and tells whether it is checked then (their tap has no
     * click listener to report it: the button checks itself).
     */
    protected fun choose(text: String): Boolean {
        val button = radio(text) ?: return false
        // A list may draw its rows anew after the tap: the button is looked up again.
        return AppHost.seen(button) && (AppHost.tap(button) || true) && radio(text)?.isChecked == true
    }

    /** The shown radio button or check box with this text, in the topmost window that has one. */
    protected fun radio(text: String): CompoundButton? = roots().reversed().firstNotNullOfOrNull { root ->
        textViews(root).firstOrNull { it is CompoundButton && it.text.toString() == text } as? CompoundButton
    }

    /** The shown view with this id: in a dialog or sheet, else in the player over the tabs, else on the screen. */
    protected fun view(id: Int): View? =
        (roots().drop(1).reversed() + listOfNotNull(main.findViewById(R.id.nav_live_stream_fragment), main.window.decorView))
            .firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }


    protected fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    protected fun composeNodes(v: View): List<SemanticsNode> =
        (if (v is RootForTest && v.isShown) nodes(v.semanticsOwner.rootSemanticsNode) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { composeNodes(v.getChildAt(it)) } else emptyList()

    protected fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any { hasText(it) }

    /**
     * Home's banners are pictures only (a row that scrolls by itself): scrolls home down to them and the row to the
     * live banner, and taps the banner in full sight.
     */
    protected fun tapLiveBanner() {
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
     * and returns the live tab's list once its row of lives is filled.
     */
    protected fun openLiveTab(member: Long): RecyclerView {
        broker
        main = AppHost.launchMain(member = member)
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
    protected fun liveRow(tab: RecyclerView): RecyclerView? =
        (0 until tab.childCount).firstNotNullOfOrNull { tab.getChildAt(it).findViewById<RecyclerView>(R.id.rv_live) }

    /** Scrolls the list item by item until the text shows (a row of lives shows one at a time). */
    protected fun scrollTo(list: RecyclerView, text: String) =
        (0 until list.adapter!!.itemCount).any { list.scrollToPosition(it); AppHost.runUntil(1) { shown(text) } }

    /** Pictures of the screen and of each dialog or sheet over it (their windows are drawn apart). */
    protected fun shot(name: String) {
        AppHost.savePng(main, File("target/shots/$name.png"))
        roots().drop(1).forEachIndexed { i, root ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/shots/$name-${i + 1}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
