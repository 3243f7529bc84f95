/*
 * Holds login UI state as a StateFlow starting at Loading and queues one-off LoginEvent values in
 * an unbounded channel; creation launches startIntentChannel in the view model's scope.
 * handleProfile stores a profile in the session manager, saves it again in a coroutine, pushes it
 * to MainApp, sets state to Idle when onboarding is "completed" or OnBoardingProfile otherwise,
 * then tags the profile id in OneSignal.
 */
package br.com.quavofen.newwizme.app.ui.login

import app.MainApp
import app.login.screen.LoginEvent
import app.login.screen.LoginState
import app.login.screen.saveProfileData
import app.login.screen.startIntentChannel
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Profile
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offline.GetFeatureUseCase2
import app.offline.GetProfileUseCase3
import app.offline.ScopedContentSource
import app.offline.UpdateProfileUseCase

class LoginViewModel(
    internal val authRepository: GetFeatureUseCase2,
    internal val sessionManager: SessionManager,
    internal val profileRepository: GetProfileUseCase3,
    internal val settingsRepository: UpdateProfileUseCase,
    internal val preferencesStore: ScopedContentSource,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(
    uiDispatcher,
) {

    internal val loginState = MutableStateFlow<LoginState>(LoginState.Loading)

    // Publicly accessible StateFlow
    val loginStateFlow: StateFlow<LoginState> = loginState.asStateFlow()

    // One-time events
    internal val loginEvents = Channel<LoginEvent>(Channel.UNLIMITED)

    init {
        launch {
            startIntentChannel()
        }
    }

    // Function to handle profile save and update state
    fun handleProfile(userDataSource: Profile) {
        sessionManager.saveProfileData(userDataSource)
        // Not awaited, so this save may finish after the state update and OneSignal calls below.
        launch {
            saveProfileData(userDataSource)
        }
        MainApp.updateProfile(userDataSource)

        // Fetch onboarding status
        val onboardingStatus = sessionManager.fetchOnBoardingProfileStatus() ?: ""

        // Update login state based on onboarding status
        if (onboardingStatus == "completed") {
            loginState.value = LoginState.Idle
        } else {
            // A null status becomes "", so a missing status yields OnBoardingProfile("").
            loginState.value = LoginState.OnBoardingProfile(onboardingStatus)
        }

        // Passing false re-enables push for this device before it is tagged with the profile id.
        OneSignal.disablePush(false)
        OneSignal.sendTag("profile_id", userDataSource.id)
    }
}
