/*
 * Cancelable whose cancel does nothing; NO_OP is one shared instance.
 */
package app.support

import com.amplifyframework.core.async.Cancelable

class NoOpCancelable : Cancelable {
    // No need to cancel
    override fun cancel() { }

    companion object {
        val NO_OP = NoOpCancelable()
    }
}
