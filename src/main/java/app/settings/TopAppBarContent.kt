package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import k0.e2_2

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
            e2_2.a(
                onClick as () -> Unit,
                null,
                false,
                null,
                SettingsComposableSingletons.iconContent,
                composer,
                24576,
                14
            )
        }
    }
}
