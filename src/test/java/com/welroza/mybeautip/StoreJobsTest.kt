package com.welroza.mybeautip

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.billing.CardPasswordDialog
import com.google.gson.JsonObject
import com.melvotra.sdk.domain.core.Iamport
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeFragment
import com.welroza.mybeautip.domain.store.goods.GoodsDetailFragment
import com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs

/** The store: its tabs and goods, checkout, payment cards, the order history and claims. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    private fun Activity.tabs() = findNavController(R.id.navi_host)

    @Test
    fun browseTheStore() {
        val main = AppHost.launchMain(member = 1)
        main.tabs().navigate(R.id.action_global_storeFragment)
        AppHost.runUntil(10) { "Green tea toner" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).containsAll(listOf("Best sellers", "Leafy", "Green tea toner", "18,000")))
    }

    @Test
    fun browseGoodsByCategory() {
        val main = AppHost.launchMain(member = 7001)
        main.tabs().navigate(R.id.action_global_storeFragment)
        AppHost.runUntil(10) { "Make-up" in AppHost.texts(main) }
        tapTileOf(main, "Make-up")
        val shown = AppHost.runUntil(10) {
            AppHost.layOut(main.window.decorView)
            AppHost.texts(main).let { "Velvet lip tint" in it && "Green tea toner" !in it }
        }
        assertTrue(AppHost.texts(main).toString(), shown && AppHost.texts(main).containsAll(listOf("All", "Skin care", "Make-up")))
    }

    @Test
    fun openGoodsDetailFromTheStore() {
        val main = AppHost.launchMain(member = 1)
        main.tabs().navigate(R.id.action_global_storeFragment)
        AppHost.runUntil(10) { "Green tea toner" in AppHost.texts(main) }
        AppHost.click(main, "Green tea toner")
        val page = listOf("Buy", "Green tea toner", "18,000 won", "20,000 won")
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { AppHost.texts(main).containsAll(page) })
    }

    /** Checkout by bank deposit: the order waits unpaid for the deposit. */
    @Test
    fun checkOutAndPay() {
        val main = AppHost.launchMain(member = 1)
        main.tabs().navigate(R.id.action_global_storeFragment)
        AppHost.runUntil(10) { "Green tea toner" in AppHost.texts(main) }
        AppHost.click(main, "Green tea toner")
        AppHost.runUntil(10) { "Buy" in AppHost.texts(main) }
        // The app has no option picker on the goods page (Buy opens another sheet); the test picks the first option.
        val goodsPage = ViewModelProvider(current<GoodsDetailFragment>(main))[GoodsDetailViewModel::class.java]
        goodsPage.addOption(goodsPage.goods!!.store!!.options!![0])
        AppHost.click(main, "Buy")
        AppHost.runUntil(10) { main.findViewById<View>(R.id.customerName)?.isShown == true && "20,500 won" in AppHost.texts(main) }
        mapOf(
            R.id.customerName to "mina", R.id.customerEmail to "mina@example.com", R.id.customerPhone to "0812345678",
            R.id.recipientEditText to "mina", R.id.locationZipCode to "10110", R.id.location to "12 Sukhumvit Rd",
            R.id.locationDetailEditText to "Room 3", R.id.phoneEditText to "0812345678",
        ).forEach { (id, text) -> main.findViewById<EditText>(id).setText(text) }
        main.findViewById<CheckBox>(R.id.checkboxPayments).isChecked = true
        AppHost.click(main, "Buy")
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Order complete" in AppHost.texts(main) })
        val order = AppHost.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.last()
        assertEquals(listOf(1L, 20500L), listOf(order["member_id"].asLong, order["total_payment_price"].asLong))
        assertEquals("ORDER_RECEPTION", order["status"].asString)
    }

    /** The card is approved by the payment stand-in switched to paid by this test; then the billing password is set. */
    @Test
    fun registerCardAndBillingPassword() {
        val main = AppHost.launchMain(member = 1)
        openFromMyPage(main, R.id.btnSetting)
        AppHost.runUntil(10) { main.findViewById<View>(R.id.btnManageCard)?.isShown == true }
        main.findViewById<View>(R.id.btnManageCard).performClick()
        AppHost.runUntil(10) { "Register card" in AppHost.texts(main) }
        Iamport.answerPaid = true
        try {
            AppHost.click(main, "Register card")
            assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Delete card" in AppHost.texts(main) })
        } finally {
            Iamport.answerPaid = false
        }
        // The payment screen closes (the app pauses and resumes as it does around it): the card password pad opens.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume", from(Boolean::class.javaPrimitiveType!!, false), from(String::class.java, "test"))
        AppHost.runUntil(5) { main.supportFragmentManager.fragments.any { it is CardPasswordDialog && it.view != null } }
        val pad = (main.supportFragmentManager.fragments.first { it is CardPasswordDialog } as DialogFragment).requireDialog().window!!.decorView
        "123456".forEach { layOutWindow(pad); assertTrue(textsUnder(pad).toString(), tapText(pad, it.toString())); AppHost.runUntil(1) }
        val auth = { AppHost.backend.data().getAsJsonArray("billing_auths")?.firstOrNull()?.asJsonObject }
        assertTrue(AppHost.runUntil(10) { auth()?.get("password")?.asString == "123456" })
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).containsAll(listOf("KB국민카드", "5310", "1234")))
    }

    @Test
    fun seeOrderHistoryAndDetail() {
        val main = AppHost.launchMain(member = 8001)
        openFromMyPage(main, R.id.btnOrderHistory)
        assertTrue(AppHost.texts(main).toString(), showing(main, "[Leafy] Green tea toner", "1ea / 150 ml", "PAYMENT_COMPLETE"))
        AppHost.click(main, "[Leafy] Green tea toner")
        assertTrue(AppHost.texts(main).toString(), showing(main, "ORD-8101", "20,500 won", "sora", "Cancel order"))
    }

    @Test
    fun cancelAnOrder() {
        val main = AppHost.launchMain(member = 8002)
        openFromMyPage(main, R.id.btnOrderHistory)
        assertTrue(AppHost.texts(main).toString(), showing(main, "Cancel order"))
        assertTrue(AppHost.texts(main).toString(), AppHost.click(main, "Cancel order"))
        assertTrue(AppHost.runUntil(10) { resumed<OrderCancelFragment>(main) })
        main.findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(AppHost.texts(main).toString(), showing(main, "Done"))
        assertEquals("REQUEST_CANCEL", order(8102)["status"].asString)
    }

    /** Job 49: the gallery hands over one photo (a content URI); it goes up first, the return claim carries its URL. */
    @Test
    @Config(shadows = [ShadowOsDup::class])
    fun requestAReturnWithPhotos() {
        val main = AppHost.launchMain(member = 8003)
        openFromMyPage(main, R.id.btnOrderHistory)
        assertTrue(AppHost.texts(main).toString(), showing(main, "Exchange or return"))
        assertTrue(AppHost.texts(main).toString(), AppHost.click(main, "Exchange or return"))
        assertTrue(AppHost.runUntil(10) { resumed<OrderExchangeFragment>(main) })
        main.findViewById<View>(R.id.cameraLayout).performClick()
        // The gallery hands over one photo by its media store URI.
        val picked = Uri.parse("content://media/external/images/media/1")
        Gallery.photo = File(main.cacheDir, "gallery.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Its stream as a plain file stream: closing a provider's descriptor needs java.io opened to Robolectric.
        shadowOf(main.contentResolver).registerInputStreamSupplier(picked) { Gallery.photo.inputStream() }
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(AppHost.runUntil(5) { main.findViewById<TextView>(R.id.itemCount)?.text == "1" })
        main.findViewById<View>(R.id.btnExchange).performClick()
        assertTrue(AppHost.texts(main).toString(), showing(main, "Done"))
        assertEquals("REQUEST_RETURN", order(8103)["status"].asString)
        val claim = AppHost.backend.data().getAsJsonArray("order_claims").map { it.asJsonObject }.single { it["order_id"].asLong == 8103L }
        val url = claim.getAsJsonArray("files").single().asJsonObject["url"].asString
        assertTrue(claim.toString(), AppHost.backend.data().getAsJsonArray("files").any { it.asJsonObject["url"].asString == url })
    }

    private fun showing(main: Activity, vararg texts: String) =
        AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); AppHost.texts(main).containsAll(texts.toList()) }

    private fun order(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it["id"].asLong == id }

    /** Opens My page and taps one of its buttons (closing the additional-information sheet if it opened). */
    private fun openFromMyPage(main: MainActivity, button: Int) {
        val nav = main.findNavController(R.id.nav_host_fragment)
        if (nav.currentDestination?.id == R.id.additionalInformationFragment) nav.popBackStack()
        main.findViewById<View>(R.id.myPageMainFragment).performClick()
        AppHost.runUntil(10) { main.findViewById<View>(button)?.isShown == true }
        if (nav.currentDestination?.id == R.id.additionalInformationFragment) nav.popBackStack()
        main.findViewById<View>(button).performClick()
        AppHost.runUntil(2)
    }

    /** Whether the screen [T] is resumed: it collects its events from then on, and they keep no value for later. */
    private inline fun <reified T> resumed(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.any { it is T && it.isResumed }

    private inline fun <reified T> current(main: MainActivity): T =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first { it is T } as T

    /** Lays out a dialog's window at the screen's size, as a drawn frame would (its list makes its rows then). */
    private fun layOutWindow(root: View) {
        val size = root.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, size.widthPixels, size.heightPixels)
    }

    private fun textsUnder(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { textsUnder(v.getChildAt(it)) } else emptyList())

    /** Taps the view whose text is [text] under [v] (a dialog's view, which the activity's window doesn't hold). */
    private fun tapText(v: View, text: String): Boolean {
        if (v is TextView && v.text.toString() == text) {
            var target: View? = v
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: v).performClick()
        }
        return v is ViewGroup && (0 until v.childCount).any { tapText(v.getChildAt(it), text) }
    }

    /** Taps the Compose tile above the label [text] (the store's category tiles: only the picture takes the tap). */
    private fun tapTileOf(main: Activity, text: String) {
        AppHost.layOut(main.window.decorView)
        fun roots(v: View): List<RootForTest> =
            (if (v is RootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val all = roots(main.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        val label = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val tile = label.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minBy { abs(it.boundsInRoot.center.x - label.boundsInRoot.center.x) }
        tile.config[SemanticsActions.OnClick].action?.invoke()
        AppHost.runUntil(2)
    }

    /** The device's media store as a gallery's pick reaches the app: every image it serves is [photo]. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        companion object { lateinit var photo: File }
    }
}
