/*
 * Holds visor actions in a public mutable flow that starts at Reset and exposes it as a read-only
 * StateFlow.
 */
package app.ui.orderthesentence

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VisorViewModel : ViewModel() {
    val events = MutableStateFlow<VisorAction>(VisorAction.Reset)
    val state: StateFlow<VisorAction> = events.asStateFlow()
}
