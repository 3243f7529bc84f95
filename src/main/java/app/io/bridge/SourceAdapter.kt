/*
 * Presents a RawSource as an okio Source with no timeout: each read wraps okio's target Buffer in
 * a BufferView and returns the RawSource's own count unchanged.
 */
package app.io.bridge

import app.io.BufferView
import app.io.RawSource
import okio.Buffer
import okio.Source
import okio.Timeout

class SourceAdapter(
    val source: RawSource,
) : Source {
    override fun close() {
        source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val buffer = BufferView(sink)
        return source.read(buffer, byteCount)
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }
}
