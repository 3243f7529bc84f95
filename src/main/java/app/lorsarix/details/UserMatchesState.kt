/*
 * Holds one page of user matches; the defaults mean nothing loaded, page zero of zero.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.domain.UserMatches

data class UserMatchesState(
    val users: List<UserMatches> = emptyList(),
    val page: Int = 0,
    val totalPages: Int = 0,
)
