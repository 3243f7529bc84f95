/*
 * Loads the theme list and the session's stored theme and dyslexic-font setting once, at
 * construction, and publishes them through a Compose state. Every theme's selected flag is set
 * from the stored theme id before the state is written. selectedTheme and useDyslexicFont hold the
 * current choice, while savedTheme and savedUseDyslexicFont keep the values as loaded, and
 * hasUnsavedChanges compares the two pairs.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account.themes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Themes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import app.themes.ThemesEvent
import app.themes.ThemesUiState
import app.offline.ProfileHolderY
import app.offline.ThemesUseCase

internal class ThemesViewModel(
    themesUseCase: ThemesUseCase,
    internal val themesRepository: ProfileHolderY,
    internal val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * uiState is the same object as mutableUiState typed read-only, so writes here reach observers
     * of uiState.
     */
    internal var mutableUiState: MutableState<ThemesUiState> = mutableStateOf(ThemesUiState())
    val uiState: State<ThemesUiState> = mutableUiState

    internal val mutableEvents = MutableSharedFlow<ThemesEvent>()
    internal val events: MutableSharedFlow<ThemesEvent> get() = mutableEvents

    internal val themes: Themes

    internal var selectedTheme: String?
    internal var useDyslexicFont: Boolean
    internal var revision = 0

    // Settings as loaded, compared against the current selection in hasUnsavedChanges
    internal var savedTheme: String
    internal var savedUseDyslexicFont: Boolean

    init {
        themes = themesUseCase.themesRepository.getAll()
        selectedTheme = sessionManager.fetchSelectedTheme()
        useDyslexicFont = sessionManager.fetchUseDyslexicFont()
        // orEmpty makes savedTheme non-null, and hasUnsavedChanges applies the same orEmpty to
        // selectedTheme, so a null stored theme counts as unchanged.
        savedTheme = sessionManager.fetchSelectedTheme().orEmpty()
        savedUseDyslexicFont = sessionManager.fetchUseDyslexicFont()

        with(themes) {
            // The flag is assigned on every theme, so themes whose id doesn't match are cleared as
            // well as the matching one set.
            this.themes.forEach { theme ->
                theme.isSelected = theme.id == selectedTheme
            }
            dyslexiaEnabled = useDyslexicFont
        }

        mutableUiState.value = ThemesUiState(
            loading = false,
            themes = themes
        )
    }

    fun hasUnsavedChanges(): Boolean {
        // For example, if savedTheme is "dark" and selectedTheme is null, "dark" differs from the
        // empty string and this returns true.
        return savedTheme != selectedTheme.orEmpty() || savedUseDyslexicFont != useDyslexicFont

    }
}
