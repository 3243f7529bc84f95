/*
 * Wraps a byte array as a buffered ByteStream whose content length is the array size.
 */
package app.body

import aws.smithy.kotlin.runtime.content.ByteStream as Body

class ByteArrayBody(
    private val bytes: ByteArray
) : Body.Buffer() {

    override val contentLength: Long = bytes.size.toLong()

    override fun bytes(): ByteArray {
        return bytes
    }
}
