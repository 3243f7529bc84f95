/*
 * Shows a sync badge for a SyncState: each of the two states picks an icon, a background color
 * with its matching content color, and a label, and all of these are passed to AnimatedToast.
 */
package app.sync.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.learning.SyncState
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

@Composable
fun SyncIndicator(state: SyncState) {
    // These when expressions have no else branch, so each must name every SyncState value; adding
    // a state needs a new branch in all four.
    val icon = when (state) {
        SyncState.SYNCING -> R.drawable.ic_sync
        SyncState.SYNCED -> R.drawable.ic_home_selected
    }
    val bgColor = when (state) {
        // Colors come from LocalColors.current, so they follow the palette provided by the
        // enclosing composition.
        SyncState.SYNCING -> LocalColors.current.tertiaryContainer
        SyncState.SYNCED -> LocalColors.current.secondary
    }
    val logoContentColor = when (state) {
        SyncState.SYNCING -> LocalColors.current.onTertiaryContainer
        SyncState.SYNCED -> LocalColors.current.onSecondary
    }
    // Prefer the runtime-localized string, falling back to the bundled resource
    val text = when (state) {
        SyncState.SYNCING -> {
            Localizer.getString2(R.string.SYNC_BADGE_SYNCING) ?: stringResource(R.string.SYNC_BADGE_SYNCING)
        }

        SyncState.SYNCED -> {
            Localizer.getString2(R.string.SYNC_BADGE_SYNCED) ?: stringResource(R.string.SYNC_BADGE_SYNCED)
        }
    }
    // textColor and iconTint share logoContentColor, the "on" color paired with
    // bgColor for the same state.
    AnimatedToast(
        iconId = icon,
        backgroundColor = bgColor,
        textColor = logoContentColor,
        text = text,
        closeIconId = R.drawable.ic_logo_elements,
        iconTint = logoContentColor
        )
}
