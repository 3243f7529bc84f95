/*
 * Callback that navigates to the choose-avatar onboarding step, using the step's name as the
 * route.
 */
package app.location

import onboarding.OnBoardingStep
import androidx.navigation.NavController

class ChooseAvatarNavigation(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.navigate(OnBoardingStep.OnBoardingChooseAvatarScreen.name)
    }
}
