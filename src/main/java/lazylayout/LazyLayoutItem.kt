package lazylayout

import androidx.compose.ui.layout.Placeable

/**
 * A measured lazy layout item that places itself in a placement scope.
 */
interface LazyLayoutItem {
    fun place(scope: Placeable.PlacementScope)
}
