/*
 * Immutable language-picker state: current choice, available languages, expanded flag and change
 * flag.
 */
package app.profile.state

import br.com.quavofen.newwizme.domain.Language

data class LanguageState(
    val currentLanguage: Language? = null,
    val languages: List<Language> = emptyList(),
    val expanded: Boolean = false,
    val isChangeLanguage: Boolean = false,
)
