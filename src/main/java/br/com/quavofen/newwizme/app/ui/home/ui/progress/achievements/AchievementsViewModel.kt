/*
 * Exposes achievements state as a MutableStateFlow seeded with a default AchievementsState, plus a
 * Compose loading flag, and keeps five injected collaborators as public properties. The class has
 * no methods of its own, so whatever fills the state must reach it through these public members.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.achievements.share.AchievementsState
import app.offline.RepositoryHolderW
import app.offline.AchievementsUseCase
import app.offline.ProfileHolderY
import app.offline.GetProfileUseCase
import app.offline.GetUseCase3
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class AchievementsViewModel(
    val achievementsRepository: ProfileHolderY,
    val achievementsSource: GetUseCase3,
    val achievementsStore: AchievementsUseCase,
    val achievementsCache: RepositoryHolderW,
    val achievementsMapper: GetProfileUseCase,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts false and is a public var; nothing in this class changes it.
     */
    var hasLoaded = false

    private val _achievementsState = MutableStateFlow(AchievementsState())
    /**
     * Typed as MutableStateFlow, so outside code can replace the whole state.
     */
    val achievementsState: MutableStateFlow<AchievementsState>
        get() = _achievementsState

    /**
     * Starts true. It is exposed as MutableState, so callers can write it.
     */
    private val _isLoading = mutableStateOf(true)
    /**
     * Compose state rather than a flow, so composables that read it recompose when it is written.
     */
    val isLoading: MutableState<Boolean>
        get() = _isLoading
}
