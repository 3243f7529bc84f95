package lazylayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.foundation.gestures.Orientation

/**
 * MeasureResult members are forwarded to measureResult; parameters without val, such as
 * orientation, are not stored.
 */
class LazyListMeasureResult(
    val state: LazyListState,
    val viewportMainSize: Int,
    val reverseLayout: Boolean,
    val density: Float,
    val measureResult: MeasureResult,
    override val items: List<LazyLayoutItemInfo>,
    firstVisibleItemIndex: Int,
    override val beforeContentPadding: Int,
    override val afterContentPadding: Int,
    canScrollForward: Boolean,
    orientation: Orientation,
    firstVisibleItemScrollOffset: Int,
    override val spacing: Int,

    ) : LazyLayoutInfo, MeasureResult by measureResult
