/*
 * Applies a picked language: stores its type id in documentNumber, re-flags the list and collapses
 * the dropdown.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Language

internal fun ProfileViewModel.onLanguageSelected(language: Language) {

    documentNumber = language.languageType.id

    val currentLanguageState = languageState.value
    val updatedLanguages = currentLanguageState.languages.map {
        // Matches by languageType, so every entry of that type is flagged.
        it.copy(isSelected = it.languageType == language.languageType)
    }

    languageState.value = currentLanguageState.copy(
        currentLanguage = language,
        languages = updatedLanguages,
        expanded = false
    )
}
