/*
 * Binds one language to a selection callback, so calling it with no arguments reports that
 * language.
 */
package ui.language

import br.com.quavofen.newwizme.domain.Language

internal class LanguageClickAction(
    val onSelected: (Language) -> Unit,
    val language: Language,
) : () -> Unit {

    override fun invoke() {
        onSelected(language)
    }
}
