/*
 * Binds one PririVikItem to a click callback so it can be invoked later without arguments.
 */
package app.audio.ui

import br.com.quavofen.newwizme.domain.PririVikItem

internal class AudioItemClick(
  private val clickAction: (PririVikItem) -> Unit,
  private val pririVikItem: PririVikItem
) : () -> Any? {
  override fun invoke(): Any? {
    return clickAction(pririVikItem)
  }
}
