// Stands for Kakao SDK v2 link (com.kakao.sdk:v2-link, not served): LinkClient, WebSharerClient and
// LinkResult with only the members the app calls.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.DefaultTemplate
import com.kakao.sdk.template.model.FeedTemplate

private const val KAKAOTALK_PACKAGE = "com.kakao.talk"

/** The template's fields as query parameters, the way both share paths carry them. */
internal fun DefaultTemplate.toQuery(builder: Uri.Builder): Uri.Builder {
    if (this is FeedTemplate) {
        content.title?.let { builder.appendQueryParameter("title", it) }
        content.description?.let { builder.appendQueryParameter("description", it) }
        content.imageUrl?.let { builder.appendQueryParameter("image_url", it) }
        content.link.webUrl?.let { builder.appendQueryParameter("web_url", it) }
        content.link.mobileWebUrl?.let { builder.appendQueryParameter("mobile_web_url", it) }
        buttons?.forEach { builder.appendQueryParameter("button", it.title) }
    } else {
        builder.appendQueryParameter("template", toString())
    }
    return builder
}

class LinkClient private constructor() {
    /** True when KakaoTalk is installed. */
    fun isKakaoLinkAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(KAKAOTALK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Hands back the intent that opens KakaoTalk's share screen for the template. */
    fun defaultTemplate(
        context: Context,
        defaultTemplate: DefaultTemplate,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit,
    ) {
        if (!isKakaoLinkAvailable(context)) {
            callback(null, IllegalStateException("KakaoTalk not installed"))
            return
        }
        val uri = defaultTemplate.toQuery(Uri.Builder().scheme("kakaolink").authority("send")).build()
        val intent = Intent(Intent.ACTION_SEND, uri).setPackage(KAKAOTALK_PACKAGE)
        callback(LinkResult(intent), null)
    }

    companion object {
        @JvmStatic
        val instance: LinkClient by lazy { LinkClient() }
    }
}

class WebSharerClient private constructor() {
    /** The Kakao web sharer page for the template. */
    fun defaultTemplateUri(defaultTemplate: DefaultTemplate): Uri =
        defaultTemplate.toQuery(
            Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/link")
        ).build()

    companion object {
        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
