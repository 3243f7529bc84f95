package language

import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.domain.Language
import ui.language.LanguageDropdown

/**
 * Language choice of the profile form; onFlagClick opens or closes the list, which is shown while
 * showBottomSpacing is set.
 */
@Composable
fun LanguageSelector(
    enableForm: Boolean,
    currentLanguage: Language?,
    languages: List<Language>,
    onLanguageSelected: (Language) -> Unit,
    onFlagClick: () -> Unit,
    showBottomSpacing: Boolean = false,
) {
    LanguageDropdown(
        enabled = enableForm,
        language = currentLanguage,
        languages = languages,
        onExpandClick = onFlagClick,
        onLanguageSelected = onLanguageSelected,
        expanded = showBottomSpacing,
    )
}
