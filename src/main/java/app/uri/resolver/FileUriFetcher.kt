package app.uri.resolver

import android.content.ContentResolver
import android.net.Uri
import b0.i_2
import app.uri.resolver.d_2
import x.l_2
import java.io.File

/**
 * A Uri passes only when it has no scheme or a file scheme; any other input yields null.
 */
class FileUriFetcher : d_2<Uri, File> {

    override fun a(data: Uri, options: l_2): File? {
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
                // Only a scheme-less Uri reaches here, so its whole string is taken as the file
                // path.
                File(data.toString())
            }
        }
    }

    private fun Uri.isLocalFile(): Boolean {
        return !i_2.q(this) &&
            (scheme?.let { it == ContentResolver.SCHEME_FILE } ?: true) &&
            (path ?: "").contains('/') &&
            i_2.h(this) != null
    }
}
