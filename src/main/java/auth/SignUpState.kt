package auth

import br.com.quavofen.newwizme.domain.Message

/**
 * State of SignUp business logic
 */
data class SignUpState(
    val emailState: EmailState = EmailState(),
    val passwordState: PasswordState = PasswordState(),
    val confirmPasswordState: ConfirmPasswordState = ConfirmPasswordState(),
    val agreedTermsAndConditions: Boolean = false,
    val buttonState: SignUpButtonState = SignUpButtonState(),
    val message: Message? = null,
    val businessMessage: String? = null,
    val result: SocialLoginState? = null
)
