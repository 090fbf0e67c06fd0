/*
 * Builds Coil memory cache keys for Uri data; key simply delegates to buildKey.
 */
package image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class ImageKeyFactory : Keyer<Uri> {

    fun buildKey(uri: Uri, options: Options): String {
        if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs get a suffix derived from the current configuration
            val configuration = options.context.resources.configuration
            // Only the night bits of uiMode are kept, so a resource key differs by theme: "...-32"
            // at night, "...-16" by day.
            return "$uri-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes keep one key whatever the theme.
            return uri.toString()
        }
    }

    override fun key(input: Uri, options: Options): String {
        return buildKey(input, options)
    }
}
