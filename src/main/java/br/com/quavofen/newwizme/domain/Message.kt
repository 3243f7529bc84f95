/*
 * Pairs an optional messageId with an error flag; new() assigns a random id from a UUID's upper 64
 * bits.
 */
package br.com.quavofen.newwizme.domain

import java.util.UUID

data class Message(val id: Long = 0,
                   val messageId: Int? = null,
                   val isError: Boolean = true) {

    companion object {

        fun new(messageId: Int, isError: Boolean = true) = Message(
                UUID.randomUUID().mostSignificantBits, messageId, isError)
    }

}
