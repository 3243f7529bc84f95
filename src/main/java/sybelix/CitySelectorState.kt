package sybelix

import br.com.quavofen.newwizme.domain.City

/**
 * Holds the state for the city selection component.
 *
 * @param cities A list of available cities for selection.
 * @param selected The currently selected city.
 * @param enabled A flag to enable or disable city selection.
 * @param expanded Whether the city list is expanded.
 */
data class CitySelectorState(
    val cities: List<City> = emptyList(),
    val selected: City? = null,
    val enabled: Boolean = false,
    val expanded: Boolean = false
)
