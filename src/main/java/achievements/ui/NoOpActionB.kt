/*
 * A second empty action, also passed as onDismissRequest so dismissals are ignored.
 */
package achievements.ui

internal object NoOpActionB : Function0<Unit> {
    override fun invoke() {
    }
}
