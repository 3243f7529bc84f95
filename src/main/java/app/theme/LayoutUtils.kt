/*
 * Groups static helpers: composition-time accessors for the current icon set and color scheme, an
 * alignment-line lookup over Compose layout nodes, a persisted wrap-around counter in the
 * WorkManager database, an Insets clamp, and coroutine starters that hand startup failures to a
 * completion continuation. Visibility errors are suppressed because the file uses internal library
 * members such as LookaheadCapablePlaceable and resumeCancellableWith.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import androidx.core.graphics.Insets
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object LayoutUtils {
    val icons: IconSet
        @Composable get() = LocalAssets.current

    val colorScheme: ColorScheme
        @Composable get() = LocalColors.current

    /**
     * Returns the line's position in this node, or Int.MIN_VALUE when neither the node's own
     * measure result nor its child defines it. A child value is converted by briefly re-placing
     * the node in a shallow, alignment-only pass and adding the child's offset on the line's axis:
     * a HorizontalAlignmentLine at 12 in a child placed at (10, 30) yields 30 + 12 = 42.
     */
    @JvmStatic
    internal fun calculateAlignmentLine(
        node: LookaheadCapablePlaceable,
        line: AlignmentLine,
    ): Int {
        val result: Int
        val child =
            node.child ?: error("Child of $node cannot be null when calculating alignment line")
        if (line in (node.measureResult.alignmentLines)) {
            result = (node.measureResult.alignmentLines)[line] ?: Int.MIN_VALUE
        } else {
            val lineInChild = (child[line])
            result =
                if (lineInChild == Int.MIN_VALUE) Int.MIN_VALUE
                else {
                    // Place the child to learn its position inside this node
                    child.isShallowPlacing = true
                    node.isPlacingForAlignment = true
                    node.replace()
                    child.isShallowPlacing = false
                    node.isPlacingForAlignment = false
                    val position = child.position
                    val childOffset =
                        if (line is HorizontalAlignmentLine) {
                            position.y
                        } else {
                            position.x
                        }
                    childOffset + lineInChild
                }
        }
        return result
    }

    @JvmStatic
    fun nextSequenceId(
        database: WorkDatabase,
        name: String,
    ): Int {
        val value = (database.preferenceDao().getLongValue(name) ?: 0).toInt()
        val nextValue = if (value != Int.MAX_VALUE) value + 1 else 0
        database.preferenceDao().insertPreference(Preference(name, nextValue.toLong()))
        return value
    }

    @JvmStatic
    fun Insets.coerceAtLeast(minimumValue: Insets): Insets {
        if (left >= minimumValue.left &&
            top >= minimumValue.top &&
            right >= minimumValue.right &&
            bottom >= minimumValue.bottom
        ) {
            return this
        }
        return Insets.of(
            left.coerceAtLeast(minimumValue.left),
            top.coerceAtLeast(minimumValue.top),
            right.coerceAtLeast(minimumValue.right),
            bottom.coerceAtLeast(minimumValue.bottom),
        )
    }

    @JvmStatic
    fun resumeWithException(
        completion: Continuation<Unit>,
        exception: Throwable,
    ) {
        completion.resumeWith(Result.failure(exception))
        throw exception
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun runSuspended(
        block: suspend () -> Unit,
        completion: Continuation<Unit>,
    ) {
        try {
            block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    // action and mask are accepted but not used
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun <R> runSuspendedWith(
        block: suspend R.() -> Unit,
        receiver: R,
        completion: Continuation<Unit>,
        action: suspend () -> Unit,
        mask: Int,
    ) {
        try {
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }
}
