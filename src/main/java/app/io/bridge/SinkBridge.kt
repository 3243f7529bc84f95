/*
 * Turns an okio Sink into a RawSink, the reverse of SinkAdapter; each write hands the delegate the
 * BufferView's okio Buffer.
 */
package app.io.bridge

import app.io.BufferView
import app.io.RawSink
import okio.Sink

class SinkBridge(
    val delegate: Sink,
) : RawSink {
    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun write(source: BufferView, byteCount: Long) {
        delegate.write(source.buffer, byteCount)
    }
}
