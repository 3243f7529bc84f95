/*
 * Builds a Compose tab outline as one generic path chosen by TabSide. RIGHT sets the body in by
 * radius from the left and adds a half-circle tab there at mid-height; LEFT spans the full width
 * and cuts a curved notch into the right edge at mid-height. Corner arcs sit in 2·radius squares.
 */
package app.ui.maze

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TabShape(
    val radius: Float,
    val type: TabSide
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val baseRadius = radius

        return Outline.Generic(
            path = when(type) {
                TabSide.RIGHT -> {
                    val radius = baseRadius

                    Path().apply {
                        reset()

                        // The body starts at x = radius, leaving the strip to its left for the
                        // tab.
                        moveTo(x = radius, y = 0f)
                        arcTo(Rect(Offset(x = radius, y = 0f), Size(radius * 2f, radius * 2f)), 180f, 90f, false)
                        lineTo(x = size.width, y = 0f)
                        arcTo(Rect(Offset(x = size.width - radius * 2f, y = 0f), Size(radius * 2f, radius * 2f)), -90f, 90f, false)
                        lineTo(x = size.width, y = size.height)
                        arcTo(Rect(Offset(x = size.width - radius * 2f, y = size.height - radius * 2f), Size(radius * 2f, radius * 2f)), 0f, 90f, false)
                        lineTo(x = radius, y = size.height)
                        arcTo(Rect(Offset(x = radius, y = size.height - radius * 2f), Size(radius * 2f, radius * 2f)), 90f, 90f, false)
                        lineTo(x = radius, y = size.height / 2f + radius)
                        // Starts at the circle's bottom (90°) and sweeps 180° through its leftmost
                        // point to its top; with height 60 and radius 10 the tab spans y 20 to 40
                        // and x 0 to 10, and close() joins its top back to the start.
                        arcTo(Rect(Offset(x = 0f, y = size.height / 2f - radius), Size(radius * 2f, radius * 2f)), 90f, 180f, false)
                        close()
                    }
                }

                TabSide.LEFT -> {
                    val radius = baseRadius

                    Path().apply {
                        reset()
                        arcTo(Rect(Offset.Zero, Size(radius * 2f, radius * 2f)), 180f, 90f, false)
                        lineTo(x = size.width, y = 0f)
                        arcTo(Rect(Offset(x = size.width - radius * 2f, y = 0f), Size(radius * 2f, radius * 2f)), -90f, 90f, false)
                        lineTo(x = size.width, y = size.height / 2f - radius)
                        // The notch ellipse is 3·radius wide and 2·radius tall; sweeping −130°
                        // from 240° passes 180°, its leftmost point, so with width 100 and radius
                        // 10 the curve reaches in to x = 90.
                        arcTo(Rect(left = size.width - radius, top = size.height / 2f - radius, right = size.width + radius * 2f, bottom = size.height / 2f + radius), 240f, -130f, false)
                        lineTo(x = size.width, y = size.height)
                        arcTo(Rect(Offset(x = size.width - radius * 2f, y = size.height - radius * 2f), Size(radius * 2f, radius * 2f)), 0f, 90f, false)
                        lineTo(x = 0f, y = size.height)
                        arcTo(Rect(Offset(x = 0f, y = size.height - radius * 2f), Size(radius * 2f, radius * 2f)), 90f, 90f, false)
                        close()
                    }
                }
            }
        )
    }
}
