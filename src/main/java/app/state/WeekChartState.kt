/*
 * Holds the UI state of the weekly chart; it starts loading at week zero, with the before control
 * enabled, the after control disabled and an empty progress.
 */
package app.state

import br.com.quavofen.newwizme.domain.WeekProgress
import br.com.quavofen.newwizme.domain.WeekValue

data class WeekChartState(
    val isDyslexiaFont: Boolean = false,
    val weekNumber: Int = 0,
    val isBeforeEnabled: Boolean = true,
    val isAfterEnabled: Boolean = false,
    val weekProgress: WeekProgress = WeekProgress(
        language = "",
        goal = WeekValue(0),
        values = emptyList()
    ),
    val isErrorState: Boolean = false,
    val isLoadingState: Boolean = true,
)
