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

    fun isLongerThan(selector: String, correctAnswerToValidate: String): Boolean =
        selector.split(" ").size >= correctAnswerToValidate.split(" ").size
}
