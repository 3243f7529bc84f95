/*
 * One page of active match data; defaults give an empty first page.
 */
package br.com.quavofen.newwizme.domain

data class ActiveMatchesPagination(
    val matches: List<ActiveMatchData> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 0
)
