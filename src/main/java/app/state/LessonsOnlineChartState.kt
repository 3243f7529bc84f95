package app.state

import br.com.quavofen.newwizme.domain.OnlineLessons

/**
 * Starts in loading state with an all-zero OnlineLessons placeholder until real values replace it.
 */
data class LessonsOnlineChartState(
    val isDyslexiaFont: Boolean = false,
    val onlineLessons: OnlineLessons = OnlineLessons(
        minutesPracticing = 0f,
        monthlyGoalMarker = 0f,
        lastMonthReference = 0f,
        dayOfMonth = 0,
        month = 0,
        year = 0,
        hour = 0
    ),
    val isErrorState: Boolean = false,
    val userHasNoBooks: Boolean = false,
    val isLoadingState: Boolean = true,
    val showNoInternetState: Boolean = false,
)
