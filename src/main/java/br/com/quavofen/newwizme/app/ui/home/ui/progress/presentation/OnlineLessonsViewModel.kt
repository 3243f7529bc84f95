/*
 * Loads the online-lessons chart for the current course into one MutableStateFlow of
 * LessonsOnlineChartState. fetchLessonOnlineChart launches a coroutine that shows a loading state
 * once. It then stops early when no course is selected, since hasNoCourseSelected writes its own
 * state, or when the subscription is freemium. Otherwise it fetches by course id and publishes the
 * data. The Compose isLoading flag only marks the first call: it starts true, the first fetch sets
 * it false, and nothing sets it back.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.offline.GetHomeProgressUseCase
import app.products.ProductCodes
import app.state.LessonsOnlineChartState
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OnlineLessonsViewModel(
    private val onlineLessonsRepository: GetHomeProgressUseCase,
    val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _onlineLessonsState = MutableStateFlow(LessonsOnlineChartState())
    val onlineLessonsState: MutableStateFlow<LessonsOnlineChartState>
        get() = _onlineLessonsState

    private val _isLoading = mutableStateOf(true)
    val isLoading: State<Boolean>
        get() = _isLoading

    /**
     * An id equal to the empty string counts as no course; the state is then replaced with
     * userHasNoBooks set and loading off, and the result is true.
     */
    fun hasNoCourseSelected(): Boolean {
        return if (sessionManager.getCurrentCourseId() == "") {
            _onlineLessonsState.value = LessonsOnlineChartState(
                userHasNoBooks = true,
                isLoadingState = false
            )
            true
        } else {
            false
        }
    }

    fun fetchLessonOnlineChart() {
        launch {
            try {
                // Only the first fetch shows the shimmer placeholder
                if (_isLoading.value) {
                    _isLoading.value = false
                    _onlineLessonsState.value = LessonsOnlineChartState(
                        isLoadingState = true
                    )
                }

                val hasNoCourseSelected = hasNoCourseSelected()

                if (hasNoCourseSelected) return@launch

                val userSubscriptionType = sessionManager.getSubscriptionType()
                // Freemium returns without writing state, so the state keeps whatever was last
                // set, which on the first call is the loading placeholder.
                if (ProductCodes.isFreemium(userSubscriptionType)) return@launch

                val currentCourseId = sessionManager.getCurrentCourseId()

                val onlineLessonsData = onlineLessonsRepository(currentCourseId)
                // When the fetched data equals what is already shown, nothing is written, so
                // earlier flags such as isLoadingState stay as they were.
                if (onlineLessonsData != _onlineLessonsState.value.onlineLessons) {
                    val shouldUseDysDyslexicFont = sessionManager.fetchUseDyslexicFont()

                    _onlineLessonsState.value = LessonsOnlineChartState(
                        isDyslexiaFont = shouldUseDysDyslexicFont,
                        onlineLessons = onlineLessonsData,
                        isErrorState = false,
                        isLoadingState = false
                    )
                }
            } catch (exception: Exception) {
                // Any exception from the session reads or the repository replaces the state with
                // an error state, dropping earlier lessons data.
                _onlineLessonsState.value = LessonsOnlineChartState(
                    isErrorState = true,
                    isLoadingState = false
                )
            }
        }
    }
}
