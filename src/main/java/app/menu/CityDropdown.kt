/*
 * Renders a stateless city picker: a tappable row showing the chosen city's name or a placeholder,
 * with the given cities listed in a drop-down below it. The caller owns both the expanded flag and
 * the selection. Taps are only reported through onExpandClick and onCitySelected, so what is shown
 * changes only when the caller recomposes with new arguments. The column's measured size is kept
 * in local state and used as the menu's width, so the list lines up with the field.
 */
package app.menu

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
import br.com.quavofen.newwizme.domain.City
import app.compose.text.TextLabel
import app.cache.Localizer.getString2 as findString
import app.theme.disabledBackground
import app.theme.shadow
import app.theme.text
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme

object CityDropdown {
    /**
     * With the defaults the field is disabled, collapsed and shows only the placeholder; the
     * placeholder comes from the Localizer lookup and falls back to the Android string resource
     * only when that lookup returns null.
     */
    @JvmStatic
    @Composable
    fun show(
        enabled: Boolean = false,
        selectedCity: City? = null,
        onExpandClick: () -> Unit,
        placeholder: String = findString(2132018052) ?: stringResource(2132018052),
        onCitySelected: (City) -> Unit,
        expanded: Boolean = false,
        cities: List<City>
    ) {
        // Measured size of the field, used to give the menu the same width
        var size by remember { mutableStateOf(Size.Zero) }
        // onGloballyPositioned runs after layout, so the first frame still holds Size.Zero and the
        // menu is 0 dp wide until the stored size triggers a recomposition; the background
        // switches to the disabled colour whenever enabled is false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { layoutCoordinates ->
                    size = layoutCoordinates.size.toSize()
                }
                .shadow(
                    elevation = dimensionResource(2131165294),
                    shape = AppShapes.card,
                    spotColor = AppTheme.colorScheme.shadow
                )
                .background(if (enabled) AppTheme.colorScheme.background else AppTheme.colorScheme.disabledBackground)
        ) {
            // clickable comes before padding, so the padded area is part of the tap target; with
            // enabled false, taps do nothing.
            Row(
                modifier = Modifier
                    .clickable(enabled = enabled, onClick = onExpandClick)
                    .fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(2131166049),
                        horizontal = dimensionResource(2131165795)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val text = selectedCity?.name ?: placeholder
                TextLabel(text = text, color = AppTheme.colorScheme.text)
                // The trailing icon swaps between two drawables depending on expanded, so it
                // follows the state the caller passes in.
                Icon(
                    painter = painterResource(if (expanded) 2131231478 else 2131231475),
                    contentDescription = "",
                    tint = AppTheme.colorScheme.text
                )
            }
            // The pixel width is converted with the current density, e.g. 1080 px at density 2.75
            // gives about 392.7 dp; the height is capped by a dimension resource.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = {},
                modifier = Modifier
                    .width(with(LocalDensity.current) { size.width.toDp() })
                    .heightIn(0.dp, dimensionResource(2131165368))
                    .background(AppTheme.colorScheme.background),
                properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                // Each city gets one item, in list order, and an empty list opens an empty menu;
                // choosing an item does not collapse the menu, so the caller must clear expanded.
                cities.forEach { city ->
                    DropdownMenuItem(onClick = { onCitySelected(city) }) {
                        TextLabel(text = city.name, color = AppTheme.colorScheme.text)
                    }
                }
            }
        }
    }
}
