package achievements.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

private object Rotate180Lambda : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope): Unit {
        // Always passes the fixed 180f to rotationY and reads no state.
        `$this$graphicsLayer`.rotationY = 180f
    }
}
