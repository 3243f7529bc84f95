/*
 * Builds the school search form: a state selector, a city selector, search and clear buttons, and
 * a use-my-location switch with an optional settings link. Every value shown is read from the
 * SybeLixState passed in, and every user action goes out through a callback. Nothing is changed
 * locally, so the caller must supply a new state for any click, selection or toggle to show.
 * locationDenied is a separate flag that controls both the switch and the settings link.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.compose.text.TextLabel
import app.ui.theme.AppTheme as LayoutUtils
import app.ui.components.OutlinedButton
import app.ui.components.ClickableLabel
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.City
import br.com.quavofen.newwizme.domain.State
import sybelix.SybeLixState

/**
 * Callers supply the full state plus one callback per control. onUseMyLocation receives the
 * switch's requested checked value, not a toggle signal.
 */
@Composable
fun SchoolsScreen(
    viewSchoolsState: SybeLixState,
    onExpandState: () -> Unit,
    onStateSelected: (State) -> Unit,
    onCityExpand: () -> Unit,
    onCitySelected: (City) -> Unit,
    onSearchClick: () -> Unit,
    onCleanSearchClick: () -> Unit,
    onUseMyLocation: (Boolean) -> Unit,
    locationDenied: Boolean,
    onOpenSettingsClick: () -> Unit,
) {
    // Padding comes before clip, so the rounded clip applies to the inset area. The column's
    // background inside is therefore cut to rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_s))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius))),
    ) {
        // Background is applied before padding, so the colour fills the whole clipped area and the
        // padding only insets the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LayoutUtils.colorScheme.primaryContainer)
                .padding(dimensionResource(id = R.dimen.spacing_m)),
        ) {
            // Each text prefers the localizer's string and falls back to the bundled resource
            SelectableText(
                text = Localizer.getString(R.string.find_schools_title)
                    ?: stringResource(id = R.string.find_schools_title),
                color = LayoutUtils.colorScheme.onPrimaryContainer,
            )

            SpacerExtraLarge()

            PulsingText(
                text = Localizer.getString(R.string.find_schools_description)
                    ?: stringResource(id = R.string.find_schools_description),
                color = LayoutUtils.colorScheme.onPrimaryContainer,
            )

            SpacerLarge()

            FadingTextLabel(
                text = Localizer.getString(R.string.find_schools_state_search_instruction)
                    ?: stringResource(id = R.string.find_schools_state_search_instruction),
                color = LayoutUtils.colorScheme.onPrimaryContainer,
            )

            SpacerLarge()

            TextLabel(
                text = Localizer.getString(R.string.find_schools_state_label)
                    ?: stringResource(id = R.string.find_schools_state_label),
                color = LayoutUtils.colorScheme.onPrimaryContainer,
            )

            SpacerExtraLarge()

            // Four fields of stateSelectorState drive the selector. Its enabled flag is passed in
            // as the selected argument. Expansion is read from stateSelectorState.expanded rather
            // than held here, and onExpandState only reports the click.
            DrawStateSelector(
                selected = viewSchoolsState.stateSelectorState.enabled,
                state = viewSchoolsState.stateSelectorState.selected,
                onExpandClick = onExpandState,
                text = Localizer.getString(R.string.find_schools_state_placeholder)
                    ?: stringResource(id = R.string.find_schools_state_placeholder),
                onStateSelected = onStateSelected,
                expanded = viewSchoolsState.stateSelectorState.expanded,
                states = viewSchoolsState.stateSelectorState.states,
            )

            SpacerMedium()

            TextLabel(
                text = Localizer.getString(R.string.find_schools_city_label)
                    ?: stringResource(id = R.string.find_schools_city_label),
                color = LayoutUtils.colorScheme.onPrimaryContainer,
            )

            SpacerExtraLarge()

            // The city selector follows the same pattern with citySelectorState. Its placeholder
            // uses the same city label string shown in the label above it.
            CityDropdown.show(
                enabled = viewSchoolsState.citySelectorState.enabled,
                selectedCity = viewSchoolsState.citySelectorState.selected,
                onExpandClick = onCityExpand,
                placeholder = Localizer.getString(R.string.find_schools_city_label)
                    ?: stringResource(id = R.string.find_schools_city_label),
                onCitySelected = onCitySelected,
                expanded = viewSchoolsState.citySelectorState.expanded,
                cities = viewSchoolsState.citySelectorState.cities,
            )

            SpacerMedium()

            // Both the enabled flag and the loading flag come from searchButtonState, so the
            // caller decides when a search can start and when one is in progress.
            PrimaryButton(
                text = Localizer.getString(R.string.find_schools_search_label)
                    ?: stringResource(id = R.string.find_schools_search_label),
                enabled = viewSchoolsState.searchButtonState.enabled,
                loading = viewSchoolsState.searchButtonState.loading,
                onClick = { onSearchClick() },
            )

            SpacerMedium()

            // This button shares searchButtonState with the search button but reads cleanEnabled,
            // so the two buttons are enabled independently.
            OutlinedButton(
                modifier = Modifier,
                text = Localizer.getString(R.string.find_schools_clean_search_label)
                    ?: stringResource(id = R.string.find_schools_clean_search_label),
                enabled = viewSchoolsState.searchButtonState.cleanEnabled,
                onClick = { onCleanSearchClick() },
            )

            SpacerSmall()

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked value always mirrors useMyLocation, so a tap only requests a change
                // through onUseMyLocation. When location is denied, the switch is disabled and
                // cannot be toggled.
                Switch(
                    checked = viewSchoolsState.useMyLocation,
                    onCheckedChange = { onUseMyLocation(it) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = LayoutUtils.colorScheme.primary,
                        uncheckedTrackColor = LayoutUtils.colorScheme.secondary,
                        uncheckedThumbColor = LayoutUtils.colorScheme.secondary,
                    ),
                    enabled = !locationDenied,
                )

                PulsingText(
                    text = Localizer.getString(R.string.find_schools_my_location_label)
                        ?: stringResource(id = R.string.find_schools_my_location_label),
                    color = LayoutUtils.colorScheme.onPrimaryContainer,
                )
            }

            // The settings link appears only in the denied case, the same case that disables the
            // switch. This gives the user a way to reach onOpenSettingsClick instead of a control
            // that does nothing.
            if (locationDenied) {
                ClickableLabel(
                    text = Localizer.getString(R.string.find_schools_my_location_warm_up)
                        ?: stringResource(id = R.string.find_schools_my_location_warm_up),
                    onClick = { onOpenSettingsClick() },
                )
            }
        }
    }
}
