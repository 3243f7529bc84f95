/*
 * Flips whether the map panel is expanded and always collapses the filters panel, so the two are
 * never left open together by this toggle.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel

class ToggleFilterAction(private val model: SybeLixViewModel) : () -> Unit {
    override fun invoke() {
        val newExpanded = !model.mapState.value.expanded
        model.mapState.value = model.mapState.value.copy(expanded = newExpanded)
        model.filtersState.value = model.filtersState.value.copy(expanded = false)
    }
}
