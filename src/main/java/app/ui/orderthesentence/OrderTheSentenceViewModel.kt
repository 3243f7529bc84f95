/*
 * Holds the visor and selector state in a MutableStateFlow that starts from a default
 * `VisorAndSelectorState`. Callers write `stateFlow` directly, and `uiState` is its read-only
 * view.
 */
package app.ui.orderthesentence

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrderTheSentenceViewModel : ViewModel() {

    val stateFlow: MutableStateFlow<VisorAndSelectorState> = MutableStateFlow(
        VisorAndSelectorState()
    )

    val uiState: StateFlow<VisorAndSelectorState> = stateFlow.asStateFlow()

    /**
     * Counts words split on single spaces, and equal counts return true. For example, "a b"
     * against "c d" gives 2 >= 2, which is true.
     */
    fun isLongerThan(value: String, text: String): Boolean =
        value.split(" ").size >= text.split(" ").size
}
