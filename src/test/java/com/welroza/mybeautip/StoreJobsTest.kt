package com.welroza.mybeautip

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.ChatBroker
import com.google.gson.JsonObject
import com.melvotra.sdk.domain.core.Iamport
import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeFragment
import com.welroza.mybeautip.domain.store.event.StoreEventWebFragment
import com.welroza.mybeautip.domain.store.payment.PaymentFragment
import com.welroza.mybeautip.domain.store.payment.ProductFragment
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The store: its tabs and goods, the option sheet, checkout, the legacy product page from a live, payment cards, the
 * order history and claims. Each test starts at home and reaches its screens by tapping what they show: home's store
 * (or live) banner, the store's goods, my page's buttons.
 */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {

    /**
     * Job 41: home's store banner opens the store's Today tab, where a card's scrap mark scraps and unscraps its goods;
     * the store's own banner (a picture) opens its goods; the Pre-order tab's goods and the Events tab's event open.
     */
    @Test
    fun browseTheStore() {
        val main = openStore(member = 1)
        assertTrue(texts(main).toString(), showing(main, "Best sellers", "Leafy", "Green tea toner", "18,000"))
        // A card's scrap mark (the small picture at its top end) turns the goods' scrap over (member 1 has it scrapped);
        // a second tap, which asks for the opposite of the card's state, turns it back.
        val scraps = { AppHost.backend.data().getAsJsonArray("goods_scraps")?.count { it.asJsonObject["member_id"].asLong == 1L && it.asJsonObject["target_id"].asLong == 811L } ?: 0 }
        val mark = {
            nodes(main).first { card -> SemanticsActions.OnClick in card.config && card.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Green tea toner" } == true }
                .children.first { SemanticsActions.OnClick in it.config && !AppHost.hasText(it) }
        }
        val scrapped = scraps()
        assertTrue(AppHost.tap(mark()))
        assertTrue(AppHost.runUntil(10) { scraps() == 1 - scrapped })
        assertTrue(AppHost.tap(mark()))
        assertTrue(AppHost.runUntil(10) { scraps() == scrapped })
        val banner = { nodes(main).firstOrNull { SemanticsActions.OnClick in it.config && !AppHost.hasText(it) && it.size.width > main.window.decorView.width / 2 } }
        assertTrue("the store's banner shows", AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); (banner()?.size?.height ?: 0) > 0 })
        assertTrue(AppHost.tap(banner()!!))
        assertTrue(texts(main).toString(), showing(main, "Green tea toner", "18,000 won", "Buy"))
        // Back in the store, its Pre-order tab's goods open their page, and its Events tab's event its web page.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(texts(main).toString(), showing(main, "Today", "Pre-order", "Events"))
        assertTrue(tapText(main, "Pre-order"))
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { tapText(main, "Rose tint") })
        assertTrue(texts(main).toString(), showing(main, "Rose tint", "Buy"))
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { tapText(main, "Events") })
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { tapText(main, "Winter glow challenge") })
        assertTrue(AppHost.runUntil(10) { resumed<StoreEventWebFragment>(main) })
        assertEquals("https://www.app.example/event/6000", shadowOf(main.findViewById<WebView>(R.id.wb_event)).lastLoadedUrl)
    }

    /** Job 42: a category's tile (a picture above its name) lists that category's goods only. */
    @Test
    fun browseGoodsByCategory() {
        val main = openStore(member = 1)
        assertTrue(texts(main).toString(), showing(main, "Make-up") && scrollToSee(main, "Make-up"))
        assertTrue(tapTileOf(main, "Make-up"))
        val shown = AppHost.runUntil(10) {
            AppHost.layOut(main.window.decorView)
            texts(main).let { "Velvet lip tint" in it && "Green tea toner" !in it }
        }
        assertTrue(texts(main).toString(), shown && texts(main).containsAll(listOf("All", "Skin care", "Make-up")))
    }

    /** Job 43: the goods page shows the goods from the stub; its Buy opens the option sheet with the goods' options. */
    @Test
    fun goodsDetailAndItsOptions() {
        val main = openStore(member = 1)
        openGoods(main)
        assertTrue(texts(main).toString(), showing(main, "Leafy", "Green tea toner", "18,000 won", "20,000 won"))
        assertTrue(AppHost.click(main, "Buy"))
        val sheet = optionSheet(main)
        assertTrue(AppHost.texts(sheet).toString(), AppHost.texts(sheet).containsAll(listOf("Choose an option", "150 ml", "18,000 won", "30 ml", "4,000 won")))
    }

    /** Job 66 on a goods: the goods page's share button hands the system share sheet a link to the goods. */
    @Test
    fun sharesAGoods() {
        val main = openStore(member = 1)
        openGoods(main)
        assertTrue(texts(main).toString(), showing(main, "Green tea toner", "18,000 won"))
        assertTrue(AppHost.click(main, "Share"))
        var link: Uri? = null
        assertTrue(AppHost.runUntil(5) { link = AppHost.sharedLink(main); link != null })
        assertEquals("product", link!!.getQueryParameter("resource_type"))
        val goods = AppHost.backend.data().getAsJsonArray("goods").map { it.asJsonObject }.single { it["id"].asString == link!!.getQueryParameter("id") }
        assertEquals("Green tea toner", goods["name"].asString)
    }

    /**
     * Job 44: two options with their quantities go to payment, checked out by bank deposit; the order at the stub
     * carries both, and the recipient's phone as typed (not the recipient's name).
     */
    @Test
    fun checkOutAndPay() {
        val main = openStore(member = 1)
        val payment = orderTwoOptions(main)
        assertTrue(texts(main).toString(), showing(main, "1ea / 150 ml\n2ea / 30 ml", "28,500 won"))
        fill(main, R.id.customerName to "mina", R.id.customerEmail to "mina@example.com", R.id.customerPhone to "0812345678",
            R.id.recipientEditText to "mina", R.id.locationZipCode to "10110", R.id.location to "12 Sukhumvit Rd",
            R.id.locationDetailEditText to "Room 3", R.id.phoneEditText to "0898765432")
        val phone = main.findViewById<EditText>(R.id.phoneEditText).text.toString()
        agreeAndBuy(main, payment)
        assertTrue(texts(main).toString(), showing(main, "Order complete"))
        val order = AppHost.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.last()
        assertEquals(listOf(1L, 28500L), listOf(order["member_id"].asLong, order["total_payment_price"].asLong))
        assertEquals(listOf(8011L to 1, 8013L to 2), order.getAsJsonArray("order_products").map { it.asJsonObject.let { p -> p["id"].asLong to p["quantity"].asInt } })
        assertEquals(listOf(phone, "mina"), order.getAsJsonObject("recipient").let { listOf(it["mobile_phone"].asString, it["name"].asString) })
        assertEquals("ORDER_RECEPTION", order["status"].asString)
    }

    /**
     * Jobs 34 and 45: a goods picked from a live's goods sheet opens the legacy product page with that goods from the stub
     * while the live shrinks to its in-app PiP; the page's Buy reaches payment, and back brings the live back.
     */
    @Test
    fun productPageFromALive() {
        chat
        val main = AppHost.launchMain(member = 1)
        assertTrue(AppHost.tapHomeBanner(main, "BROADCAST"))
        assertTrue(texts(main).toString(), AppHost.runUntil(15) { scrollLiveTabTo(main, "Spring glow make-up") })
        assertTrue(AppHost.click(main, "Spring glow make-up"))
        var stream: LiveStreamFragment? = null
        assertTrue(texts(main).toString(), AppHost.runUntil(15) { stream = streamOf(main); stream?.let { it.isResumed && it.binding.title.text.isNotEmpty() } == true })
        assertTrue(AppHost.runUntil(5) { AppHost.seen(stream!!.binding.ivGoods) })
        assertTrue(AppHost.tap(stream!!.binding.ivGoods))
        var sheet: View? = null
        assertTrue(texts(main).toString(), AppHost.runUntil(15) { sheet = dialogRoots().lastOrNull(); sheet?.let { "Glow cushion" in AppHost.texts(it) } == true })
        assertTrue(AppHost.click(sheet!!, "Glow cushion"))
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { current(main) is ProductFragment && texts(main).containsAll(listOf("Glow cushion", "25,000 won", "Buy")) })
        assertEquals(View.GONE, stream!!.binding.clContainer.visibility)
        assertTrue(AppHost.click(main, "Buy"))
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { current(main) is PaymentFragment && "Order and payment" in texts(main) })
        // Back from payment asks first; then back from the product page.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.runUntil(5) { dialogRoots().any { AppHost.click(it, "Yes") } })
        assertTrue(AppHost.runUntil(10) { current(main) is ProductFragment })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.runUntil(10) { current(main) !is ProductFragment && stream!!.binding.clContainer.visibility == View.VISIBLE })
    }

    /**
     * Job 46: from payment, a card is registered (the payment stand-in, switched to paid by this test, approves it),
     * then its billing password is set on the pad that opens when the payment screen closes.
     */
    @Test
    fun registerCardAndBillingPassword() {
        val main = openStore(member = 8004)
        openManageCard(main)
        registerCardPaid(main)
        // The payment screen closes (the app pauses and resumes as it does around it): the card password pad opens.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, main, "performResume", from(Boolean::class.javaPrimitiveType!!, false), from(String::class.java, "test"))
        var pad: View? = null
        assertTrue(AppHost.runUntil(5) { pad = dialogRoots().lastOrNull(); pad?.let { layOutWindow(it); "Set a 6-digit card password" in AppHost.texts(it) } == true })
        "123456".forEach { layOutWindow(pad!!); assertTrue(AppHost.texts(pad!!).toString(), AppHost.click(pad!!, it.toString())) }
        val auth = { AppHost.backend.data().getAsJsonArray("billing_auths")?.map { it.asJsonObject }?.firstOrNull { it["id"].asLong == 8004L } }
        assertTrue(AppHost.runUntil(10) { auth()?.get("password")?.asString == "123456" })
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("KB국민카드", "5310", "1234")))
        // A delete that the backend refuses (the card is already gone there) is not told as done.
        billings(8004).forEach { AppHost.backend.data().getAsJsonArray("billings").remove(it) }
        assertTrue(AppHost.click(main, "Delete card"))
        AppHost.runUntil(2)
        assertTrue(ShadowToast.getTextOfLatestToast() != "Card deleted")
    }

    /**
     * Job 46's rule: after an unpaid answer, a card registered and then deleted leaves no active card at the stub (the
     * screen asks the payment service once per registration, and deletes the card it completed).
     */
    @Test
    fun cardRegisteredAfterAnUnpaidTryIsDeleted() {
        val main = openStore(member = 8005)
        openManageCard(main)
        assertTrue(AppHost.click(main, "Register card"))
        assertTrue(AppHost.runUntil(5) { billings(8005).isNotEmpty() })
        AppHost.runUntil(2)
        assertTrue(texts(main).toString(), "Register card" in texts(main))
        registerCardPaid(main)
        assertEquals(1, billings(8005).count { it["active"].asBoolean })
        assertTrue(AppHost.click(main, "Delete card"))
        assertTrue(texts(main).toString(), showing(main, "Register card"))
        assertTrue(AppHost.runUntil(5) { ShadowToast.getTextOfLatestToast() == "Card deleted" })
        assertTrue(billings(8005).toString(), billings(8005).none { it["active"].asBoolean })
    }

    /**
     * Job 47: my page's order history lists the member's orders with their dates; an order opens its details, whose
     * cancel of an order not yet shipped ends in a claim at the stub.
     */
    @Test
    fun seeOrderHistoryAndDetail() {
        val main = openOrderHistory(member = 8001)
        assertTrue(texts(main).toString(), showing(main, "[Leafy] Green tea toner", "1ea / 150 ml", "PAYMENT_COMPLETE", "2026.12.01"))
        assertTrue(AppHost.click(main, "[Leafy] Green tea toner"))
        assertTrue(texts(main).toString(), showing(main, "ORD-8101", "20,500 won", "sora", "Cancel order"))
        // The detail's cancel of an order not yet shipped goes through the exchange screen, which sends a return claim.
        assertTrue(AppHost.click(main, "Cancel order"))
        assertTrue(AppHost.runUntil(10) { resumed<OrderExchangeFragment>(main) && main.findViewById<View>(R.id.btnExchange)?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(main.findViewById(R.id.btnExchange)))
        assertTrue(texts(main).toString(), showing(main, "Done"))
        assertEquals("REQUEST_RETURN", order(8101)["status"].asString)
    }

    /** Job 48: an order not shipped yet is cancelled from the order history; the stub has the request. */
    @Test
    fun cancelAnOrder() {
        val main = openOrderHistory(member = 8002)
        assertTrue(texts(main).toString(), showing(main, "Cancel order"))
        assertTrue(AppHost.click(main, "Cancel order"))
        assertTrue(AppHost.runUntil(10) { resumed<OrderCancelFragment>(main) && "Request cancellation" in texts(main) })
        assertTrue(AppHost.click(main, "Request cancellation"))
        assertTrue(texts(main).toString(), showing(main, "Done", "See my orders"))
        assertEquals("REQUEST_CANCEL", order(8102)["status"].asString)
    }

    /** Job 49: the gallery hands over two photos (content URIs); both go up first, and the return claim carries both URLs. */
    @Test
    @Config(shadows = [ShadowOsDup::class])
    fun requestAReturnWithPhotos() {
        val main = openOrderHistory(member = 8003)
        assertTrue(texts(main).toString(), showing(main, "Exchange or return"))
        assertTrue(AppHost.click(main, "Exchange or return"))
        assertTrue(AppHost.runUntil(10) { resumed<OrderExchangeFragment>(main) && AppHost.seen(main.findViewById(R.id.cameraLayout)) })
        assertTrue(AppHost.tap(main.findViewById(R.id.cameraLayout)))
        // The gallery hands over two photos by their media store URIs.
        val picked = listOf(Uri.parse("content://media/external/images/media/1"), Uri.parse("content://media/external/images/media/2"))
        Gallery.photo = File(main.cacheDir, "gallery.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Their streams as plain file streams: closing a provider's descriptor needs java.io opened to Robolectric.
        picked.forEach { uri -> shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { Gallery.photo.inputStream() } }
        val picker = shadowOf(main).nextStartedActivityForResult
        val result = Intent().apply { clipData = ClipData.newRawUri("photos", picked[0]).apply { addItem(ClipData.Item(picked[1])) } }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, result)
        assertTrue(AppHost.runUntil(10) { texts(main).contains("2") })
        // The title reads as the button does: the button is the one at the bottom.
        assertTrue(AppHost.tap(main.findViewById(R.id.btnExchange)))
        assertTrue(texts(main).toString(), showing(main, "Done"))
        assertEquals("REQUEST_RETURN", order(8103)["status"].asString)
        val claim = AppHost.backend.data().getAsJsonArray("order_claims").map { it.asJsonObject }.single { it["order_id"].asLong == 8103L }
        val urls = claim.getAsJsonArray("files").map { it.asJsonObject["url"].asString }
        val uploaded = AppHost.backend.data().getAsJsonArray("files").map { it.asJsonObject["url"].asString }
        assertTrue(claim.toString(), urls.size == 2 && urls.distinct().size == 2 && uploaded.containsAll(urls))
    }

    private val chat: ChatBroker by lazy { ChatBroker.start(0).also { System.setProperty("mybeautip.chat.url", it.url()) } }

    /** Signed in as [member], opens the store from home's store banner. */
    private fun openStore(member: Long): MainActivity {
        val main = AppHost.launchMain(member = member)
        assertTrue(AppHost.tapHomeBanner(main, "STORE"))
        assertTrue(texts(main).toString(), AppHost.runUntil(20) { AppHost.layOut(main.window.decorView); texts(main).containsAll(listOf("Store", "Best sellers", "Green tea toner")) })
        return main
    }

    /** Opens the goods page of the store's "Green tea toner" (its card among the best sellers). */
    private fun openGoods(main: MainActivity) {
        assertTrue(texts(main).toString(), scrollToSee(main, "Green tea toner"))
        assertTrue(tapText(main, "Green tea toner"))
        assertTrue(texts(main).toString(), showing(main, "Buy", "Posts"))
    }

    /**
     * Scrolls the shown Compose list down a little at a time, as a finger does, until the element showing [text] is in
     * sight (all of it, or its first 100 px when it is taller).
     */
    private fun scrollToSee(main: MainActivity, text: String): Boolean = AppHost.runUntil(20) {
        AppHost.layOut(main.window.decorView)
        val target = nodes(main).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        if (target != null && target.size.height > 0 && target.boundsInRoot.height >= minOf(target.size.height.toFloat(), 100f)) return@runUntil true
        nodes(main).firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config && SemanticsActions.ScrollBy in it.config }
            ?.let { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 40f) }
        false
    }

    /** The option sheet's window, once it shows the goods' options. */
    private fun optionSheet(main: MainActivity): View {
        var sheet: View? = null
        assertTrue(AppHost.runUntil(10) { sheet = dialogRoots().lastOrNull(); sheet?.let { AppHost.layOut(it); "Choose an option" in AppHost.texts(it) } == true })
        return sheet!!
    }

    /** From the store, picks 150 ml once and 30 ml twice on the option sheet and goes to payment with them. */
    private fun orderTwoOptions(main: MainActivity): PaymentFragment {
        openGoods(main)
        assertTrue(AppHost.click(main, "Buy"))
        val sheet = optionSheet(main)
        assertTrue(AppHost.click(sheet, "150 ml"))
        assertTrue(AppHost.click(sheet, "30 ml"))
        AppHost.layOut(sheet)
        // The last "+" is the 30 ml's (the picked options are listed in the order they were picked).
        assertTrue(AppHost.click(sheet, "+"))
        AppHost.layOut(sheet)
        assertTrue(AppHost.texts(sheet).toString(), AppHost.texts(sheet).containsAll(listOf("150 ml", "1", "30 ml", "2", "Remove")))
        assertTrue(AppHost.click(sheet, "Buy"))
        var payment: PaymentFragment? = null
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { payment = current(main) as? PaymentFragment; payment?.isResumed == true && AppHost.seen(main.findViewById(R.id.customerName)) })
        return payment!!
    }

    /** Types into the payment form's shown fields. */
    private fun fill(main: MainActivity, vararg fields: Pair<Int, String>) {
        AppHost.runUntil(1)
        fields.forEach { (id, text) -> main.findViewById<EditText>(id).also { assertTrue(AppHost.seen(it)) }.setText(text) }
    }

    /** Scrolls the payment form down to its agreement, ticks it and taps Buy (shown once the agreement is in sight). */
    private fun agreeAndBuy(main: MainActivity, payment: PaymentFragment) {
        val form = main.findViewById<ScrollView>(R.id.paymentScrollView)
        val agree = main.findViewById<CheckBox>(R.id.checkboxPayments)
        assertTrue(AppHost.runUntil(5) { scrollDown(form); payment.binding.actionText.isShown && AppHost.seen(agree) })
        // A check box has no click listener of its own here (tap says false): the tap ticks it.
        AppHost.tap(agree)
        assertTrue(agree.isChecked)
        assertTrue(AppHost.click(main, "Buy"))
    }

    /** Scrolls a form down a step as a finger does (at its end, back up a little, so it moves each time). */
    private fun scrollDown(form: ScrollView) {
        form.scrollBy(0, if (form.canScrollVertically(1)) 200 else -1)
    }

    /** From the store, goes to payment and taps its card section (no card yet): the payment card screen. */
    private fun openManageCard(main: MainActivity) {
        val payment = orderTwoOptions(main)
        val form = main.findViewById<ScrollView>(R.id.paymentScrollView)
        assertTrue(AppHost.runUntil(5) { scrollDown(form); "Register a card" in texts(main) })
        assertTrue(AppHost.click(main, "Register a card"))
        assertTrue(texts(main).toString(), AppHost.runUntil(10) { current(main) !== payment && "Register card" in texts(main) })
    }

    /** Signed in as [member], opens my page and its order history button. */
    private fun openOrderHistory(member: Long): MainActivity {
        val main = AppHost.launchMain(member = member)
        assertTrue(AppHost.click(main, "My page"))
        assertTrue(AppHost.runUntil(10) { main.findViewById<View>(R.id.btnOrderHistory)?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(main.findViewById(R.id.btnOrderHistory)))
        return main
    }

    /** Scrolls the live tab's lists (a row of lives in a list of sections) until the live named [title] shows. */
    private fun scrollLiveTabTo(main: MainActivity, title: String): Boolean {
        if (title in texts(main)) return true
        val tab = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_live) ?: return false
        val rows = (0 until tab.childCount).mapNotNull { tab.getChildAt(it).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_live) }
        return rows.any { row -> (0 until (row.adapter?.itemCount ?: 0)).any { row.scrollToPosition(it); AppHost.runUntil(1) { title in texts(main) } } }
    }

    private fun streamOf(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_live_stream_fragment)?.childFragmentManager
            ?.fragments?.filterIsInstance<LiveStreamFragment>()?.firstOrNull()

    /** The screen shown in the main host. */
    private fun current(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Whether the screen [T] is resumed: it collects its events from then on, and they keep no value for later. */
    private inline fun <reified T> resumed(main: MainActivity) = current(main).let { it is T && it?.isResumed == true }

    /** The texts shown by the screen and by the dialogs and sheets over it. */
    private fun texts(main: MainActivity): List<String> = (listOf(main.window.decorView) + dialogRoots()).flatMap { AppHost.texts(it) }

    private fun showing(main: MainActivity, vararg texts: String) =
        AppHost.runUntil(10) { AppHost.layOut(main.window.decorView); texts(main).containsAll(texts.toList()) }

    private fun dialogRoots(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun order(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("orders").map { it.asJsonObject }.first { it["id"].asLong == id }

    private fun billings(member: Long): List<JsonObject> =
        AppHost.backend.data().getAsJsonArray("billings")?.map { it.asJsonObject }?.filter { it["member_id"].asLong == member }.orEmpty()

    /** Taps Register card with the payment service answering paid (tests alone set it so): the card shows, to delete. */
    private fun registerCardPaid(main: MainActivity) {
        Iamport.answerPaid = true
        try {
            assertTrue(AppHost.click(main, "Register card"))
            assertTrue(texts(main).toString(), showing(main, "Delete card"))
        } finally {
            Iamport.answerPaid = false
        }
    }

    /** The Compose elements shown on the screen (merged as a person's tap reaches them). */
    private fun nodes(main: MainActivity): List<SemanticsNode> = AppHost.composeNodes(main.window.decorView)

    /** Taps the Compose element that reads [text] where it is in sight (a list keeps copies of items out of sight). */
    private fun tapText(main: MainActivity, text: String): Boolean {
        AppHost.layOut(main.window.decorView)
        val node = nodes(main).lastOrNull { n ->
            SemanticsActions.OnClick in n.config && n.boundsInRoot.height > 0 &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        return node != null && AppHost.tap(node)
    }

    /** Taps the Compose tile above the label [text] (the store's category tiles: only the picture takes the tap). */
    private fun tapTileOf(main: MainActivity, text: String): Boolean {
        AppHost.layOut(main.window.decorView)
        fun unmerged(v: View): List<SemanticsNode> {
            fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
            return (if (v is RootForTest && v.isShown) all(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                if (v is ViewGroup) (0 until v.childCount).flatMap { unmerged(v.getChildAt(it)) } else emptyList()
        }
        val label = unmerged(main.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val tile = label.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minByOrNull { kotlin.math.abs(it.boundsInRoot.center.x - label.boundsInRoot.center.x) } ?: return false
        return AppHost.tap(tile)
    }

    /** Lays out a dialog's window at the screen's size, as a drawn frame would (its list makes its rows then). */
    private fun layOutWindow(root: View) {
        val size = root.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, size.widthPixels, size.heightPixels)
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
