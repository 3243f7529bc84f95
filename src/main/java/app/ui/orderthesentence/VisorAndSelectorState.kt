/*
 * Pairs visor and selector state, with both defaulting to Empty.
 */
package app.ui.orderthesentence

data class VisorAndSelectorState(
    val visorState: VisorState = VisorState.Empty,
    val selectorState: SelectorState = SelectorState.Empty,
)
