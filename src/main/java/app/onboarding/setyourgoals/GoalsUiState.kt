package app.onboarding.setyourgoals

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.StudyDaySelection

/**
 * Screen state of the goals step and of the goals screen in the account area. Every field has a
 * default, so an empty state needs no arguments.
 */
data class GoalsUiState(
    val studyDays: List<StudyDaySelection> = emptyList(),
    val continueButton: ContinueButtonState = ContinueButtonState(),
    val minutesSelection: MinutesSelectionState = MinutesSelectionState(),
    val isLoading: Boolean = false,
    val message: Message = Message(),
)
