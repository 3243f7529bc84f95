/*
 * Mirrors a composable horizontally by turning its layer 180 degrees around Y.
 */
package app.profile

import androidx.compose.ui.graphics.GraphicsLayerScope

val RotateLayerBlock: GraphicsLayerScope.() -> Unit = {
    rotationY = 180f
}
