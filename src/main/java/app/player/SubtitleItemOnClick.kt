/*
 * Click handler for one subtitle entry: it reports the subtitle to the callback, then collapses
 * the menu by clearing the shared expanded state.
 */
package app.player

import androidx.compose.runtime.MutableState
import br.com.quavofen.newwizme.domain.Subtitle

class SubtitleItemOnClick(
    private val onSelect: (Subtitle) -> Unit,
    private val subtitle: Subtitle,
    private val selectedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onSelect(subtitle)
        selectedState.value = false
    }
}
