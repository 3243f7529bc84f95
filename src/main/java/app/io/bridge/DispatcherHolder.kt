package app.io.bridge

import jm.a0_2
import jm.t0_2

/**
 * Set once on first access, then shared by every caller.
 */
object DispatcherHolder {
    val dispatcher: a0_2 = t0_2.b
}
