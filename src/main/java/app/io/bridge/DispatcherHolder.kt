/*
 * Exposes Dispatchers.IO as one shared CoroutineDispatcher for blocking I/O work.
 */
package app.io.bridge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

object DispatcherHolder {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
