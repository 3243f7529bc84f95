/*
 * Checks each typed email and stores the text with the result in the address state; the Boolean
 * argument is not used.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import androidx.core.util.PatternsCompat

class EmailChangedHandler(private val model: ProfileViewModel) : (String, Boolean) -> Unit {
    override fun invoke(email: String, focus: Boolean) {
        // Empty text is invalid; otherwise the Android email pattern must match the whole string,
        // so "name@" fails.
        val valid = email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        model.addressState.value = model.addressState.value.copy(email = email, isValid = valid)
    }
}
