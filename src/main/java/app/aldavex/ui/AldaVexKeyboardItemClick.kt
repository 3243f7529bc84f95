/*
 * Binds a keyboard item to its click callback as a no-argument function.
 */
package app.aldavex.ui

import br.com.quavofen.newwizme.domain.AldaVexKeyboardItem

class AldaVexKeyboardItemClick(
    val onItemClick: (AldaVexKeyboardItem) -> Unit,
    val item: AldaVexKeyboardItem
) : () -> Unit {

    override fun invoke() {
        onItemClick(item)
    }
}
