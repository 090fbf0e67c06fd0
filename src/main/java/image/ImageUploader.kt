package image

import address.search.ImageCompressor
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Prepares a picked image for upload.
 */
object ImageUploader {
    /**
     * Returns a scaled JPEG copy of file, or file itself when the copy can't be made.
     */
    fun compress(context: Context, file: File): File =
        ImageCompressor.compressToFile(context, Uri.fromFile(file))?.let { File(it) } ?: file
}
