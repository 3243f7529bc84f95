/*
 * A two-state marker, Loading or Loaded, that carries no data.
 */
package app.ui.common

sealed class UiState {
    object Loading : UiState()
    object Loaded : UiState()
}
