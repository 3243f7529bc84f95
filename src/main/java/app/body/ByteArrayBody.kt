package app.body

import content.Body

class ByteArrayBody(
    private val bytes: ByteArray
) : Body.RequestBody() {

    override fun contentLength(): Long = bytes.size.toLong()

    /**
     * Returns the held array itself, not a copy; its size is contentLength.
     */
    override fun bytes(): ByteArray {
        return bytes
    }
}
