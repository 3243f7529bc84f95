/*
 * Joins six latest sub-states into one screen state and decides whether the continue button is
 * enabled.
 */
package app.onboarding.avatar

import app.profile.state.ContinueButtonState
import kotlinx.coroutines.flow.FlowCollector

/* Builds the screen state from the latest avatar, email, name, last name, terms and button states and emits it. */
object ChooseAvatarStateCombiner {
    /**
     * values must hold the avatars, email, name, last name, terms and button states in that order,
     * or the casts throw.
     */
    suspend fun combine(collector: FlowCollector<ChooseAvatarState>, values: Array<Any?>) {
        val av = values[0] as AvatarsState
        val es = values[1] as EmailState
        val ns = values[2] as NameState
        val ls = values[3] as LastNameState
        val tc = values[4] as TermsAndConditionsState
        val currentButton = values[5] as ContinueButtonState
        // All five checks must pass. For example, if everything is true except an invalid last
        // name, the button stays disabled.
        val isEnabled =
            tc.checked && es.isCorrect && av.selected != null && ns.isValid && ls.isValid
        // Loading is cleared on each emission.
        val button = currentButton.copy(isEnabled, loading = false)

        collector.emit(
            ChooseAvatarState(
                avatars = av,
                emailState = es,
                nameState = ns,
                lastNameState = ls,
                termsAndConditionsState = tc,
                continueButtonState = button
            )
        )
    }
}
