/*
 * Holds the screen's state: a read-only ui state flow that starts at Initial, and the mutable list
 * of selected ids shared by the toggle and launch actions.
 */
package selfassessment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SelfAssessmentViewModel : ViewModel() {

    private val mutableUiState: MutableStateFlow<ViewState> =
        MutableStateFlow(ViewState.Initial)
    val uiState: StateFlow<ViewState> = mutableUiState.asStateFlow()

    val exerciseIds = mutableListOf<String>()

    sealed class ViewState {
        object Initial : ViewState()
    }

}
