/*
 * Coil mapper that turns an Int resource id of this app into an android.resource URI. It returns
 * null when the id names no resource, leaving the Int to other mappers.
 */
package app.uri.resolver

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class ResourceIdUriFetcher : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        if (!data.hasResource(options.context)) {
            return null
        }
        val resId = data
        val uri =
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$resId".toUri()
        return uri
    }

    /**
     * Any id whose lookup throws NotFoundException, such as 0, counts as having no resource.
     */
    private fun @receiver:AnyRes Int.hasResource(context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
