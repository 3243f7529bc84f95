/*
 * Click handler that hides a toast by setting its visibility false.
 */
package app.sync.ui

import androidx.compose.runtime.MutableState

internal class HideToastAction(
    private val isVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = setVisible(isVisible, false)
}
