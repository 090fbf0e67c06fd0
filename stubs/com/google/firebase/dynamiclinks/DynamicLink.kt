// Part of the Firebase Dynamic Links stand-in (see FirebaseDynamicLinks.kt): the builder of a link and its parameters,
// with only the members the app calls. The parameters for stores and analytics are kept but not put in the link.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink private constructor() {
    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = this
        fun setAndroidParameters(parameters: AndroidParameters) = this
        fun setIosParameters(parameters: IosParameters) = this
        fun setGoogleAnalyticsParameters(parameters: GoogleAnalyticsParameters) = this

        /** The link under the domain prefix; fails, as the service does, without a link or a prefix. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val target = link ?: return Tasks.forException(IllegalArgumentException("no link"))
            val prefix = domainUriPrefix ?: return Tasks.forException(IllegalArgumentException("no domain prefix"))
            val short = Uri.parse(prefix).buildUpon().appendQueryParameter("link", target.toString()).build()
            return Tasks.forResult(object : ShortDynamicLink {
                override val shortLink: Uri = short
            })
        }
    }

    class SocialMetaTagParameters private constructor() {
        class Builder {
            fun setImageUrl(url: Uri) = this
            fun setTitle(title: String) = this
            fun setDescription(description: String) = this
            fun build() = SocialMetaTagParameters()
        }
    }

    class AndroidParameters private constructor() {
        class Builder(packageName: String) {
            fun setFallbackUrl(url: Uri) = this
            fun setMinimumVersion(version: Int) = this
            fun build() = AndroidParameters()
        }
    }

    class IosParameters private constructor() {
        class Builder(bundleId: String) {
            fun setAppStoreId(id: String) = this
            fun build() = IosParameters()
        }
    }

    class GoogleAnalyticsParameters private constructor() {
        class Builder {
            fun setSource(source: String) = this
            fun setMedium(medium: String) = this
            fun setCampaign(campaign: String) = this
            fun setContent(content: String) = this
            fun build() = GoogleAnalyticsParameters()
        }
    }
}
