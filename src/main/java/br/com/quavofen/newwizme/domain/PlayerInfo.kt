/*
 * Every field is nullable and defaults to null, except status, which defaults to UNKNOWN.
 */
package br.com.quavofen.newwizme.domain

import java.util.Date

data class PlayerInfo(
        val id: String? = null,
        val name: String? = null,
        val username: String? = null,
        val avatar: String? = null,
        val status: PlayerStatus? = PlayerStatus.UNKNOWN,
        val startedAt: Date? = null
)
