/*
 * Describes one user in a matches list by ids, names and an avatar string.
 */
package br.com.quavofen.newwizme.domain

data class UserMatches(
    val id: String,
    val email: String,
    val name: String,
    val userName: String,
    val avatar: String,
)
