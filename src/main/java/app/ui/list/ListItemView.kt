package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.spacer.SpacerLarge

/**
 * An item without content: a large spacer, the gap ListScreen leaves between its rows.
 */
@Composable
fun ListItemView() {
    SpacerLarge()
}
