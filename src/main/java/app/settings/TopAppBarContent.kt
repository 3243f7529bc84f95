package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class TopAppBarContent(
    private val onToggle: (Boolean) -> Unit,
    private val state: MutableState<Boolean>,
    changedFlags: Int
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered click callback, recreated when onToggle or state changes
            composer.startReplaceableGroup(511388516)
            // Uses or, not ||, so composer.changed runs for both inputs every time.
            val inputsChanged = composer.changed(onToggle) or composer.changed(state)
            var onClick = composer.rememberedValue()
            // Also rebuilt when rememberedValue() returns Composer.Empty, not only when inputs
            // changed.
            if (inputsChanged || onClick === Composer.Empty) {
                // Reads state.value when clicked, not when composed, so onToggle gets the current
                // value.
                onClick = { onToggle(state.value) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The composable lambda is called in its compiled form, with this composer (as a
            // ComposableLambda: a cast to a function type checks the arity and fails).
            @Suppress("UNCHECKED_CAST")
            (settingsIconButton as androidx.compose.runtime.internal.ComposableLambda).invoke(
                onClick as () -> Unit,
                composer,
                0
            )
        }
    }
}

/** The settings icon as an IconButton; TopAppBarContent calls it with its own composer. */
private val settingsIconButton: @Composable (() -> Unit) -> Unit = { onClick ->
    IconButton(onClick = onClick, content = settingsIconContent)
}
