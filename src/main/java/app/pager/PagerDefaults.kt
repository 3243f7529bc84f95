/*
 * Supplies a default page-size function for snapping, where a page's size is the distance between
 * the layout's start and end scroll offsets.
 */
package app.pager

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo as ScrollLayoutInfo

@OptIn(ExperimentalSnapperApi::class)
object PagerDefaults {
    val Default: PagerDefaults? = null

    val pageSize: (ScrollLayoutInfo) -> Float = PageSizeCalculator

    object PageSizeCalculator : (ScrollLayoutInfo) -> Float {
        override fun invoke(layoutInfo: ScrollLayoutInfo): Float {
            // For example, a start offset of 0 and an end offset of 1080 give a page size of
            // 1080f.
            return layoutInfo.endScrollOffset.toFloat() - layoutInfo.startScrollOffset
        }
    }
}
