/*
 * Places the items in list order in a placement scope, holding back the pinned item so it is
 * placed once, after all others.
 */
package lazylayout

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class PlaceItemsAction(
    val items: List<LazyLayoutItem>,
    val pinnedItem: LazyLayoutItem?
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        for (i in items.indices) {
            val item = items[i]
            if (item != pinnedItem) {
                item.place(scope)
            }
        }
        pinnedItem?.place(scope)
    }
}
