/*
 * Passes the chosen language to the view model's onLanguageSelected inside a coroutine on the view
 * model, without waiting for it.
 */
package app.profile.state

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Language

class LanguageSelectedHandler(private val model: ProfileViewModel) : (Language) -> Unit {

    override fun invoke(language: Language) {
        model.launch { model.onLanguageSelected(language) }
    }

}
