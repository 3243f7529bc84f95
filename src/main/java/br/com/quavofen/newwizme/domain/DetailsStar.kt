/*
 * Holds a list of StartIcon entries alongside two integer values.
 */
package br.com.quavofen.newwizme.domain

data class DetailsStar(
    val listStartIcon: List<StartIcon>,
    val value: Int,
    val text: Int
)
