/*
 * Holds the state options, the chosen one (null until chosen), and enabled and expanded flags.
 */
package sybelix

import br.com.quavofen.newwizme.domain.State

data class StateSelectorState(
    val states: List<State> = listOf(),
    val selected: State? = null,
    val enabled: Boolean = false,
    val expanded: Boolean = false
)
