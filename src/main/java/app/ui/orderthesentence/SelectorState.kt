/*
 * Selector is either empty or holds a value with the selected item indices.
 */
package app.ui.orderthesentence

sealed class SelectorState {
    object Empty : SelectorState()
    data class UpdateSentencesSelector(val value: String, val selectedItems: List<Int>) : SelectorState()
}
