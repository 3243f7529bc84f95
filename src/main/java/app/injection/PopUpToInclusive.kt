package app.injection

import d4.x0_2

/**
 * Stateless, so this one shared instance serves every navigation call.
 */
object PopUpToInclusive : (x0_2) -> Unit {
    override fun invoke(popUpTo: x0_2) {
        popUpTo.b = true
    }
}
