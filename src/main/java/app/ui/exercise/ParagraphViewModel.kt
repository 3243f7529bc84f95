/*
 * Holds the exercise's AnswerState, starting at Incomplete; handlers write mutableState while
 * observers read the read-only state view.
 */
package app.ui.exercise

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ParagraphViewModel : ViewModel() {
    val mutableState = MutableStateFlow<AnswerState>(AnswerState.Incomplete)

    val state: StateFlow<AnswerState> = mutableState.asStateFlow()
}
