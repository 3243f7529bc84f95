/*
 * Binds a share callback to one badge as a no-argument handler.
 */
package achievements

import br.com.quavofen.newwizme.domain.BadgeItem

class BadgeShareAction(
    val onShareClick: (BadgeItem) -> Unit,
    val badge: BadgeItem
) : () -> Unit {

    override fun invoke() {
        onShareClick(badge)
    }
}
