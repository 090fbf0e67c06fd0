// Stands for Kakao SDK v2 (com.kakao.sdk:v2-link / v2-template / v2-common, not served): the link and
// template models and clients with only the members the app calls. Sharing opens KakaoTalk through its
// kakaolink:// scheme when KakaoTalk is installed, else the Kakao web sharer page in a browser.
package com.kakao.sdk.template.model

/** A share template (feed, custom ...). */
interface DefaultTemplate

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
)

data class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
)

data class Button(
    val title: String,
    val link: Link,
)

data class FeedTemplate(
    val content: Content,
    val buttons: List<Button>? = null,
) : DefaultTemplate
