package com.welroza.mybeautip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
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


    /**
     * Signed in as member, taps home's live banner (again, as a person would, when a tap lands as the row moves on)
     * and returns the live tab's list once its row of lives is filled.
     */
    protected fun openLiveTab(member: Long): RecyclerView {
        broker
        main = AppHost.launchMain(member = member)
        var tab: RecyclerView? = null
        val opened = (1..3).any {
            // Once on the live tab, its list is waited for longer instead.
            if (main.findViewById<RecyclerView>(R.id.rv_live) == null) {
                assertTrue("the live banner is not in sight", AppHost.tapHomeBanner(main, "BROADCAST"))
            }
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
