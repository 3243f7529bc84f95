package app.navigation

import androidx.compose.runtime.Composable
import app.ui.components.ClickableIcon

/**
 * The close icon that opens the quit confirmation again.
 */
@Composable
fun ReopenDialogButton(onClick: () -> Unit) {
    ClickableIcon(onClick = onClick)
}
