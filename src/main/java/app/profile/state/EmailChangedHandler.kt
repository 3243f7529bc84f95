package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import validation.EMAIL_PATTERN

class EmailChangedHandler(private val model: ProfileViewModel) : (String, Boolean) -> Unit {
    /**
     * Focus is ignored; an empty email is invalid without running the pattern.
     */
    override fun invoke(email: String, focus: Boolean) {
        val valid = email.isNotEmpty() && EMAIL_PATTERN.matcher(email).matches()
        model.emailState.value = model.emailState.value.copy(value = email, valid = valid)
    }
}
