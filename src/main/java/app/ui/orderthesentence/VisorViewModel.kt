package app.ui.orderthesentence

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VisorViewModel : ViewModel() {
    /**
     * As a StateFlow, it drops an action equal to the current one instead of re-emitting it.
     */
    private val _events = MutableStateFlow<VisorAction>(VisorAction.Reset)
    val events: StateFlow<VisorAction> = _events.asStateFlow()
}
