/*
 * Runs two callbacks in order, first then second, each time.
 */
package app.injection

class SequentialCallback(val firstAction: () -> Unit, val secondAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        firstAction()
        secondAction()
    }
}
