/*
 * Reads the profile's user name and avatar plus the app version, then replaces userVersionState
 * with them and the given language.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

internal class LoadUserAndVersionContinuation(
    private val model: SettingsViewModel,
    private val language: String
) {
    suspend operator fun invoke() {
        val p = model.getUserAndAvatarFromProfile()
        val version = model.walkerRepository.repository.getVersion()

        // A null profile result gives empty strings for both name and avatar rather than failing.
        val userName = p?.first.orEmpty()
        val avatar = p?.second.orEmpty()

        model.mutableState.value = model.mutableState.value.copy(
            userVersionState = UserVersionState(
                avatar = avatar,
                userName = userName,
                versionName = version.name,
                versionCode = version.code,
                languageSelected = language,
            )
        )
    }
}
