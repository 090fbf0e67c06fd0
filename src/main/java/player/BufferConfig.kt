/*
 * Keeps two private values fixed at construction: maxBufferUs, default 50000, and lastPosition,
 * starting at -1.
 */
package player

class BufferConfig(
    private val maxBufferUs: Long = 50000L,
) {
    private var lastPosition = -1L
}
