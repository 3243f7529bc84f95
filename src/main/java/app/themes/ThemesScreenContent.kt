package app.themes

import androidx.compose.runtime.Composer
import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel
import app.ui.loading.LoadingIndicator
import kotlinx.coroutines.launch

class ThemesScreenContent(
    private val uiState: ThemesUiState,
    private val themesViewModel: ThemesViewModel
) : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition only when the changed bits report unchanged inputs and the composer
        // allows skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            // The group wraps the conditional indicator, so the tree shape stays stable whether
            // loading or not.
            composer.startReplaceableGroup(653219555)
            if (uiState.loading) {
                LoadingIndicator(null, composer, 0, 1)
            }
            composer.endReplaceableGroup()

            ThemesContent(
                themesModel = uiState.themes,
                onThemeSelected = { theme ->
                    themesViewModel.launch {
                        // emit suspends, so it runs in its own coroutine and the state update
                        // below does not wait for it.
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
                        // Assigning every item also clears the previously selected one.
                        themeItem.isSelected = themeItem.id == theme.id
                    }
                    
                    themesViewModel.mutableUiState.value =
                        themesViewModel.mutableUiState.value.copy(
                            buttonEnabled = themesViewModel.hasUnsavedChanges(),
                            refreshCounter = themesViewModel.revision
                        )
                },
                onDyslexiaToggled = { enabled ->
                    themesViewModel.launch {
                        // Toggling the font emits the same event as picking a theme.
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
                composer = composer,
                changed = 8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
