/*
 * Pairs an option's shuffled value with its correct value and order.
 */
package br.com.quavofen.newwizme.domain

data class AldaVexOption(
    val correctId: String,
    val order: Int,
    val shuffledValue: String,
    val correctValue: String
)
