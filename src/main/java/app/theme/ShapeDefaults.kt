package app.theme

import k0.i4_2
import g0.g_2

/**
 * Define default shapes for different sizes.
 */
object ShapeDefaults {
    /**
     * Built from 8, 28 and 50 in this positional order; swapping arguments reassigns sizes.
     */
    val Shapes : i4_2 = i4_2(
        g_2.b(8),
        g_2.b(28),
        g_2.b(50)
    )
}
