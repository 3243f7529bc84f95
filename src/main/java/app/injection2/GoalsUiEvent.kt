package app.injection2

/**
 * One-off events that onboarding view models emit to their screens.
 */
sealed interface GoalsUiEvent {

    /**
     * The step's continue action finished, so the screen navigates to the next step.
     */
    data object ContinueClicked : GoalsUiEvent
}
