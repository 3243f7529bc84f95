/*
 * Wraps a callback as a function object whose invoke simply calls it.
 */
package app.exercise2

class InvokeOnDismiss(private val onDismiss: () -> Unit) : () -> Unit {
  override fun invoke() {
    onDismiss()
  }
}
