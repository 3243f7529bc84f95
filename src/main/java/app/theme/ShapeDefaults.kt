package app.theme

import androidx.compose.material.Shapes
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Define default shapes for different sizes.
 */
object ShapeDefaults {
    /**
     * Built from 8, 28 and 50 in this positional order; swapping arguments reassigns sizes.
     */
    val Shapes : Shapes = Shapes(
        RoundedCornerShape(8),
        RoundedCornerShape(28),
        RoundedCornerShape(50)
    )
}
