/*
 * Exposes the exercise cover and a loading flag as read-only flows over internal mutable ones,
 * starting at an empty UiState and false. The class never writes them itself; their internal
 * visibility lets other code in the module set them.
 */
package br.com.quavofen.newwizme.app.ui.exercise.viewmodels

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.ExerciseCover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.offline.ExerciseCoverUseCase

class ExerciseCoverViewModel(
    internal val repository: ExerciseCoverUseCase,
    val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {


    data class UiState(val exerciseCover: ExerciseCover? = null)

    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
}
