package image.cache

import android.content.ContentResolver
import android.net.Uri
import b0.i_2
import x.l_2

class ImageKeyFactory : b_2<Uri> {

    fun buildKey(uri: Uri, options: l_2): String {
        // The same resource URI under a different configuration gets a separate key.
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get a suffix derived from the current configuration
            val configuration = options.g().resources.configuration
            return "$uri-${i_2.k(configuration)}"
        } else {
            // Other URIs ignore options, so the same URI always yields the same key.
            return uri.toString()
        }
    }

    override fun a(input: Uri, options: l_2): String {
        return buildKey(input, options)
    }
}
