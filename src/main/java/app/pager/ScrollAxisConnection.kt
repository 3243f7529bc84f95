/*
 * Consumes leftover fling scroll and fling velocity after a child has scrolled, on the allowed
 * axes only, so those amounts do not reach parent scrollers. Drag leftovers pass through
 * untouched.
 */
package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollAxisConnection constructor(
    allowHorizontal: Boolean,
    allowVertical: Boolean,
) : NestedScrollConnection {
    private val allowHorizontal: Boolean = allowHorizontal
    private val allowVertical: Boolean = allowVertical

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Returning an amount claims it as consumed: with only horizontal allowed, available (30,
        // 12) returns (30, 0), leaving 12 vertical for the parent.
        if (source == NestedScrollSource.Fling) {
            val horizontal = if (this.allowHorizontal) available.x else 0f
            val vertical = if (this.allowVertical) available.y else 0f
            return Offset(horizontal, vertical)
        } else {
            return Offset.Zero
        }
    }

    /**
     * Applies the same per-axis rule to leftover velocity, whatever its source.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val horizontal = if (this.allowHorizontal) available.x else 0f
        val vertical = if (this.allowVertical) available.y else 0f
        return Velocity(horizontal, vertical)
    }
}
