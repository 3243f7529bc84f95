/*
 * Pairs an integer subtitle with a list of DetailsStar entries.
 */
package br.com.quavofen.newwizme.domain

data class StarValues(
    val subtitle: Int,
    val detailsStar: List<DetailsStar>
)
