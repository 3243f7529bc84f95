/*
 * Renders the themes list, with a loading indicator while loading, and turns clicks into
 * view-model changes. Each click emits ThemeSelectedEvent in a coroutine and bumps the view
 * model's revision. It then records the pending choice and pushes a new state whose refreshCounter
 * is that revision and whose button follows hasUnsavedChanges.
 */
package app.themes

import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel
import app.ui.loading.LoadingIndicator
import kotlinx.coroutines.launch

@Composable
internal fun ThemesScreenContent(
    uiState: ThemesUiState,
    themesViewModel: ThemesViewModel
) {
    // The indicator is drawn above the list while loading.
    if (uiState.loading) {
        LoadingIndicator()
    }

    ThemesContent(
        themes = uiState.themes,
        onItemClick = { theme ->
            themesViewModel.launch {
                themesViewModel.events.emit(ThemesEvent.ThemeSelectedEvent)
            }
            themesViewModel.revision++
            themesViewModel.savedTheme = theme.id
            
            val themes = themesViewModel.themes
            val themesList = themes.themes
            val iterator = themesList.iterator()
            
            // Mark only the clicked theme as selected
            while (iterator.hasNext()) {
                val themeItem = iterator.next()
                // For example, clicking id 2 in a list with ids 1, 2 and 3 leaves only item 2
                // selected.
                themeItem.isSelected = themeItem.id == theme.id
            }
            
            themesViewModel.mutableUiState.value =
                themesViewModel.mutableUiState.value.copy(
                    buttonEnabled = themesViewModel.hasUnsavedChanges(),
                    refreshCounter = themesViewModel.revision
                )
        },
        onDyslexiaClick = { enabled ->
            themesViewModel.launch {
                themesViewModel.events.emit(ThemesEvent.ThemeSelectedEvent)
            }
            themesViewModel.revision++
            themesViewModel.savedUseDyslexicFont = enabled
            themesViewModel.themes.dyslexiaEnabled = enabled
            
            themesViewModel.mutableUiState.value =
                themesViewModel.mutableUiState.value.copy(
                    buttonEnabled = themesViewModel.hasUnsavedChanges(),
                    refreshCounter = themesViewModel.revision
                )
        },
    )
}
