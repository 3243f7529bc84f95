/*
 * Draws a determinate Material linear bar from an integer percentage.
 */
package app.compose.text

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A linear bar filled to [progress] percent (0 to 100).
 */
@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
    progress: Int
) {
    // Dividing by 100f keeps the fraction, e.g. progress 45 becomes 0.45, where integer division
    // would give 0.
    LinearProgressIndicator(
        progress = progress / 100f,
        modifier = modifier,
        color = color,
        backgroundColor = backgroundColor
    )
}
