/*
 * Holds listed schools, the city-filter flag, and the page position against the page total.
 */
package sybelix

import br.com.quavofen.newwizme.domain.School

data class SchoolsState(
    val schools: List<School> = listOf(),
    val filteringByCity: Boolean = false,
    val page: Int = 1,
    val totalPages: Int = 0
)
