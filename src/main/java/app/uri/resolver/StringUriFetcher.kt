package app.uri.resolver

import android.net.Uri
import androidx.core.net.toUri
import app.uri.resolver.d_2
import x.l_2

class StringUriFetcher : d_2<String, Uri> {

    /**
     * Never returns null; parsing does no validation, so every string becomes a Uri.
     */
    override fun a(data: String, options: l_2): Uri {
        val uri = data.toUri()
        return uri
    }
}
