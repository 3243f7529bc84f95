/*
 * Bundles every part of the avatar screen state into one value that the UI reads.
 */
package app.onboarding.avatar

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.domain.Message

/**
 * Defaults give an empty form with no avatar selected, and message defaults to Message(0L, null).
 */
data class ChooseAvatarState(
    val avatars: AvatarsState = AvatarsState(),
    val nameState: NameState = NameState(),
    val lastNameState: LastNameState = LastNameState(),
    val emailState: EmailState = EmailState(),
    val termsAndConditionsState: TermsAndConditionsState = TermsAndConditionsState(),
    val continueButtonState: ContinueButtonState = ContinueButtonState(),
    val message: Message = Message(0L, null)
)
