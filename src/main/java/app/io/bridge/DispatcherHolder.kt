package app.io.bridge

import jm.t0_2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Set once on first access, then shared by every caller.
 */
object DispatcherHolder {
    val dispatcher: CoroutineDispatcher = t0_2.b
}
