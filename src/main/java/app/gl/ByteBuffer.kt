/*
 * Allocates direct buffers in native byte order, as needed when native code reads them.
 */
package app.gl

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateByteBuffer(size: Int): ByteBuffer {
    val buffer = ByteBuffer.allocateDirect(size * 1)
        .order(ByteOrder.nativeOrder())
    buffer.limit(buffer.capacity())
    return buffer
}

fun allocateFloatBuffer(size: Int): FloatBuffer {
    // The size is a float count, so 3 floats take 12 bytes.
    val byteBuffer = allocateByteBuffer(size * 4)
    return byteBuffer.asFloatBuffer()
}
