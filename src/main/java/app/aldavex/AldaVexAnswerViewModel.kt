/*
 * Compares a typed visor value with the expected answer and publishes the verdict through a
 * StateFlow that starts at Initial.
 */
package app.aldavex

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AldaVexAnswerViewModel : ViewModel() {

    val mutableState =
        MutableStateFlow<AldaVexAction>(AldaVexAction.Initial)
    val state: StateFlow<AldaVexAction> = mutableState.asStateFlow()

    fun checkAnswer(visorValue: String, correctAnswer: String) {
        // The comparison is exact and case-sensitive, so "12" against "12 " yields
        // FinishIncorrectOrder; this method only emits finish variants.
        mutableState.value = if (visorValue == correctAnswer) {
            AldaVexAction.FinishCorrectOrder(visorValue = visorValue)
        } else {
            AldaVexAction.FinishIncorrectOrder(visorValue = visorValue)
        }
    }
}
