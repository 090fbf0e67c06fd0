/*
 * Coil mapper that rewrites android.resource URIs naming a resource by type and name into the
 * numeric-id form. It looks the id up in the resources of the package named by the authority. Any
 * other URI maps to null, so Coil moves on to other mappers.
 */
package app.uri.resolver

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class AndroidResourceUriFetcher : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isResourceUri()) {
            return null
        }
        val authority = data.authority ?: ""
        // Throws NameNotFoundException when no installed package matches the authority.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val pathSegments = data.pathSegments
        val type = pathSegments[0]
        val name = pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)

        // getIdentifier returns 0 when nothing matches, which throws IllegalStateException here.
        check(id != 0) { "Invalid android.resource URI: $data" }

        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id".toUri()
    }

    /**
     * Only `android.resource://[package]/[res type]/[res name]` style URIs are supported.
     */
    private fun Uri.isResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            authority?.isNotBlank() == true &&
            pathSegments.size == 2
    }
}
