/*
 * Carries three integer values, named subtitle, icon and start.
 */
package br.com.quavofen.newwizme.domain

data class DiamondValues(
    val subtitle: Int,
    val icon: Int,
    val start: Int
)
