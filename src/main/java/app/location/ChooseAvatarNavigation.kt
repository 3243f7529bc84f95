package app.location

import onboarding.OnBoardingStep
import d4.k_2

private class ChooseAvatarNavigation(private val navigator: k_2) : () -> Unit {
    override fun invoke() {
        // The route is the enum constant's name, so renaming it changes the route.
        navigator.p(OnBoardingStep.OnBoardingChooseAvatarScreen.name)
    }
}
