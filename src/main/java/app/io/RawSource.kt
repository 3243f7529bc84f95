package app.io

import java.io.Closeable

/**
 * Supplies bytes read into a [BufferView].
 */
interface RawSource : Closeable {
    /**
     * Reads at most [byteCount] bytes into [sink]; returns the number read, or -1 when exhausted.
     */
    fun read(sink: BufferView, byteCount: Long): Long
}
