package app.io

import java.io.Closeable

/**
 * Receives bytes written from a [BufferView].
 */
interface RawSink : Closeable {
    /**
     * Removes [byteCount] bytes from [source] and writes them to this sink.
     */
    fun write(source: BufferView, byteCount: Long)

    fun flush()
}
