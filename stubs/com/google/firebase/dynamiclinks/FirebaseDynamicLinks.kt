// Stands for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): its short links come from a Google
// server that needs Google Play services, which this host lacks (and the service is shut down). Only the members the
// app calls. No server: the "short" link is made here from the link that the code describes, as the domain prefix
// with the deep link in its `link` query parameter, and getDynamicLink reads that parameter back.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    /** The deep link that a link made by [DynamicLink.Builder.buildShortDynamicLink] carries; null for another link. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.getQueryParameter("link")?.let { PendingDynamicLinkData(Uri.parse(it)) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)

interface ShortDynamicLink {
    val shortLink: Uri?
}
