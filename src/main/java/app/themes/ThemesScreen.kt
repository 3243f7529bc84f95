/*
 * Builds the Compose theme settings screen: themes grouped by category with colour swatches, a
 * dyslexia switch, a save button in the bottom bar and a status message under the content.
 * ThemesScreen ties these together. It reads the view model's UI state for the list and the
 * button. It also collects the view model's event flow through ThemeEventCollector into a
 * remembered state, which chooses the message. Every visible string is taken from Localizer first
 * and falls back to the bundled string resource when that returns null.
 */
package app.themes

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel
import br.com.quavofen.newwizme.domain.CustomTheme
import br.com.quavofen.newwizme.domain.Themes
import com.fullstory.compose.fsUnmask
import app.ui.components.PrimaryButton
import app.ui.components.Separator
import app.layout.Container
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.theme.LocalColors

/**
 * Draws one theme row: the name on the left, with a marker shown only for the selected theme, and
 * its colour swatches on the right.
 */
@Composable
fun ThemeItem(theme: CustomTheme, onClick: () -> Unit) {
    // Padding comes before clickable in the modifier chain, so the touch area is the row inside
    // the padding, not the padded margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(id = R.dimen.padding_h_1), end = dimensionResource(id = R.dimen.padding_1))
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Separator(visible = theme.isSelected)
            SpacerLarge()
            PulsingText(
                text = Localizer.getString(theme.nameId) ?: stringResource(id = theme.nameId),
            )
        }
        // One rounded clip around the whole swatch row rounds only the outer corners of the strip.
        // Each colour becomes one fixed-size square, so a theme with three colours shows three
        // adjacent squares.
        Row(modifier = Modifier.clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius_1)))) {
            theme.colors.forEach {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.size_circle_xsmall))
                        .background(it)
                )
            }
        }
    }
}

/**
 * Lays out the grouped theme list and then the dyslexia switch. Clicks are passed up, and no
 * selection state is kept here.
 */
@Composable
fun ThemesContent(themes: Themes, onItemClick: (CustomTheme) -> Unit, onDyslexiaClick: (Boolean) -> Unit) {
    Column {
        SpacerSmall()
        PaddedText(text = Localizer.getString(R.string.title_select_theme) ?: stringResource(id = R.string.title_select_theme))
        SpacerSmall()
        // groupBy keeps groups in first-seen order and themes in list order. For example, [A in
        // g1, B in g2, C in g1] renders g1 with A then C, followed by g2 with B, each group under
        // its own description label.
        themes.themes.groupBy { it.group }.forEach {
            FadingTextLabel(text = Localizer.getString(it.key.descriptionId) ?: stringResource(id = it.key.descriptionId))
            SpacerMedium()
            it.value.forEach { theme ->
                ThemeItem(theme = theme) {
                    onItemClick(theme)
                }
                SpacerExtraLarge()
            }
            SpacerMedium()
        }
        FadingTextLabel(text = Localizer.getString(R.string.title_best_option) ?: stringResource(id = R.string.title_best_option))
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_h_1))
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch is controlled: its position comes only from themes.dyslexiaEnabled, so a
            // tap just reports the new value, and the switch moves once the caller supplies
            // updated themes.
            Switch(
                checked = themes.dyslexiaEnabled,
                onCheckedChange = { onDyslexiaClick(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = LocalColors.current.primary,
                    uncheckedTrackColor = LocalColors.current.inverseSurface,
                    uncheckedThumbColor = LocalColors.current.inverseSurface
                )
            )
            PulsingText(
                text = Localizer.getString(R.string.enable_dyslexia) ?: stringResource(id = R.string.enable_dyslexia)
            )
        }
    }
}

/**
 * buttonEnabled gates clicks, and saving is passed through as the button's loading flag.
 */
@Composable
fun SaveButton(state: ThemesUiState, onSaveClick: () -> Unit) {
    PrimaryButton(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_h_1), vertical = dimensionResource(id = R.dimen.padding_1)),
        text = Localizer.getString(R.string.save) ?: stringResource(id = R.string.save),
        enabled = state.buttonEnabled,
        loading = state.saving,
        onClick = onSaveClick
    )
}
/**
 * Hosts the themes screen; refresh is handed to the collector and called after a save succeeds.
 */
@Composable
internal fun ThemesScreen(
    viewModel: ThemesViewModel,
    refresh: () -> Unit
) {

    val context = LocalContext.current
    // Starts as ThemeSelectedEvent, which the message block below sends to its else branch:
    // nothing is drawn and a debug line is logged on each recomposition while it stays current.
    val state = remember {mutableStateOf(ThemeEvent())}

    // Collection lasts while the screen is composed and restarts if the context changes; each
    // emitted event replaces the remembered state.
    LaunchedEffect(context) {
       viewModel.events.collect(ThemeEventCollector(refresh, state))
    }

    // Read during composition; the list and the save button both use this same snapshot.
    val uiState = viewModel.uiState.value


    Scaffold(
       modifier = Modifier.fsUnmask(),
        bottomBar = {
          SaveButton(
              state = uiState,
              onSaveClick = SaveClickAction(viewModel)
          )
        },
        backgroundColor = Color.Transparent,
        content = { paddingValues ->
            Container(
                innerPaddings =  paddingValues
            ) {
                ThemesScreenContent(
                uiState = uiState,
                themesViewModel = viewModel
            ) }
            when (state.value.event) {
                // Errors use ColoredIconText and success uses AlternateIconText; a message stays
                // until a later event replaces the state.
                ThemesEvent.NetworkErrorEvent -> {
                    val text = Localizer.getString(R.string.error_load_network) ?: stringResource(id = R.string.error_load_network)
                    ColoredIconText(text = text)
                }
                ThemesEvent.SaveFailedEvent -> {
                    val text = Localizer.getString(R.string.error_save_failed) ?: stringResource(id = R.string.error_save_failed)
                    ColoredIconText(text = text)
                }
                ThemesEvent.SaveSucceededEvent -> {
                    val text = Localizer.getString(R.string.success_save) ?: stringResource(id = R.string.success_save)
                    AlternateIconText(text = text)
                }
                else -> Log.d("ThemesScreen", "event not supported")
            }
        }
    )
}
