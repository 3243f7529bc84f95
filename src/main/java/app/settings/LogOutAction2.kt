package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import com.fullstory.FS
import com.onesignal.o3_2
import f1.AppContainer
import kotlinx.coroutines.launch
import org.json.JSONObject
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

        o3_2.h(true)
        // Remove the profile tag from OneSignal
        if (!o3_2.Z("deleteTag()")) {
            val oneSignalTagKeys = listOf(
                "profile_id"
            )
            if (!o3_2.Z("deleteTags()")) {
                // A failure while building the tag map is logged and swallowed, so logout
                // continues.
                try {
                    val tags = JSONObject()
                    for (key in oneSignalTagKeys) {
                        tags.put(key, "")
                    }
                    o3_2.V(tags, null)
                } catch (e: Throwable) {
                    o3_2.a(o3_2.t_2.ERROR, "Failed to generate JSON for deleteTags.", e)
                }
            }
        }

        // Clear FullStory explicit user info
        FS.anonymize()
        // Skipped when no scoped service exists; the reset task is launched, not awaited.
        AppContainer.scopedService?.let { service ->
            service.scope().launch(service.context(), block = ServiceResetTask(service))
        }

        viewModel.languageChannel.c(SettingsEvent.LogOut)
    }
}
