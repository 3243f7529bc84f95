package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import com.fullstory.FS
import com.onesignal.OneSignal
import br.com.quavofen.newwizme.app.container.AppContainer

class LogOutAction2(
    private val viewModel: SettingsViewModel
) {
    /**
     * Each clearing step runs in order; the LogOut event is sent only after all of them.
     */
    suspend operator fun invoke() {
        // Clear locally stored data
        viewModel.schoolRepository.preferences.database.clearAll()
        viewModel.preferencesRepository.repository.clearDownloads()

        // Clear user preferences
        viewModel.userPreferences.cleanUserPrefs()

        OneSignal.disablePush(true)
        // Remove the profile tag from OneSignal
        OneSignal.deleteTag("profile_id")

        // Clear FullStory explicit user info
        FS.anonymize()
        // Skipped when no analytics client exists; its reset is launched in its own scope, not
        // awaited.
        AppContainer.analytics?.let { service ->
            service.reset()
        }

        viewModel.languageChannel.send(SettingsEvent.LogOut)
    }
}
