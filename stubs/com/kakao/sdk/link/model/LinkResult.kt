// Stand-in for Kakao's share SDK (com.kakao.sdk.link.model.LinkResult), which is not served.
package com.kakao.sdk.link.model

import android.content.Intent

/** What a share hands back: the intent that opens KakaoTalk, and the server's warnings. */
data class LinkResult(
    val intent: Intent,
    val warningMsg: Map<String, String> = emptyMap(),
    val argumentMsg: Map<String, String> = emptyMap()
)
