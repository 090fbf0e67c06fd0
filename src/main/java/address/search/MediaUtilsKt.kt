/*
 * Builds OkHttp multipart parts named "files" from Uris and reads file size and video duration
 * through the content resolver. toMultipartPart resolves a MIME type, falling back by item type.
 * Non-GIF images are sent through ImageCompressor as a JPEG file, and everything else is sent as
 * the raw bytes of the Uri. The part builder returns null instead of throwing, and so do both
 * cursor helpers.
 */
package address.search

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import com.welroza.mybeautip.models.dto.MultipartItemType

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.util.Locale

fun Uri.toMultipartPart(
    context: Context,
    type: MultipartItemType,
): MultipartBody.Part? =
    try {
        val mimeType: MediaType = resolveMimeType(context, this) ?: defaultMimeType(type)

        // Every image type except GIF is recompressed, so a PNG upload is sent as image/jpeg. GIFs
        // and non-image items keep their original bytes and resolved type.
        val file: MultipartBody.Part? =
            if (type == MultipartItemType.IMAGE && mimeType != "image/gif".toMediaType()) {
                // A failed compression returns null from the whole function, not just this branch.
                val imageCompressedPath: String = ImageCompressor.compressToFile(context, this) ?: return null
                val file: File = File(imageCompressedPath)

                file.asRequestBody(
                        "image/jpeg".toMediaTypeOrNull()).let { body ->
                    MultipartBody.Part.createFormData(
                            "files",
                            "files",
                            body)
                }
            }
            else {
                // The entire stream is read into memory. If the resolver returns no stream, the
                // part is null.
                context.contentResolver.openInputStream(this)?.use {
                    it.readBytes().toRequestBody(mimeType).let { body ->
                        MultipartBody.Part.createFormData(
                                "files",
                                "files",
                                body)
                    }
                }
            }

        file
    } catch (e: Exception) {
        null
    }

/**
 * Content Uris ask the resolver for their type. Other Uris map their URL extension, lowercased,
 * through MimeTypeMap, so a .JPG file resolves to image/jpeg. An unknown type yields null.
 */
fun resolveMimeType(
    context: Context,
    uri: Uri,
) =
    when {
        ContentResolver.SCHEME_CONTENT == uri.scheme ->
            context.contentResolver.getType(uri)?.run {
                this.toMediaTypeOrNull()
            }
        else -> {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault()))
            }?.run {
                this.toMediaTypeOrNull()
            }
        }
    }

/**
 * Only VIDEO maps to video/mp4; every other item type becomes image/jpeg.
 */
fun defaultMimeType(type: MultipartItemType): MediaType =
    (
            when (type) {
                MultipartItemType.VIDEO ->
                    "video/mp4"
                else ->
                    "image/jpeg"
            }).toMediaType()

fun Uri.getFileSize(context: Context): Long? {
    var cursor: Cursor? = null
    return try {
        // Reads SIZE from the first row of an all-column query. A null cursor returns null, and an
        // exception while reading is caught and also returns null.
        cursor = context.contentResolver.query(this, null, null, null, null)
        cursor?.run {
            this.moveToFirst()
            this.getLong(this.getColumnIndex(OpenableColumns.SIZE))
        }
    } catch (e: Exception) {
        // ingnore
        null
    } finally {
        // The cursor is closed on every path, including the exception path.
        cursor?.close()
    }
}

fun Uri.getVideoDuration(context: Context): Long? {
    var cursor: Cursor? = null
    return try {
        // Reads DURATION from the first row in the same way as getFileSize, returning null for a
        // null cursor or any exception.
        cursor = MediaStore.Video.query(
            context.contentResolver,
            this,
            arrayOf(MediaStore.Video.VideoColumns.DURATION)
        )

        cursor?.run {
            this.moveToFirst()
            this.getLong(this.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
        }
    } catch (e: Exception) {
        // ingnore
        null
    } finally {
        cursor?.close()
    }
}
