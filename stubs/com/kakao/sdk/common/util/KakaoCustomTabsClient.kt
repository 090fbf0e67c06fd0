// Stands for Kakao SDK v2 common's KakaoCustomTabsClient (com.kakao.sdk:v2-common, not served):
// opens a page in a browser.
package com.kakao.sdk.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object KakaoCustomTabsClient {
    /** Opens the page in the default browser; throws UnsupportedOperationException when there is none. */
    fun openWithDefault(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) {
            throw UnsupportedOperationException("No browser for $uri")
        }
        context.startActivity(intent)
    }

    /** Opens the page in any app that views it; throws ActivityNotFoundException when there is none. */
    @Throws(ActivityNotFoundException::class)
    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
