/*
 * Coil mapper that turns URIs pointing at local files into File objects. Asset URIs, other schemes
 * and paths without a slash map to null. A file: URI uses its path, while a scheme-less URI uses
 * its whole string as the path.
 */
package app.uri.resolver

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

class FileUriFetcher : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        val isNormalFile = data.isLocalFile()
        if (!isNormalFile) {
            return null
        }
        return when (data.scheme) {
            ContentResolver.SCHEME_FILE -> {
                if (data.path == null) {
                    null
                } else {
                    File(data.path!!)
                }
            }
            else -> {
                File(data.toString())
            }
        }
    }

    private fun Uri.isLocalFile(): Boolean {
        // A null scheme counts as local. A missing path, or one without a slash, fails.
        return !isAssetUri() &&
            (scheme?.let { it == ContentResolver.SCHEME_FILE } ?: true) &&
            (path ?: "").contains('/') &&
            pathSegments.firstOrNull() != null
    }

    // coil's internal asset check: a file Uri whose first path segment is android_asset.
    private fun Uri.isAssetUri(): Boolean {
        return scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
    }
}
