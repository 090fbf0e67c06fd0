package app.drabero

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends body as it is and reports to callback, in whole percent of its length, how much of it has
 * been written, each time that percentage grows.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val callback: UploadCallback
) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            private var written = 0L
            private var reported = -1L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                if (total > 0) {
                    val percent = written * 100 / total
                    if (percent > reported) {
                        reported = percent
                        callback.onProgress(percent, UploadPhase.UPLOAD)
                    }
                }
            }
        }.buffer()
        body.writeTo(countingSink)
        countingSink.flush()
    }
}
