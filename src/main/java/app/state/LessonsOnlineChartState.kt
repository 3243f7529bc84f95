/*
 * Holds the UI state of the online lessons chart; the defaults describe a loading screen with
 * every percentage and lesson count zeroed, no error and no offline notice.
 */
package app.state

import br.com.quavofen.newwizme.domain.OnlineLessons

data class LessonsOnlineChartState(
    val isDyslexiaFont: Boolean = false,
    val onlineLessons: OnlineLessons = OnlineLessons(
        complete = 0f,
        progress = 0f,
        start = 0f,
        completedLessons = 0,
        progressLessons = 0,
        startLessons = 0,
        totalLessons = 0
    ),
    val isErrorState: Boolean = false,
    val userHasNoBooks: Boolean = false,
    val isLoadingState: Boolean = true,
    val showNoInternetState: Boolean = false,
)
