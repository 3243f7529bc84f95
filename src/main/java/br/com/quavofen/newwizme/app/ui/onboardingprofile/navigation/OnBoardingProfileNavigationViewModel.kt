/*
 * Decides where profile onboarding resumes. At construction it matches the stored status against
 * each OnBoardingStep's step value. It publishes the matching step's name, or
 * OnBoardingChooseAvatarScreen when nothing matches.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.navigation

import androidx.lifecycle.ViewModel
import br.com.quavofen.newwizme.app.data.database.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import onboarding.OnBoardingStep

class OnBoardingProfileNavigationViewModel(
    private val sessionManager: SessionManager,
) : ViewModel() {

    /**
     * Holds an enum name. The empty start value is replaced before construction finishes.
     */
    val currentStep = MutableStateFlow("")

    init {
        val onBoardingProfileStatus = sessionManager.fetchOnBoardingProfileStatus()

        val newValue: OnBoardingStep? =
            OnBoardingStep.values().firstOrNull { it.step ==  onBoardingProfileStatus}

        currentStep.value = newValue?.name ?: OnBoardingStep.OnBoardingChooseAvatarScreen.name
    }
}
