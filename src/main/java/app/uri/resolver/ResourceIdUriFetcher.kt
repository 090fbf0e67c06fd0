package app.uri.resolver

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes
import androidx.core.net.toUri
import app.uri.resolver.d_2
import x.l_2

class ResourceIdUriFetcher : d_2<Int, Uri> {

    override fun a(data: Int, options: l_2): Uri? {
        // An id with no entry throws NotFoundException, which is mapped to false so this returns
        // null.
        if (!data.hasResource(options.g())) {
            return null
        }
        val resId = data
        val uri =
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.g().packageName}/$resId".toUri()
        return uri
    }

    private fun @receiver:AnyRes Int.hasResource(context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
