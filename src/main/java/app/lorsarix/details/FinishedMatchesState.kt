/*
 * Holds one page of finished matches with its page and total page count.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.domain.FinishedMatchData

data class FinishedMatchesState(
    val matches: List<FinishedMatchData> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 0,
)
