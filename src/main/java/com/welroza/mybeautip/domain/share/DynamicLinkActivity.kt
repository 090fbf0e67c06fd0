/*
 * Short-lived activity that resolves an incoming Firebase Dynamic Link, reads a resource type and
 * id from the link's query, passes them to openSharedItem, then finishes. onCreate starts the
 * lookup. On success, the resolved link is used, or the intent's own data URI if none resolved. On
 * failure, the activity closes without routing anything.
 */
package com.welroza.mybeautip.domain.share

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import share.openSharedItem

class DynamicLinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resolveDynamicLink()
    }

    private fun routeLink(activity: DynamicLinkActivity, uri: Uri?) {
        activity.openLinkTarget(uri = uri)
    }

    private fun openLinkTarget(uri: Uri?) {
        if (uri != null) {
            val type = uri.getQueryParameter("resource_type")
            val id = uri.getQueryParameter("id")
            // Either value is null when its query parameter is absent and is passed on as is.
            openSharedItem(type, id)
        }
    }

    private fun resolveDynamicLink() {
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) {
                if (it != null) {
                    routeLink(this, it.link)
                } else {
                    routeLink(this, intent.data)
                }
                finish()
            }
            .addOnFailureListener(this) {
                finish()
            }
    }
}
