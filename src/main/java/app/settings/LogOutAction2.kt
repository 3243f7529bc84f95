package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import com.fullstory.FS
import com.onesignal.OneSignal
import f1.AppContainer
import kotlinx.coroutines.launch
import sk.ServiceResetTask

class LogOutAction2(
    private val viewModel: SettingsViewModel
) {
    /**
     * Each clearing step runs in order; the LogOut event is sent only after all of them.
     */
    suspend operator fun invoke() {
        // Clear locally stored data
        viewModel.schoolRepository.localSource.storage.clearLocalData()
        viewModel.preferencesRepository.source.clearLessons()

        // Clear user preferences
        viewModel.userPreferences.cleanUserPrefs()

        OneSignal.disablePush(true)
        // Remove the profile tag from OneSignal
        OneSignal.deleteTag("profile_id")

        // Clear FullStory explicit user info
        FS.anonymize()
        // Skipped when no scoped service exists; the reset task is launched, not awaited.
        AppContainer.scopedService?.let { service ->
            service.scope().launch(service.context(), block = ServiceResetTask(service))
        }

        viewModel.languageChannel.c(SettingsEvent.LogOut)
    }
}
