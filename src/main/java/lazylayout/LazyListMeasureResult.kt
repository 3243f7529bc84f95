package lazylayout

import r1.c0_2
import z.Orientation

/**
 * c0_2 members are forwarded to measureResult; parameters without val, such as orientation, are
 * not stored.
 */
class LazyListMeasureResult(
    val state: LazyListState,
    val viewportMainSize: Int,
    val reverseLayout: Boolean,
    val density: Float,
    val measureResult: c0_2,
    override val items: List<LazyLayoutItemInfo>,
    firstVisibleItemIndex: Int,
    override val beforeContentPadding: Int,
    override val afterContentPadding: Int,
    canScrollForward: Boolean,
    orientation: Orientation,
    firstVisibleItemScrollOffset: Int,
    override val spacing: Int,

    ) : LazyLayoutInfo, c0_2 by measureResult
