// Stand-in for Kakao's share SDK (com.kakao.sdk:kakao-link / template / common), which is not served.
// Only the members the app calls. KakaoTalk is never installed here, so LinkClient answers
// "not available" and the app falls back to the web sharer, whose URI is built as the SDK builds it.

package com.kakao.sdk.template.model

/** A Kakao message template (feed, list, custom ...). */
interface DefaultTemplate

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null
)

data class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val description: String? = null,
    val link: Link
)

data class Button(val title: String, val link: Link)

data class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null,
    val buttonTitle: String? = null
) : DefaultTemplate {
    val objectType: String = "feed"
}
