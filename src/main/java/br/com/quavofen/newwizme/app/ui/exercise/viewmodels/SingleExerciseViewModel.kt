/*
 * Loads one section's audio exercise and publishes the outcome as a sealed UiState that starts at
 * Idle. loadExercise runs in the view model's scope and turns a found record into ShowExercise
 * with the given title and type. A missing record or any exception becomes Error. It also sets
 * finished from whether every audio is complete.
 */
package br.com.quavofen.newwizme.app.ui.exercise.viewmodels

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.PririVik
import br.com.quavofen.newwizme.domain.LearningResourceType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offline.PririVikHolder

class SingleExerciseViewModel(
    private val exerciseUseCase: PririVikHolder,
    private val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {


    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    var finished: Boolean = false

    /**
     * Loads the section's audios; the player starts playing at once when every audio was heard.
     */
    fun loadExercise(learningResourceId: String, title: String, type: LearningResourceType) = launch {
        // A null from the repository and a thrown exception both end in Error, so the screen
        // cannot tell them apart.
        _uiState.value = try {
            exerciseUseCase.pririVikRepository.getPririVik(learningResourceId, false)?.let { pririVik ->
                finished = pririVik.audios.all { it.isComplete }
                UiState.ShowExercise(title, pririVik, type)
            } ?: UiState.Error
        } catch (e: Exception) {
            UiState.Error
        }
    }


    sealed class UiState {

        object Idle : UiState()
        object Finished : UiState()
        object Error : UiState()
        data class ShowExercise(
            val title: String,
            val pririVik: PririVik,
            val type: LearningResourceType
        ) : UiState()
    }

}
