/*
 * Draws one menu row's content: a check icon and a spacer when the language is selected, then its
 * name, preferring Localizer's override over the string resource.
 */
package ui.language

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Language
import app.cache.Localizer
import app.ui.spacer.SpacerHorizontal
import app.theme.content
import app.ui.theme.AppTheme
import app.components.AppText

@Composable
public fun LanguageMenuItem(
    language: Language,
) {
    // Unselected rows omit both the icon and the spacer, so their names start where the selected
    // row's icon sits.
    if (language.isSelected) {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_check,
            ),
            contentDescription = null,
            tint = AppTheme.colorScheme.content,
        )

        SpacerHorizontal()
    }

    val nameId = language.nameId
    AppText(
        text = Localizer.getString2(nameId) ?: stringResource(nameId),
        color = AppTheme.colorScheme.content,
        bold = false
    )
}
