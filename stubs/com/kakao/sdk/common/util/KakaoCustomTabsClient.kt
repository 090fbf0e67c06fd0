// Stand-in for Kakao's SDK (com.kakao.sdk.common.util.KakaoCustomTabsClient), which is not served.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

object KakaoCustomTabsClient {

    /**
     * Opens the address in a custom tab of the default browser; throws
     * UnsupportedOperationException when the default browser has no custom tabs service.
     */
    @JvmStatic
    fun openWithDefault(context: Context, uri: Uri) {
        val browser = context.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)
            ?.activityInfo?.packageName
        val service = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser)
        if (browser == null || context.packageManager.resolveService(service, 0) == null) {
            throw UnsupportedOperationException("No browser supports custom tabs.")
        }
        CustomTabsIntent.Builder().build().apply { intent.setPackage(browser) }.launchUrl(context, uri)
    }

    /** Opens the address in a custom tab of any browser; throws ActivityNotFoundException when there is none. */
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }
}
