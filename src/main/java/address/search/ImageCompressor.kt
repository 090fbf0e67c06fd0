/*
 * Turns an image Uri into a downscaled, upright JPEG file in the app's external pictures
 * directory. decodeScaledBitmap reads the bounds, picks a power-of-two sample size and decodes
 * again from the same marked stream. It then scales the longer side down to 2580 pixels when
 * needed and rotates by the EXIF orientation. compressToFile writes that bitmap at quality 80
 * under a random UUID name and returns the absolute path, or null on any failure.
 */
package address.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object ImageCompressor {
    private const val MAX_WIDTH = 2580
    private const val MAX_HEIGHT = 2580

    /**
     * 원본 사이즈에서 -> 원하는 사이즈로 가기 위한 최적의 sample size 계산
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // Raw height and width of image
        val (rawHeight, rawWidth) = options.outHeight to options.outWidth
        var inSampleSize = 1
        // The factor doubles while both sides divided by it are still at least the limit. For
        // 6000x4000, factor 1 passes and factor 2 gives 3000x2000, which stops the loop because
        // 2000 < 2580, so 2 is returned. An image with only one side over the limit stays at 1.
        while (rawHeight / inSampleSize >= MAX_HEIGHT && rawWidth / inSampleSize >= MAX_WIDTH) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    private fun rotateBitmap(
        bitmap: Bitmap,
        degree: Int,
    ): Bitmap =
        Matrix().let { matrix ->
            matrix.postRotate(degree.toFloat())
            // The matrix rotation swaps width and height in the result for 90 and 270 degrees, and
            // filter true smooths the resampled pixels.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

    private fun applyExifRotation(
        context: Context,
        bitmap: Bitmap,
        uri: Uri,
    ): Bitmap {
        // The EXIF header is read from the source through a separate read-only descriptor, because
        // the decoded bitmap carries no orientation. If no descriptor is returned, orientation
        // stays null and the bitmap comes back unrotated.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor

        val ei = fileDescriptor?.let { ExifInterface(it) }
        val orientation: Int? = ei?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        parcelFileDescriptor?.close()

        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateBitmap(bitmap, 90)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateBitmap(bitmap, 180)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateBitmap(bitmap, 270)
            }
            else -> {
                bitmap
            }
        }
    }

    fun decodeScaledBitmap(
        uri: Uri,
        context: Context,
    ): Bitmap? {
        return context.contentResolver.openInputStream(uri).run {
            val bin: BufferedInputStream = BufferedInputStream(this)
            // Marking with the maximum read limit lets reset() rewind after the bounds pass,
            // however many bytes that pass consumed.
            bin.mark(Int.MAX_VALUE)

            try {
            BitmapFactory.Options().let { option ->
                option.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this pass fills outWidth and outHeight without
                // allocating pixels.
                BitmapFactory.decodeStream(bin, null, option)
                bin.reset()
                option.inSampleSize = calculateInSampleSize(option)
                option.inJustDecodeBounds = false
                BitmapFactory.decodeStream(bin, null, option)
            }?.let { bitmap ->
                //bitmap scale
                val ratio: Float =
                    when {
                        // Only the strictly longer side is compared, so a square image over the
                        // limit keeps ratio 1. Example: a sampled 3000x2000 bitmap gives ratio
                        // 2580 / 3000 = 0.86 and is scaled to 2580x1720.
                        bitmap.width > bitmap.height && bitmap.width > MAX_WIDTH ->
                            MAX_WIDTH / bitmap.width.toFloat()
                        bitmap.height > bitmap.width && bitmap.height > MAX_HEIGHT ->
                            MAX_HEIGHT / bitmap.height.toFloat()
                        else ->
                            1f
                    }

                Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * ratio).toInt(),
                    (bitmap.height * ratio).toInt(),
                    true
                )
            }?.let { bitmap ->
                applyExifRotation(context, bitmap, uri)
            }
            } finally {
                // The stream is closed whether decoding produced a bitmap, null or an exception.
                bin.close()
            }
        }
    }

    fun compressToFile(
        context: Context,
        uri: Uri,
    ): String? =
        try {
            // A failed decode is turned into an exception so the catch below returns null.
            val bitmap: Bitmap? = decodeScaledBitmap(uri, context)
                ?: throw IllegalStateException("Image could not be decoded")
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).let { dir ->
                String.format("%s.%s", UUID.randomUUID(), "jpg").let { fileName ->
                    File(dir, fileName).let { file ->
                        file.createNewFile()
                        // The bitmap is non-null past the check above, so the JPEG is always
                        // written before the stream is flushed and closed.
                        FileOutputStream(file.absoluteFile).let { fos ->
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                            fos.flush()
                            fos.close()
                        }
                        file.absolutePath
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, whether in decoding, file creation or writing, yields null instead of
            // propagating.
            null
        }
}
