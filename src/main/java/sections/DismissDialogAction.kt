/*
 * A no-argument callback that sets the shared showDialog Compose state to false.
 */
package sections

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
