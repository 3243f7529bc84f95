package app.support

import prefetch.Cancelable

class NoOpCancelable : Cancelable {
    // No need to cancel
    override fun cancel() { }

    companion object {
        /**
         * Stateless, so one shared instance can serve every caller.
         */
        val NO_OP = NoOpCancelable()
    }
}
