package logging

import br.com.quavofen.newwizme.domain.Profile
import com.fullstory.instrumentation.InstrumentInjector

/**
 * Called once onboarding is completed, with the profile just saved.
 */
object CopperAlertLogger {
    fun setupLogCopperAlert(profile: Profile) {
        InstrumentInjector.log_d("CopperAlertLogger", "profile ${profile.id} on course ${profile.currentCourse}")
    }
}
