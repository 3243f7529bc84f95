/*
 * Builds the choose-avatar screen state from six partial StateFlows. Helper coroutines started in
 * init fill them with email and profile data. A combiner merges them into avatarUiState, which the
 * UI reads. Events go out through a separate shared flow.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar

import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import app.offline.GetAvatarUseCase
import app.offline.GetProfileUseCase3
import app.offline.ProfileHolder
import app.offline.ProfileUpdater
import app.onboarding.avatar.AvatarsState
import app.onboarding.avatar.ChooseAvatarState
import app.onboarding.avatar.ChooseAvatarStateCombiner
import app.onboarding.avatar.EmailState
import app.onboarding.avatar.fetchEmailCoroutine
import app.onboarding.avatar.fetchProfileCoroutine
import app.onboarding.avatar.LastNameState
import app.onboarding.avatar.NameState
import app.onboarding.avatar.TermsAndConditionsState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch

class OnBoardingChooseAvatarViewModel(
    internal val getAvatarUseCase: GetAvatarUseCase,
    internal val profileHolder: ProfileHolder,
    internal val profileUpdater: ProfileUpdater,
    internal val getProfileUseCase: GetProfileUseCase3,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * The field names and state types do not line up. For example, avatarListState holds a
     * NameState and avatarErrorState holds a ContinueButtonState, so check the type before
     * changing a field.
     */
    internal val avatarState = MutableStateFlow(AvatarsState())
    internal val avatarListState = MutableStateFlow(NameState())
    internal val avatarSaveState = MutableStateFlow(LastNameState())
    internal val avatarSelectionState = MutableStateFlow(EmailState())
    internal val avatarUploadState = MutableStateFlow(TermsAndConditionsState())
    internal val avatarErrorState = MutableStateFlow(ContinueButtonState())

    /**
     * Written only by the collector in init, after the combiner emits.
     */
    val avatarUiState = MutableStateFlow(ChooseAvatarState())

    /**
     * Has no replay. An event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<GoalsUiEvent>()

    init {

        launch {

            // These are launched on the view model scope, not the outer coroutine's scope. They
            // run alongside the collect below, which never returns.
            this@OnBoardingChooseAvatarViewModel.launch {
                fetchEmailCoroutine(this@OnBoardingChooseAvatarViewModel)
            }

            this@OnBoardingChooseAvatarViewModel.launch {
                fetchProfileCoroutine(this@OnBoardingChooseAvatarViewModel)
            }

            // The combiner receives the values positionally in this array order. Reordering the
            // entries changes which state lands at each index.
            val flows = arrayOf<Flow<Any?>>(
                avatarState,
                avatarSelectionState,
                avatarListState,
                avatarSaveState,
                avatarUploadState,
                avatarErrorState
            )

            // Rebuilds the screen state whenever one of the partial states changes
            val combinedFlow = combineTransform(*flows) { values ->
                ChooseAvatarStateCombiner.combine(this, values)
            }

            // Every source is a StateFlow, so the combine starts as soon as collection begins,
            // using the six initial values. The collect then suspends for the life of the scope.
            combinedFlow.collect { value ->
                avatarUiState.value = value
            }
        }
    }

}
