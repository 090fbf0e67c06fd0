// Stands for Kakao SDK v2 link's LinkResult (com.kakao.sdk:v2-link, not served): the intent to start.
package com.kakao.sdk.link.model

import android.content.Intent

data class LinkResult(val intent: Intent)
