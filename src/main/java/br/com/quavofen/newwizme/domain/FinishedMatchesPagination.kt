/*
 * One page of finished matches; the defaults give an empty page 1 with zero total pages.
 */
package br.com.quavofen.newwizme.domain

data class FinishedMatchesPagination(
    val matches: List<FinishedMatchData> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 0
)
