/*
 * Holds the exercise screen state, starting at Idle. The mutable flow is public, so other code can
 * set it directly.
 */
package maze

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ExerciseViewModel : ViewModel() {
    val mutableUiState = MutableStateFlow<ExerciseUiState>(ExerciseUiState.Idle)
    val uiState = mutableUiState.asStateFlow()
}
