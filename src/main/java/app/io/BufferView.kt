package app.io

import okio.Buffer

/**
 * A view of an okio [Buffer] that [RawSink]s and [RawSource]s read from and write to.
 */
class BufferView(val buffer: Buffer = Buffer())
