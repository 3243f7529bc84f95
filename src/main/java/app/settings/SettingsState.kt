/*
 * Immutable snapshot of the settings screen with a default for every field; updates build a
 * changed copy instead of mutating it.
 */
package app.settings

import br.com.quavofen.newwizme.domain.Language
import br.com.quavofen.newwizme.domain.Message

internal data class SettingsState(
    val coursesState: CoursesState = CoursesState(),
    val loading: Boolean = false,
    val message: Message? = null,
    val languages: List<Language> = listOf(),
    val userVersionState: UserVersionState = UserVersionState(),
    val showFindSchoolOption: Boolean = false,
    val showLogOutDialog: LogOutDialogState? = null,
)
