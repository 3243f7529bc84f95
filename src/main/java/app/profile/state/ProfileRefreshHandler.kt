/*
 * Starts sendVerificationEmail on the view model in a coroutine and returns without waiting for
 * it.
 */
package app.profile.state

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class ProfileRefreshHandler(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        model.launch { model.sendVerificationEmail() }
    }

}
