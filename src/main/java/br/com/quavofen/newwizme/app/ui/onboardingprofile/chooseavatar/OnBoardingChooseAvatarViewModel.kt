package br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar

import app.bridge.CoroutineHelpers.launchDefault
import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import app.offline.GetAvatarUseCase
import app.offline.GetProfileUseCase
import app.offline.ProfileHolder
import app.offline.ProfileUpdater
import app.onboarding.avatar.AvatarsState
import app.onboarding.avatar.ChooseAvatarState
import app.onboarding.avatar.ChooseAvatarStateCombiner
import app.onboarding.avatar.EmailState
import app.onboarding.avatar.FetchEmailCoroutine
import app.onboarding.avatar.FetchProfileCoroutine
import app.onboarding.avatar.LastNameState
import app.onboarding.avatar.NameState
import app.onboarding.avatar.TermsAndConditionsState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class OnBoardingChooseAvatarViewModel(
    private val getAvatarUseCase: GetAvatarUseCase,
    private val profileHolder: ProfileHolder,
    private val profileUpdater: ProfileUpdater,
    private val getProfileUseCase: GetProfileUseCase,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val avatarState = MutableStateFlow(AvatarsState())
    private val avatarListState = MutableStateFlow(NameState())
    private val avatarSaveState = MutableStateFlow(LastNameState())
    private val avatarSelectionState = MutableStateFlow(EmailState())
    private val avatarUploadState = MutableStateFlow(TermsAndConditionsState())
    private val avatarErrorState = MutableStateFlow(ContinueButtonState())

    /**
     * Holds the default ChooseAvatarState only until combine first emits. That happens right away
     * because every source StateFlow already has a value.
     */
    val avatarUiState = MutableStateFlow(ChooseAvatarState())

    val events = MutableSharedFlow<GoalsUiEvent>()

    init {

        // The two fetches run as their own coroutines, so the collection below starts at once
        // instead of waiting on them.
        launchDefault(this) {

            launchDefault(this@OnBoardingChooseAvatarViewModel,
                block = FetchEmailCoroutine(this@OnBoardingChooseAvatarViewModel, null)
            )

            launchDefault(this@OnBoardingChooseAvatarViewModel,
                block = FetchProfileCoroutine(this@OnBoardingChooseAvatarViewModel, null)
            )

            // The order of this array sets the order of values passed to
            // ChooseAvatarStateCombiner. Reordering it changes which partial state lands in which
            // slot.
            val flows = arrayOf(
                avatarState,
                avatarSelectionState,
                avatarListState,
                avatarSaveState,
                avatarUploadState,
                avatarErrorState
            )

            // Rebuilds the screen state whenever one of the partial states changes
            val combinedFlow = combine(
                *flows,
                transform = ChooseAvatarStateCombiner(null)
            )

            // These StateFlows never complete, so collect never returns and code placed after it
            // in this block would not run.
            combinedFlow.collect { value ->
                avatarUiState.value = value
            }
        }
    }

}
