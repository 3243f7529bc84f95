/*
 * Click handler that writes the current text state to the system clipboard as plain text. It also
 * toggles a shared flag that the dialog watches.
 */
package app.exercise.host

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

/** Copies the text state to the clipboard and flips the "copied" flag. */
class ClipboardCopyAction(
    val context: Context,
    val textState: MutableState<String>,
    val copiedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val plainText = textState.value
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java) as ClipboardManager
        val data = ClipData.newPlainText("text", plainText)
        clipboard.setPrimaryClip(data)
        // Inverts rather than sets, so a first call shows the copied notice and a second call
        // hides it again.
        copiedState.value = !copiedState.value
    }
}
