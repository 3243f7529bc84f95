/*
 * Renders a language picker: a shadowed header row shows the current language's name and a
 * chevron, and a dropdown menu below it lists every language. The component keeps no open/closed
 * state of its own; clicking the header calls onExpandClick, and the caller passes expanded back
 * in. Selecting an item calls onLanguageSelected through a LanguageClickAction built for that
 * item. The only local state is the column's measured size, which sets the menu's width.
 */
package ui.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Language
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.components.AppText
import app.theme.content
import app.theme.disabledBackground

@Composable
public fun LanguageDropdown(
    enabled: Boolean,
    language: Language? = null,
    languages: List<Language> = emptyList(),
    onExpandClick: () -> Unit,
    onLanguageSelected: (Language) -> Unit,
    expanded: Boolean = false
) {
    // Starts at Size.Zero, so the menu has zero width until the first layout pass reports the
    // column's size in pixels.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    // Because onGloballyPositioned comes after the padding, it measures the width inside the
    // horizontal padding, and the menu later copies that width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = 2131165795))
            .onGloballyPositioned { coordinates ->
                textFieldSize = coordinates.size.toSize()
            }
            .shadow(
                elevation = dimensionResource(id = 2131165294),
                shape = AppShapes.rounded,
                spotColor = AppTheme.colorScheme.content
            )
            .background(if (enabled) AppTheme.colorScheme.background else AppTheme.colorScheme.disabledBackground)
    ) {
        // Clicks are ignored when disabled; when enabled, they only call onExpandClick and leave
        // expanded to the caller.
        Row(
            modifier = Modifier
                .clickable(enabled = enabled, onClick = onExpandClick)
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(id = 2131166049),
                    horizontal = dimensionResource(id = 2131165795)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null language the row shows no text or chevron, but it keeps its padding and
            // stays clickable.
            language?.let {
                val nameId = it.nameId
                // A localized override wins over the bundled string resource
                AppText(
                    text = Localizer.getString2(nameId) ?: stringResource(nameId),
                    color = AppTheme.colorScheme.content,
                    bold = false
                )
                // The chevron points up while expanded and down otherwise.
                Icon(
                    painter = painterResource(
                        id = when (expanded) {
                            true -> R.drawable.ic_chevron_up
                            else -> R.drawable.ic_chevron_down
                        },
                    ),
                    contentDescription = "",
                    tint = AppTheme.colorScheme.content,
                )
            }
        }

        // Dismiss requests from a back press or an outside click run NoopAction, so the menu
        // closes only when the caller passes expanded = false; its width converts the measured
        // pixel width to dp with the current density.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = NoopAction,
            modifier = Modifier
                .width(with(LocalDensity.current) { textFieldSize.width.toDp() })
                .heightIn(min = 0.dp, max = dimensionResource(id = 2131165368))
                .background(AppTheme.colorScheme.background),
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // Adds one item per language in list order; an empty list opens an empty menu, and
            // items are disabled whenever the dropdown is disabled.
            languages.forEach {
                DropdownMenuItem(
                    onClick = LanguageClickAction(onLanguageSelected, it),
                    enabled = enabled
                ) {
                    // The check mark for the selected language comes from LanguageMenuItem, not
                    // from this loop.
                    LanguageMenuItem(
                        language = it,
                    )
                }
            }
        }
    }
}
