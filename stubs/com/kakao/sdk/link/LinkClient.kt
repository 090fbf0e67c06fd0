// Stand-in for Kakao's share SDK (com.kakao.sdk.link.*), which is not served. KakaoTalk is never
// installed here: isKakaoLinkAvailable answers false, and defaultTemplate reports that as an error.
package com.kakao.sdk.link

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.DefaultTemplate

class LinkClient private constructor() {

    /** Whether KakaoTalk is installed and can take a share: never, here. */
    fun isKakaoLinkAvailable(context: Context): Boolean = false

    fun defaultTemplate(
        context: Context,
        defaultTemplate: DefaultTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit
    ) {
        callback(null, IllegalStateException("KakaoTalk is not installed."))
    }

    companion object {
        @JvmStatic
        val instance: LinkClient by lazy { LinkClient() }
    }
}

/** Builds the Kakao web sharer address that carries the template. */
class WebSharerClient private constructor() {

    fun defaultTemplateUri(defaultTemplate: DefaultTemplate, serverCallbackArgs: Map<String, String>? = null): Uri {
        val builder = Uri.Builder().scheme("https").authority("sharer.kakao.com").path("talk/friends/picker/link")
            .appendQueryParameter("template_object", Gson().toJson(defaultTemplate))
        if (serverCallbackArgs != null) builder.appendQueryParameter("lcba", Gson().toJson(serverCallbackArgs))
        return builder.build()
    }

    companion object {
        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
