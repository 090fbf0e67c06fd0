/*
 * Builds Firebase short dynamic links for shared items. createShortLink picks the environment
 * config, builds the deep-link URI from the item's path and query pairs, and adds Android, iOS,
 * analytics and optional social preview settings. It returns the pending Firebase task.
 */
package share

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.welroza.mybeautip.models.dto.ItemDynamicLink
import address.search.BuildEnvironmentKt.isProduction
import address.search.BuildEnvironmentKt.isStaging

object DynamicLinkCreator {
    /**
     * Values go into the string unescaped, and a null argument becomes the text "null". With
     * pathPrefix "links", keys "resource_type" and "id", and values "event" and "42", the result
     * is {host}/links/?resource_type=event&id=42.
     */
    fun buildLinkUri(
        pathPrefix: String?,
        key1: String?,
        value1: String?,
        key2: String?,
        value2: String?
    ): Uri {
        // Any environment that is neither production nor staging uses the staging host.
        val host = when {
            isProduction() -> "https://www.app.example"
            isStaging() -> "https://stag.app.example"
            else -> "https://stag.app.example"
        }
        // Only key1 decides whether a query is added. When key1 is set, all four key and value
        // arguments are written into the query.
        return if (key1 == null) {
            Uri.parse("$host/$pathPrefix")
        } else {
            Uri.parse("$host/$pathPrefix/?$key1=$value1&$key2=$value2")
        }
    }

    /**
     * A new config is built on every call, so the environment is checked each time a link is
     * created.
     */
    private fun createConfig(): DynamicLinkConfig {
        return when {
            isProduction() -> DynamicLinkConfig(
                domainUriPrefix = "https://links.app.example",
                iOSPackageName = "com.example.shareapp"
            )
            isStaging() -> DynamicLinkConfig(
                domainUriPrefix = "https://stag-links.app.example",
                iOSPackageName = "com.example.shareapp.dev"
            )
            else -> DynamicLinkConfig(
                domainUriPrefix = "https://stag-links.app.example",
                iOSPackageName = "com.example.shareapp.dev"
            )
        }
    }

    /**
     * Short-link creation is asynchronous, so callers must attach listeners to the returned Task
     * to get the link or the failure.
     */
    fun createShortLink(itemDynamicLink: ItemDynamicLink): Task<ShortDynamicLink> {
        val config = createConfig()
        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink().apply {
            // A social preview is added only when an image URL exists. A missing description
            // becomes an empty string.
            if (itemDynamicLink.rectangleImageUrl != null) {
                setSocialMetaTagParameters(
                    DynamicLink.SocialMetaTagParameters.Builder()
                        .setImageUrl(Uri.parse(itemDynamicLink.rectangleImageUrl))
                        .setTitle(itemDynamicLink.title)
                        .setDescription(itemDynamicLink.description ?: "")
                        .build()
                )
            }
            // The item's resourceType and resourceId become the values of the first and second
            // query pairs.
            setLink(buildLinkUri(
                itemDynamicLink.pathPrefix,
                itemDynamicLink.key,
                itemDynamicLink.resourceType,
                itemDynamicLink.key2,
                itemDynamicLink.resourceId
            ))
            setDomainUriPrefix(config.domainUriPrefix)
            setAndroidParameters(
                DynamicLink.AndroidParameters.Builder(
                    "com.example.shareapp"
                ).setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.shareapp"))
                    .setMinimumVersion(1).build()
            )
            setIosParameters(
                DynamicLink.IosParameters.Builder(config.iOSPackageName).setAppStoreId("YOUR_APP_STORE_ID")
                    .build()
            )
            // toString() turns a null resourceType or resourceId into the text "null" in the
            // campaign and content fields.
            setGoogleAnalyticsParameters(
                DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setSource("android")
                    .setMedium(itemDynamicLink.pathPrefix)
                    .setCampaign(itemDynamicLink.resourceType.toString())
                    .setContent(itemDynamicLink.resourceId.toString())
                    .build()
            )
        }
        return dynamicLinkBuilder.buildShortDynamicLink()
    }
}
