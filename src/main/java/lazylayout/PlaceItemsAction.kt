package lazylayout

import kotlin.jvm.internal.Lambda
import r1.t0_2

class PlaceItemsAction(
    val items: List<LazyLayoutItem>,
    val pinnedItem: LazyLayoutItem?
) : Lambda<Unit>(1), Function1<t0_2.a_2, Unit> {

    /**
     * The pinned item is skipped in the loop and placed last, so it is placed once, after all
     * others.
     */
    override fun invoke(scope: t0_2.a_2) {
        for (i in items.indices) {
            val item = items[i]
            if (item != pinnedItem) {
                item.place(scope)
            }
        }
        pinnedItem?.place(scope)
    }
}
