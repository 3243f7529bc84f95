/*
 * Binds one item to a click callback, producing a no-argument function that passes that item.
 */
package app.ui.orderthesentences

import br.com.quavofen.newwizme.domain.OrderTheSentenceItem

class SentenceItemClickAction(
    private val onItemClick: (OrderTheSentenceItem) -> Unit,
    private val item: OrderTheSentenceItem
) : () -> Unit {

    override fun invoke() {
        onItemClick(item)
    }
}
