// Stand-in for the Mixpanel analytics SDK (not served here). Analytics is not rebuilt: the app only
// takes an instance at start; nothing is sent anywhere.
package com.mixpanel.android.mpmetrics

import android.content.Context

class MixpanelAPI private constructor(val token: String) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI = MixpanelAPI(token)
    }
}
