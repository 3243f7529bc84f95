/*
 * Supplies a LazyLayoutInfo with no items and zero padding and spacing, for use when no measured
 * layout exists.
 */
package lazylayout

import androidx.compose.foundation.gestures.Orientation

object EmptyLayoutInfo : LazyLayoutInfo {
    override val items: List<LazyLayoutItemInfo> = emptyList()
    override val afterContentPadding: Int = 0
    override val beforeContentPadding: Int = 0
    private val orientation: Orientation = Orientation.Vertical
    override val spacing: Int = 0
}
