/*
 * Wraps an okio Source as a RawSource, the reverse of SourceAdapter; reads pass the BufferView's
 * okio Buffer straight to it.
 */
package app.io.bridge

import app.io.BufferView
import app.io.RawSource
import okio.Source

class SourceBridge(
    val source: Source,
) : RawSource {
    override fun close() {
        source.close()
    }

    override fun read(sink: BufferView, byteCount: Long): Long {
        return source.read(sink.buffer, byteCount)
    }
}
