/*
 * Empty action; passed as onDismissRequest, it leaves dismiss requests without effect.
 */
package achievements.ui

internal object NoOpActionA : Function0<Unit> {
    override fun invoke() {
    }
}
