/*
 * Writes the given profile through the view model's settings repository.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import br.com.quavofen.newwizme.domain.Profile

suspend fun LoginViewModel.saveProfileData(profile: Profile) {
  settingsRepository.updateProfile(profile)
}
