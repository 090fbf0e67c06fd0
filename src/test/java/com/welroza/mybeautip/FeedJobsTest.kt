package com.welroza.mybeautip

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The jobs of home, the feed and the videos: each test starts the app and goes through its screens. A tall screen,
 * so that the home sections below the first one are laid out (a lazy list composes only what is on the screen).
 * The tests share one stub backend (one JVM), so each works on its own post or checks changes relative to the start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
class FeedJobsTest {

    private fun shows(main: Activity, vararg texts: String, seconds: Long = 15) =
        AppHost.runUntil(seconds) {
            AppHost.layOut(main.window.decorView)
            AppHost.texts(main).containsAll(texts.toList())
        }

    private fun list(name: String) = AppHost.backend.data().getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    private fun feed(id: Long) = list("feeds").first { it["id"].asLong == id }

    private fun semantics(root: View): List<SemanticsNode> = AppHost.composeNodes(root)

    /** What all shown windows show (AppHost.texts reads the activity's window only). */
    private fun allTexts(): List<String> = AppHost.windows().flatMap { root ->
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (!v.isShown) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        out + semantics(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun waitFor(vararg texts: String, seconds: Long = 15) = AppHost.runUntil(seconds) {
        AppHost.windows().forEach { AppHost.layOut(it) }
        allTexts().containsAll(texts.toList())
    }

    /** A Compose element a person can use: enabled, with a size on screen. */
    private fun usable(n: SemanticsNode) = SemanticsProperties.Disabled !in n.config && n.size.width > 0 && n.size.height > 0

    /**
     * Taps the first (top) clickable Compose element whose merged texts include [text], in the top window that has
     * one; only when it is enabled and has a size.
     */
    private fun tap(text: String): Boolean {
        AppHost.windows().forEach { AppHost.layOut(it) }
        val node = AppHost.windows().firstNotNullOfOrNull { root ->
            semantics(root).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null &&
                    n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
        } ?: return false
        if (!usable(node)) return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        AppHost.runUntil(2)
        return true
    }

    /** Types [text] into the [index]th shown text field of the top window that has one, as the keyboard would. */
    private fun type(text: String, index: Int = 0): Boolean {
        AppHost.windows().forEach { AppHost.layOut(it) }
        val fields = AppHost.windows().map { root -> semantics(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null && usable(it) } }
            .firstOrNull { it.isNotEmpty() } ?: return false
        val done = fields.getOrNull(index)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
        AppHost.runUntil(1)
        return done
    }

    /** Presses the keyboard's action key (search, done) in the first text field of the top window. */
    private fun imeAction(): Boolean {
        val field = AppHost.windows().firstNotNullOfOrNull { root -> semantics(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null } }
        val done = field?.config?.get(SemanticsActions.OnImeAction)?.action?.invoke() == true
        AppHost.runUntil(2)
        return done
    }

    /** Starts a question post from the write tab, up to its goods step. */
    private fun startQuestion(main: Activity) {
        // The bottom bar's write tab opens the post category sheet.
        assertTrue(AppHost.tap(main.findViewById(R.id.feedPostCategoryFragment)))
        assertTrue("sheet shows " + allTexts(), waitFor("Write a post", "Question"))
        assertTrue(tap("Question"))
        assertTrue("goods step shows " + allTexts(), waitFor("Search products"))
    }

    /** Taps the clickable element (an icon without text) just after the clickable element that shows [text]. */
    private fun clickAfter(text: String): Boolean {
        AppHost.windows().forEach { AppHost.layOut(it) }
        val next = AppHost.windows().flatMap { semantics(it) }.firstNotNullOfOrNull { parent ->
            val i = parent.children.indexOfFirst { k -> k.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            parent.children.getOrNull(i + 1)?.takeIf { i >= 0 && it.config.getOrNull(SemanticsActions.OnClick) != null }
        } ?: return false
        return AppHost.tap(next)
    }

    /** Taps the clickable element (an icon without text) just before the shown text [text] in its row. */
    private fun clickBefore(main: Activity, text: String): Boolean {
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        for (root in roots(main.window.decorView)) for (parent in all(root.semanticsOwner.unmergedRootSemanticsNode)) {
            val kids = parent.children
            val i = kids.indexOfFirst { k -> k.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            if (i > 0 && kids[i - 1].config.getOrNull(SemanticsActions.OnClick) != null && usable(kids[i - 1])) {
                kids[i - 1].config[SemanticsActions.OnClick].action?.invoke()
                AppHost.runUntil(2)
                return true
            }
        }
        return false
    }

    /** Opens the feed from home, as its "More reviews" button does. */
    private fun openFeed(main: Activity) {
        assertTrue("home shows " + AppHost.texts(main), shows(main, "More reviews"))
        assertTrue(AppHost.click(main, "More reviews"))
        assertTrue("feed shows " + AppHost.texts(main), shows(main, "This serum calms my dry cheeks overnight.", "A soft rose tint that lasts all day."))
    }

    /** Opens the feed from home and the post there whose text is [text]. */
    private fun openPost(main: Activity, text: String) {
        openFeed(main)
        assertTrue(AppHost.click(main, text))
    }

    /** Job 12: home shows the recommended reviews, videos and goods from the backend. */
    @Test
    fun homeShowsRecommendations() {
        val main = AppHost.launchMain(member = 1)
        val ok = shows(main, "This serum calms my dry cheeks overnight.", "Five-minute glow routine", "Dewlab")
        assertTrue("home shows " + AppHost.texts(main), ok)
    }

    /** Job 16: the feed lists the posts; a goods category tab lists only the posts whose goods are in it. */
    @Test
    fun feedFiltersByGoodsCategory() {
        val main = AppHost.launchMain()
        openFeed(main)
        assertTrue("no Lips tab: " + AppHost.texts(main), AppHost.click(main, "Lips"))
        assertTrue("Lips shows " + AppHost.texts(main), shows(main, "A soft rose tint that lasts all day."))
        assertFalse(AppHost.texts(main).contains("This serum calms my dry cheeks overnight."))
    }

    /** Job 16: a skin type picked in the filter sheet (the icon after the sort) stands as a chip above the posts. */
    @Test
    fun feedFilterShowsItsChip() {
        val main = AppHost.launchMain()
        openFeed(main)
        assertTrue("no filter icon: " + allTexts(), clickAfter("Newest"))
        assertTrue("sheet shows " + allTexts(), waitFor("Dry", "Apply filter"))
        assertTrue(tap("Dry"))
        assertTrue(tap("Apply filter"))
        assertTrue("chip shows " + allTexts(), AppHost.runUntil(10) { !allTexts().contains("Apply filter") && drawn("Dry") })
    }

    /** Job 17: a post opens from the feed; like, follow its writer and (on a vote post) vote reach the backend and show. */
    @Test
    fun readPostLikeFollowAndVote() {
        val main = AppHost.launchMain(member = 1)
        openPost(main, "This serum calms my dry cheeks overnight.")
        assertTrue("detail shows " + AppHost.texts(main), shows(main, "#serum", "Follow"))
        val likes = feed(200)["like_count"].asInt
        assertTrue(clickBefore(main, "$likes"))
        assertTrue("liked: " + AppHost.texts(main), shows(main, "${likes + 1}"))
        assertEquals(likes + 1, feed(200)["like_count"].asInt)
        assertTrue(AppHost.click(main, "Follow"))
        assertTrue("followed: " + AppHost.texts(main), shows(main, "Following"))
        assertTrue(list("follows").any { it["member_id"].asLong == 1L && it["target_id"].asLong == 200L })

        // Back (the device's key) to the feed, where the vote post shows its two goods.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue("feed shows " + AppHost.texts(main), shows(main, "VS"))
        // The post's keyboard watcher (a popup window) went with it.
        assertTrue(AppHost.runUntil(5) { !AppHost.popupShown() })
        assertTrue(AppHost.click(main, "VS"))
        assertTrue("vote post shows " + AppHost.texts(main), shows(main, "Which one for a dry winter: the serum or the tint?", "VS"))
        assertTrue(tap("Rose tint"))
        assertTrue("voted: " + AppHost.texts(main), shows(main, "100%", "1 votes"))
        assertTrue(list("feed_votes").any { it["feed_id"].asLong == 5000L && it["product_id"].asLong == 201L })
    }

    /** Job 18: a comment written under a post is stored at the backend and listed under the post. */
    @Test
    fun commentOnPost() {
        val main = AppHost.launchMain(member = 1)
        openPost(main, "A soft rose tint that lasts all day.")
        assertTrue("detail shows " + AppHost.texts(main), shows(main, "A soft rose tint that lasts all day.", "Send"))
        assertTrue(type("Lovely on warm skin tones"))
        assertTrue(AppHost.click(main, "Send"))
        assertTrue("comment shows " + AppHost.texts(main), shows(main, "Lovely on warm skin tones"))
        assertTrue(list("feed_comments").any { it["feed_id"].asLong == 201L && it["contents"].asString == "Lovely on warm skin tones" })
    }

    /** Job 66: a post's share button hands the system share sheet a link to the post (made by the Dynamic Links stand-in). */
    @Test
    fun sharesAPost() {
        val main = AppHost.launchMain(member = 1)
        openPost(main, "This serum calms my dry cheeks overnight.")
        assertTrue("detail shows " + AppHost.texts(main), shows(main, "#serum"))
        assertTrue(AppHost.click(main, "Share"))
        var link: Uri? = null
        assertTrue(AppHost.runUntil(5) { link = AppHost.sharedLink(main); link != null })
        assertEquals("feed" to "200", link!!.getQueryParameter("resource_type") to link!!.getQueryParameter("id"))
    }

    /**
     * Job 19: the goods tagged in a post are listed from the comment bar; the one picked comes back to the comment and
     * is sent and listed with it.
     */
    @Test
    fun seeTaggedGoods() {
        val main = AppHost.launchMain(member = 1)
        openPost(main, "This serum calms my dry cheeks overnight.")
        assertTrue("detail shows " + AppHost.texts(main), shows(main, "This serum calms my dry cheeks overnight.", "Attach"))
        assertTrue(AppHost.click(main, "Attach"))
        assertTrue("menu shows " + allTexts(), tap("Goods"))
        assertTrue("goods shows " + AppHost.texts(main), shows(main, "Product", "Dew serum"))
        assertTrue(AppHost.click(main, "Dew serum"))
        // Back on the post, the goods picked stands above the comment field too (the post's goods row is the other).
        val picked = AppHost.runUntil(10) {
            AppHost.layOut(main.window.decorView)
            AppHost.texts(main).let { it.contains("Attach") && it.count { t -> t == "Dew serum" } == 2 }
        }
        assertTrue("picked: " + AppHost.texts(main), picked)
        // Sent with the comment, the goods is listed with it.
        assertTrue(type("Pairs well with this serum"))
        assertTrue(AppHost.click(main, "Send"))
        assertTrue("comment shows " + AppHost.texts(main), shows(main, "Pairs well with this serum"))
        assertEquals("Dew serum", AppHost.texts(main).let { it[it.indexOf("Pairs well with this serum") + 1] })
        val comment = list("feed_comments").single { it["contents"].asString == "Pairs well with this serum" }
        assertEquals(200L, comment["product_info"].asJsonObject["id"].asLong)
    }

    /** Job 20: a question post is written from the write tab (goods, text) and stored at the backend. */
    @Test
    fun writeQuestionPost() {
        val main = AppHost.launchMain(member = 1)
        startQuestion(main)
        assertTrue("goods listed: " + allTexts(), waitFor("Dew serum"))
        assertTrue(tap("Dew serum"))
        assertTrue(tap("Next"))
        assertTrue("photo step: " + allTexts(), waitFor("Next"))
        assertTrue(tap("Next"))
        assertTrue(type("Which serum suits oily skin in summer?"))
        assertTrue("text step: " + allTexts(), tap("Post"))
        val stored = AppHost.runUntil(15) { list("feeds").any { it["contents"].asString == "Which serum suits oily skin in summer?" } }
        assertTrue("not stored; screen: " + allTexts(), stored)
        val post = list("feeds").first { it["contents"].asString == "Which serum suits oily skin in summer?" }
        assertEquals("QNA", post["category"].asJsonObject["type"].asString)
        assertEquals(200L, post["product_info"].asJsonArray[0].asJsonObject["id"].asLong)
        assertEquals(1L, post["writer_info"].asJsonObject["id"].asLong)
    }

    /**
     * Job 21: a post with two photos uploads in the background: the photos go up first (one URL each), the post
     * carries both URLs. (The app reads a photo's EXIF through a file descriptor that ExifInterface dup()s: the
     * device's dup is given.)
     */
    @Test
    @Config(shadows = [ShadowOsDup::class])
    fun uploadPostWithTwoPhotos() {
        val main = AppHost.launchMain(member = 1)
        startQuestion(main)
        assertTrue(waitFor("Dew serum"))
        assertTrue(tap("Dew serum"))
        assertTrue(tap("Next"))
        assertTrue("photo step: " + allTexts(), waitFor("0/"))
        assertTrue(tap("0/"))
        val photos = (1..2).map { i ->
            File(main.cacheDir, "picked-$i.jpg").also { f ->
                f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        // The gallery hands back the two photos picked, as ClipData.
        val picked = ClipData.newRawUri("photos", Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) }
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        assertTrue("photos picked: " + allTexts(), waitFor("2/"))
        assertTrue(tap("Next"))
        assertTrue(type("Does this serum pill under make-up?"))
        assertTrue(tap("Post"))
        val stored = AppHost.runUntil(20) { list("feeds").any { it["contents"].asString == "Does this serum pill under make-up?" } }
        assertTrue("not stored; screen: " + allTexts(), stored)
        val files = list("feeds").first { it["contents"].asString == "Does this serum pill under make-up?" }["files"].asJsonArray
        val urls = files.map { it.asJsonObject["url"].asString }
        assertEquals(2, urls.toSet().size)
        assertTrue(urls.toString(), urls.all { url -> list("files").any { it["url"].asString == url } })
        assertTrue(AppHost.runUntil(5) { ShadowToast.getTextOfLatestToast() == "Your post is uploaded." })
    }

    /** Job 22: a product that the goods search doesn't find is asked for; the request reaches the backend. */
    @Test
    fun requestMissingProduct() {
        val main = AppHost.launchMain(member = 1)
        startQuestion(main)
        assertTrue(type("Velvet balm"))
        assertTrue(imeAction())
        assertTrue("search shows " + allTexts(), waitFor("Request a product"))
        assertTrue(tap("Request a product"))
        assertTrue("dialog shows " + allTexts(), waitFor("Send request"))
        assertTrue(type("Velvet balm", 0))
        assertTrue(type("Softhue", 1))
        assertTrue(tap("I agree to send this request"))
        assertTrue(tap("Send request"))
        val sent = AppHost.runUntil(10) { list("goods_registrations").any { it["name"].asString == "Velvet balm" && it["brand"].asString == "Softhue" } }
        assertTrue("not sent; screen: " + allTexts(), sent)
    }

    /** Whether the shown Compose element with the text [text] is laid out with a size (drawn, not only composed). */
    private fun drawn(text: String) = AppHost.runUntil(15) {
        AppHost.windows().forEach { AppHost.layOut(it) }
        AppHost.windows().any { root ->
            semantics(root).any { n -> n.size.height > 0 && n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
    }

    /**
     * Job 64: the search (opened here by a post's hashtag) finds by a word the goods, posts, contents (videos) and
     * users that hold it; the results show under the field, in place of the suggestions.
     */
    @Test
    fun search() {
        val main = AppHost.launchMain(member = 1)
        openPost(main, "This serum calms my dry cheeks overnight.")
        assertTrue("detail shows " + AppHost.texts(main), shows(main, "#serum"))
        assertTrue(AppHost.click(main, "#serum"))
        val field = { main.findViewById<EditText>(R.id.et_search) }
        assertTrue(AppHost.runUntil(10) { field()?.let { AppHost.seen(it) } == true })
        field().setText("")
        assertTrue("suggestions show " + AppHost.texts(main), shows(main, "Suggested", "Recent"))
        field().setText("mist")
        assertTrue(AppHost.tap(main.findViewById(R.id.iv_search)))
        assertTrue("results show " + AppHost.texts(main), shows(main, "Goods", "Feed", "Content", "User"))
        assertTrue("goods not drawn: " + AppHost.texts(main), drawn("Aloe face mist"))
        // The results stand under the field; the suggestions gave way to them.
        val fieldAt = IntArray(2).also { field().getLocationOnScreen(it) }
        val resultsAt = IntArray(2).also { main.findViewById<View>(R.id.cv_search_content).getLocationOnScreen(it) }
        assertTrue(resultsAt[1] >= fieldAt[1] + field().height)
        assertFalse(main.findViewById<View>(R.id.vp_search_keyword).isShown)
        assertTrue(tap("Feed"))
        assertTrue("posts: " + allTexts(), drawn("A cooling mist I spray over make-up."))
        assertTrue(tap("Content"))
        assertTrue("contents: " + allTexts(), drawn("Morning mist routine"))
        assertTrue(tap("User"))
        assertTrue("users: " + allTexts(), drawn("misty"))
    }
}
