/*
 * Presents the app's RawSink as an okio Sink: close and flush pass straight through, and each
 * write wraps okio's Buffer in a BufferView before handing it on, with no timeout.
 */
package app.io.bridge

import app.io.BufferView
import app.io.RawSink
import okio.Buffer
import okio.Sink
import okio.Timeout

class SinkAdapter(
    val sink: RawSink,
) : Sink {
    override fun close() {
        sink.close()
    }

    override fun flush() {
        sink.flush()
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun write(source: Buffer, byteCount: Long) {
        val buffer = BufferView(source)
        sink.write(buffer, byteCount)
    }
}
