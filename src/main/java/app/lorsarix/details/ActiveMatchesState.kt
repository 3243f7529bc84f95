/*
 * Immutable page of active matches, with the current page and the page count.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.domain.ActiveMatchData

data class ActiveMatchesState(
    val matches: List<ActiveMatchData> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 0
)
