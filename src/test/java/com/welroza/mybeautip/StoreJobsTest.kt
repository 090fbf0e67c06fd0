package com.welroza.mybeautip

import android.app.Activity
import androidx.navigation.findNavController
import com.welroza.mybeautip.plus.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store: its tabs and goods, the order history. */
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
    fun openGoodsDetailFromTheStore() {
        val main = AppHost.launchMain(member = 1)
        main.tabs().navigate(R.id.action_global_storeFragment)
        AppHost.runUntil(10) { "Green tea toner" in AppHost.texts(main) }
        AppHost.click(main, "Green tea toner")
        AppHost.runUntil(10) { "Buy" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).containsAll(listOf("Buy", "Green tea toner", "18,000 won", "20,000 won")))
    }

    @Test
    fun search() {
        val main = AppHost.launchMain(member = 1)
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_searchFragment)
        AppHost.runUntil(10) { "toner" in AppHost.texts(main) }
        AppHost.click(main, "toner")
        AppHost.runUntil(10) { "User" in AppHost.texts(main) }
        assertTrue(AppHost.texts(main).containsAll(listOf("Goods", "Feed", "Content", "User")))
    }
}
