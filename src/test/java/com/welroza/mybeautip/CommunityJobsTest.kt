package com.welroza.mybeautip

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieCompositionFactory
import com.google.gson.JsonObject
import com.welroza.mybeautip.domain.community.detail.CommunityDetailFragment
import com.welroza.mybeautip.domain.community.post.CommunityPostFragment
import com.welroza.mybeautip.domain.main.MainActivity
import com.welroza.mybeautip.domain.splash.SplashActivity
import com.welroza.mybeautip.models.dto.DynamicLinkResource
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Community: the blind board reached by a shared link, reading, scrapping and commenting on its posts, the photo
 * viewer, writing a post; the named board and its event board. The tests sign in as member 101, whose profile is
 * filled in (home asks member 1 for it in a dialog over the board). A tall screen, so that a board shows its posts
 * below one with photos.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class CommunityJobsTest {

    /**
     * Starts the app as a shared link does: the link's trampoline (share/LinkNavigation.openSharedItem) restarts it at
     * the splash with the shared item, which the splash hands on to the main screen. Signed in as [member].
     */
    private fun launchLink(member: Long, type: String, id: String): MainActivity {
        val app = AppHost.start()
        LottieCompositionFactory.fromRawResSync(app, R.raw.splash)
        SessionManager.instance.setOnBoarding(false)
        val tokens = AppHost.backend.tokensOf(member)
        SessionManager.login(
            SessionManager.LoginType.GOOGLE,
            TokenResponse(tokens.get("access_token").asString, tokens.get("refresh_token").asString),
        )
        val link = Intent(app, SplashActivity::class.java).putExtra("main", "links")
            .putExtras(bundleOf("shareItem" to DynamicLinkResource(type, id)))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        var next: Intent? = null
        AppHost.runUntil(30) { next = shadowOf(app).nextStartedActivity; next != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { AppHost.runUntil(3) }
    }

    private fun shows(main: MainActivity, vararg texts: String, seconds: Long = 10) = AppHost.runUntil(seconds) {
        AppHost.layOut(main.window.decorView)
        AppHost.texts(main).containsAll(texts.toList())
    }

    private fun post(id: Long): JsonObject =
        AppHost.backend.data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asLong == id }

    /** The shown row of a list whose text is [text] (a post on the board). */
    private fun row(v: View, text: String): View? {
        if (v is TextView && v.isShown && v.text.toString() == text) {
            var item: View = v
            while (item.parent !is RecyclerView) item = item.parent as? View ?: return null
            return item
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) row(v.getChildAt(i), text)?.let { return it }
        return null
    }


    /** The view of the post screen that is shown. */
    private fun detail(main: MainActivity): View? =
        AppHost.fragments(main.supportFragmentManager.fragments).filterIsInstance<CommunityDetailFragment>().firstOrNull { it.isResumed }?.view

    /** Opens the blind board as a shared link of its post 400 does: the post opens; its back button leads to the board. */
    private fun openBlindBoard(): MainActivity {
        val main = launchLink(101, "blind", "400")
        assertTrue("post shows " + AppHost.texts(main), shows(main, "Does anyone else get dry skin in winter?"))
        assertTrue(AppHost.tap(detail(main)!!.findViewById(R.id.iv_back)))
        assertTrue("board shows " + AppHost.texts(main), shows(main, "Lip balm", "Dry skin in winter", "My vanity shelf before and after"))
        return main
    }

    /** Jobs 2 and 24: a shared blind-board link opens its post once; Back returns to the board, which lists its posts. */
    @Test
    fun sharedBlindLinkOpensItsPostOnce() {
        val main = launchLink(101, "blind", "400")
        assertTrue("post shows " + AppHost.texts(main), shows(main, "Does anyone else get dry skin in winter?"))
        val views = post(400)["view_count"].asInt
        assertTrue(AppHost.tap(detail(main)!!.findViewById(R.id.iv_back)))
        assertTrue("board shows " + AppHost.texts(main), shows(main, "Lip balm", "Dry skin in winter"))
        // The board stays: the link isn't followed again when the main screen's view is built anew.
        AppHost.runUntil(3)
        assertEquals(R.id.mainFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse("Does anyone else get dry skin in winter?" in AppHost.texts(main))
        assertEquals(views, post(400)["view_count"].asInt)
    }

    /** Job 25: a post picked on the board opens; its scrap button scraps it at the stub and shows it scrapped. */
    @Test
    fun readsPostAndScrapsIt() {
        val main = openBlindBoard()
        assertTrue(AppHost.tap(row(main.window.decorView, "My vanity shelf before and after")))
        assertTrue("post shows " + AppHost.texts(main), shows(main, "My vanity shelf", "My vanity shelf before and after"))
        val scrap = detail(main)!!.findViewById<View>(R.id.layout_content_meta).findViewById<View>(R.id.iv_scrap)
        assertFalse(scrap.isSelected)
        assertTrue(AppHost.tap(scrap))
        assertTrue("not shown as scrapped", AppHost.runUntil(10) { scrap.isSelected })
        assertTrue(AppHost.backend.data().getAsJsonArray("community_scraps").map { it.asJsonObject }
            .any { it["member_id"].asLong == 101L && it["target_id"].asLong == 402L })
    }

    /** Job 26: a comment written under a post is stored at the stub and listed under the post. */
    @Test
    fun commentsOnPost() {
        val main = launchLink(101, "blind", "400")
        assertTrue(shows(main, "Does anyone else get dry skin in winter?", "Try a thicker cream at night."))
        val post = detail(main)!!
        val field = post.findViewById<EditText>(R.id.et_comment)
        assertTrue(AppHost.seen(field))
        field.setText("Use a humidifier.")
        assertTrue(AppHost.tap(post.findViewById(R.id.iv_register)))
        // The input is emptied once the comment is stored; then the list shows it.
        val shown = AppHost.runUntil(10) { field.text.isEmpty() && "Use a humidifier." in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).toString(), shown)
        assertTrue(AppHost.backend.data().getAsJsonArray("community_comments").any {
            it.asJsonObject["contents"].asString == "Use a humidifier." && it.asJsonObject["member_id"].asLong == 101L
        })
    }

    /** Job 26: a comment's edit, cancelled, leaves it as it was; the next text is stored as a new comment. */
    @Test
    fun cancelledEditPostsNextCommentAsNew() {
        val main = launchLink(101, "blind", "400")
        assertTrue(shows(main, "Does anyone else get dry skin in winter?", "Try a thicker cream at night."))
        val post = detail(main)!!
        val field = post.findViewById<EditText>(R.id.et_comment)
        field.setText("Keep the room cool.")
        assertTrue(AppHost.tap(post.findViewById(R.id.iv_register)))
        assertTrue(AppHost.runUntil(10) { "Keep the room cool." in AppHost.texts(main) })
        assertTrue(AppHost.tap(row(post, "Keep the room cool.")!!.findViewById(R.id.commentEtc)))
        assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Modify"))
        assertEquals("Keep the room cool.", field.text.toString())
        assertTrue(AppHost.tap(post.findViewById(R.id.closeNestedComment)))
        field.setText("Open a window.")
        assertTrue(AppHost.tap(post.findViewById(R.id.iv_register)))
        assertTrue(AppHost.texts(main).toString(), AppHost.runUntil(10) { "Open a window." in AppHost.texts(main) })
        val texts = AppHost.backend.data().getAsJsonArray("community_comments").map { it.asJsonObject["contents"].asString }
        assertEquals(listOf("Keep the room cool.", "Open a window."), texts.filter { it == "Keep the room cool." || it == "Open a window." })
    }

    /**
     * Opens, on the named board, the post "Cushion or foundation?" with a comment [text] of member 1's added at the
     * backend, and the comment's menu; gives the post's screen.
     */
    private fun openCommentMenu(id: Long, text: String): View {
        val comments = AppHost.backend.data().getAsJsonArray("community_comments")
        comments.add(comments[0].asJsonObject.deepCopy().apply {
            addProperty("id", id); addProperty("community_id", 6000); addProperty("member_id", 1); addProperty("contents", text)
        })
        val main = openCommunityBoard()
        assertTrue(AppHost.texts(main).toString(), shows(main, "Cushion or foundation?"))
        assertTrue(AppHost.click(main, "Cushion or foundation?"))
        val opened = shows(main, text)
        assertTrue(AppHost.texts(main).toString(), opened)
        val post = detail(main)!!
        assertTrue(AppHost.tap(row(post, text)!!.findViewById(R.id.commentEtc)))
        return post
    }

    /** Job 25: on a comment of a member whom the reader blocked, the menu's unblock lifts the block at the backend. */
    @Test
    fun unblocksACommentWriter() {
        val blocks = AppHost.backend.data().getAsJsonArray("blocks")
        val blocked = { blocks.any { it.asJsonObject["member_id"].asLong == 101L && it.asJsonObject["target_id"].asLong == 1L } }
        blocks.add(JsonObject().apply {
            addProperty("id", 9401); addProperty("member_id", 101); addProperty("target_id", 1); addProperty("created_at", 1765000000000)
        })
        openCommentMenu(9400, "Which highlighter is that?")
        assertTrue(blocked())
        assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Unblock this user"))
        assertTrue(AppHost.runUntil(10) { !blocked() })
    }

    /** Job 66 on a comment: the report form for its writer stays up when the system recreates the screen (a rotation). */
    @Test
    fun reportFormOutlivesRecreation() {
        openCommentMenu(9402, "Is it good for oily skin?")
        assertTrue(AppHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Report this user"))
        val form = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { "Abuse or hate" in AppHost.texts(it) } == true }
        assertTrue(AppHost.runUntil(10) { form() })
        AppHost.mainController.recreate()
        assertTrue(AppHost.runUntil(10) { form() })
    }

    /** Job 26: a reply written under a comment is counted on it, and the comment's replies button shows it. */
    @Test
    fun repliesToACommentAndReadsTheReplies() {
        val main = launchLink(101, "blind", "400")
        assertTrue(shows(main, "Does anyone else get dry skin in winter?", "Try a thicker cream at night."))
        val post = detail(main)!!
        assertTrue(AppHost.tap(row(post, "Try a thicker cream at night.")!!.findViewById(R.id.btnNestedComment)))
        post.findViewById<EditText>(R.id.et_comment).setText("Thanks, I will.")
        assertTrue(AppHost.tap(post.findViewById(R.id.iv_register)))
        assertTrue(AppHost.texts(main).toString(), shows(main, "Replies 1"))
        assertFalse("Thanks, I will." in AppHost.texts(main))
        assertTrue(AppHost.tap(row(post, "Try a thicker cream at night.")!!.findViewById(R.id.nestedComment)))
        assertTrue(AppHost.texts(main).toString(), shows(main, "Thanks, I will."))
    }

    /** Job 27: a post's photo, tapped, opens the photo viewer with the post's two photos. */
    @Test
    fun viewsPostPhotosFullScreen() {
        val main = launchLink(101, "blind", "402")
        assertTrue(shows(main, "My vanity shelf before and after"))
        val photo = { (detail(main)?.findViewById<ViewPager2>(R.id.vp_photo)?.getChildAt(0) as? RecyclerView)?.getChildAt(0) }
        assertTrue(AppHost.runUntil(10) { photo()?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(photo()))
        val viewer = { main.findViewById<ViewPager2>(R.id.photoViewPager) }
        assertTrue(AppHost.runUntil(5) { viewer()?.let { AppHost.seen(it) } == true && viewer().adapter?.itemCount == 2 })
    }

    /** Job 28: the board's write button opens the writer; a post long enough is uploaded and listed on the board. */
    @Test
    fun writesPost() {
        val main = openBlindBoard()
        val write = { main.findViewById<View>(R.id.iv_post) }
        assertTrue("no write button", AppHost.runUntil(10) { write()?.let { AppHost.seen(it) } == true })
        assertTrue(AppHost.tap(write()))
        val writer = { AppHost.fragments(main.supportFragmentManager.fragments).filterIsInstance<CommunityPostFragment>().firstOrNull { it.view != null } }
        assertTrue(AppHost.runUntil(5) { writer() != null })
        val screen = writer()!!.requireView()
        val title = screen.findViewById<EditText>(R.id.categoryTitle)
        val text = screen.findViewById<EditText>(R.id.postContent)
        assertTrue(AppHost.seen(title) && AppHost.seen(text))
        title.setText("Cushion tips")
        text.setText("Hi")
        val submit = screen.findViewById<View>(R.id.registerZone)
        assertTrue(AppHost.tap(submit))
        assertTrue(AppHost.runUntil(2) { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toastEnoughContent) })
        // Long enough: the writer closes, the upload queue sends the post, and the board shows it.
        text.setText("Cushion lasts longer for me.")
        assertTrue(AppHost.tap(submit))
        assertTrue(AppHost.runUntil(5) { writer() == null })
        assertTrue(AppHost.runUntil(15) { AppHost.backend.data().getAsJsonArray("communities")
            .any { it.asJsonObject["member_id"].asLong == 101L && it.toString().contains("Cushion lasts longer") } })
        assertTrue("board shows " + AppHost.texts(main), shows(main, "Cushion tips"))
    }

    /**
     * Opens the named board. No control of the app leads to it (nav_bottom's communityMainFragment has no action), so
     * once home has settled the board is opened by its destination; from there the tests tap.
     */
    private fun openCommunityBoard(): MainActivity {
        val main = AppHost.launchMain(member = 101)
        assertTrue("home shows " + AppHost.texts(main), shows(main, "Recommended reviews"))
        main.findNavController(R.id.navi_host).navigate(R.id.communityMainFragment)
        return main
    }

    /**
     * Job 23: the named board, one tab a category, its posts down the screen (opened by its destination: see
     * [openCommunityBoard]).
     */
    @Test
    fun browsesCommunityBoard() {
        val main = openCommunityBoard()
        // Every post of the named board, one category's posts, the events; blind posts stay out.
        val wanted = listOf("All posts", "Beauty talk", "My winter glow look", "My new palette swatches", "Winter glow challenge")
        assertTrue(AppHost.texts(main).toString(), shows(main, *wanted.toTypedArray()))
        assertFalse("Lip balm" in AppHost.texts(main))
        // Its pages fill the screen below the tabs, the posts one under another.
        val pages = (main.findViewById<View>(R.id.tl_tab).parent as ViewGroup).findViewById<View>(R.id.container)
        assertTrue("pages ${pages.height} high", pages.height > main.window.decorView.height / 2)
    }

    /** Job 29: the event tab's event opens its board, which lists the posts written for the event (board as in job 23). */
    @Test
    fun joinsDripEventBoard() {
        val main = openCommunityBoard()
        assertTrue(shows(main, "Winter glow challenge"))
        assertTrue(AppHost.click(main, "Winter glow challenge"))
        assertTrue(AppHost.texts(main).toString(), shows(main, "My winter glow look"))
        assertEquals(R.id.communityDripNDrimFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertFalse("My new palette swatches" in AppHost.texts(main))
    }
}
