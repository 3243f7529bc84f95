package app.player

import androidx.compose.runtime.Composable

/**
 * The rewind icon is the first control, fast-forward the second.
 */
@Composable
fun PlayerSeekIcon(rewind: Boolean) {
    if (rewind) {
        ComposableSingletons.firstLabel()
    } else {
        ComposableSingletons.secondLabel()
    }
}
