/*
 * Shared zero-argument handler that does nothing when invoked.
 */
package app.menu

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
