/*
 * A state identified by its id and acronym.
 */
package br.com.quavofen.newwizme.domain

data class State(
    val id: String,
    val acronym: String
)
