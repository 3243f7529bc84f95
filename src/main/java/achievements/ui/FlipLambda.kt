package achievements.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

private object FlipLambda : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(`$this$graphicsLayer`: GraphicsLayerScope): Unit {
        // Always passes the fixed 180f to rotationY, as Rotate180Lambda does.
        `$this$graphicsLayer`.rotationY = 180f
    }
}
