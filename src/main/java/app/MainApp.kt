package app

import br.com.quavofen.newwizme.domain.Profile

/**
 * App-wide holder of the signed-in user's profile. LoginViewModel sets it once the profile is
 * loaded after sign-in.
 */
object MainApp {
    var profile: Profile? = null
        private set

    fun updateProfile(profile: Profile) {
        this.profile = profile
    }
}
