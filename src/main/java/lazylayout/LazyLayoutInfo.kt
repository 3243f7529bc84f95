package lazylayout

/**
 * What a measured lazy layout reports: its visible items and the paddings and spacing around them.
 */
interface LazyLayoutInfo {
    val items: List<LazyLayoutItemInfo>
    val beforeContentPadding: Int
    val afterContentPadding: Int
    val spacing: Int
}

/**
 * A visible item of a lazy list.
 */
typealias LazyLayoutItemInfo = androidx.compose.foundation.lazy.LazyListItemInfo
