/*
 * Renders the image at `assetUrl` through `urlImage`.
 */
package app.ui.orderthesentence

import androidx.compose.runtime.Composable
import app.media.urlImage

@Composable
fun ExerciseTextBlock(assetUrl: String) {
    urlImage(assetUrl)
}
