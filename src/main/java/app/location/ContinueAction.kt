/*
 * Callback that launches the model's onContinueClick in a coroutine on the model and returns
 * without waiting.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import kotlinx.coroutines.launch

class ContinueAction(private val model: PersonalInformationViewModel) : () -> Unit {
    override fun invoke() {
        model.launch {
            model.onContinueClick()
        }
    }
}
