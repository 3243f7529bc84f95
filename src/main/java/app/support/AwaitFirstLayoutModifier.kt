/*
 * Lets coroutines suspend until the first global positioning callback, after which
 * waitForFirstLayout returns at once.
 */
package app.support

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A modifier that delays the resolution of [waitForFirstLayout] until
 * the layout has been initially placed.
 */
class AwaitFirstLayoutModifier : OnGloballyPositionedModifier {
    var layoutComplete = false
    var pendingCont: Continuation<Unit>? = null

    suspend fun waitForFirstLayout() {
        if (layoutComplete) return

        // A later waiter replaces the stored continuation. Once it is resumed itself, it resumes
        // the earlier one, so waiters wake in a chain.
        val prev = pendingCont

        suspendCoroutine<Unit> { cont -> pendingCont = cont }

        prev?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!layoutComplete) {
            layoutComplete = true
            // Later positioning calls do nothing, so only the first callback resumes a waiter.
            pendingCont?.resume(Unit)
            pendingCont = null
        }
    }
}
