/*
 * Coil mapper that parses any string into a Uri without checking it, so it never returns null.
 */
package app.uri.resolver

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class StringUriFetcher : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        val uri = data.toUri()
        return uri
    }
}
