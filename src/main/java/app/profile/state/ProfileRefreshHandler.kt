package app.profile.state

import app.bridge.CoroutineHelpers.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class ProfileRefreshHandler(private val model: ProfileViewModel) : () -> Unit {

    /**
     * No state changes here; this only starts SendVerificationEmailContinuation through
     * launchDefault.
     */
    override fun invoke() {
        launchDefault(model) { app.profile.state.SendVerificationEmailContinuation() }
    }

}
