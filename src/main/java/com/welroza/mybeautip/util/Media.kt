package com.welroza.mybeautip.util

import address.search.toMultipartPart
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.core.net.toUri
import com.welroza.mybeautip.models.dto.FeedAttachedFile
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemType
import okhttp3.MultipartBody
import java.io.File
import address.search.getVideoDuration as getUriVideoDuration

/** A new empty file in the app's cache, named with the given suffix (e.g. ".jpeg"). */
fun Context.createTempImageFile(suffix: String): File = File.createTempFile("temp_", suffix, cacheDir)

@JvmName("createTempImageFileOf")
fun createTempImageFile(context: Context, suffix: String): File = context.createTempImageFile(suffix)

/** The file:// Uri of a file the app made. */
fun getFileUri(context: Context, file: File): Uri = Uri.fromFile(file)

/**
 * Deletes a temporary file the app made (a file:// Uri) and ignores any failure. Other Uris, such
 * as a picked gallery item, are left alone.
 */
fun deleteUriQuietly(context: Context, url: String?) {
    val uri = url?.toUri() ?: return
    if (uri.scheme == "file") {
        runCatching { uri.path?.let { File(it).delete() } }
    }
}

/** Writes the bitmap into imageFile as a JPEG and returns its Uri; null when it can't be written. */
fun Bitmap.saveBitmapToUri(context: Context, imageFile: File): Uri? = try {
    imageFile.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    getFileUri(context, imageFile)
} catch (e: Exception) {
    null
}

@JvmName("saveBitmapToUriOf")
fun saveBitmapToUri(bitmap: Bitmap, context: Context, imageFile: File): Uri? = bitmap.saveBitmapToUri(context, imageFile)

/** The duration in milliseconds of a video given by Uri, from the media store. */
fun getVideoDuration(videoUri: Uri, context: Context): Long? = videoUri.getUriVideoDuration(context)

/** The duration in milliseconds of a video file given by path; 0 when it can't be read. */
fun getVideoDuration(context: Context, path: String): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, path.toUri())
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: Exception) {
        0L
    } finally {
        retriever.release()
    }
}

/** The first frame of a video, null when it can't be read. */
fun getVideoFrame(context: Context, videoUri: Uri): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, videoUri)
        retriever.frameAtTime
    } catch (e: Exception) {
        null
    } finally {
        retriever.release()
    }
}

/** The Uris an image picker returned, several (clip data) or one (data), as strings. */
fun ActivityResult.getImageUrisFromResult(): List<String> {
    val intent = data ?: return emptyList()
    val clipData: ClipData? = intent.clipData
    return if (clipData != null) {
        (0 until clipData.itemCount).map { clipData.getItemAt(it).uri.toString() }
    } else {
        listOfNotNull(intent.data?.toString())
    }
}

@JvmName("getImageUrisFromResultOf")
fun getImageUrisFromResult(result: ActivityResult): List<String> = result.getImageUrisFromResult()

fun ActivityResult.getImagePaths(): List<String> = getImageUrisFromResult()

/** The upload parts of the items, one per item in order; an item that can't be read is left out. */
fun Context.toMultipartUris(items: List<MultipartItem>): List<MultipartBody.Part> =
    items.mapNotNull { it.url.toUri().toMultipartPart(this, it.type) }

@JvmName("toMultipartUrisOf")
fun toMultipartUris(context: Context, items: List<MultipartItem>): List<MultipartBody.Part> = context.toMultipartUris(items)

/** What shows a file in a list: a video's thumbnail, when it has one, or the file itself. */
fun FeedAttachedFile.getThumbnailOrUrl(): String =
    if (type == MultipartItemType.VIDEO) thumbnailUrl ?: url else url
