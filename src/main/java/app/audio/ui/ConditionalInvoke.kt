/*
 * Runs the wrapped block only when enabled, returning Unit either way.
 */
package app.audio.ui

internal class ConditionalInvoke(
  private val enabled: Boolean,
  private val block: () -> Unit
) : () -> Any? {
  override fun invoke(): Any? {
    if (enabled) {
      block()
    }
    return Unit
  }
}
