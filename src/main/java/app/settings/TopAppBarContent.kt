package app.settings

import b0.h1_2
import k0.e2_2
import o0.j_2
import o0.l1_2

class TopAppBarContent(
    private val onToggle: (Boolean) -> Unit,
    private val state: l1_2<Boolean>,
    changedFlags: Int
) : (h1_2, j_2, Int) -> Unit {

    override fun invoke(
        rowScope: h1_2,
        composer: j_2,
        changed: Int
    ) {
        if (changed and 0x51 == 16 && composer.v()) {
            composer.C()
        } else {
            // Remembered click callback, recreated when onToggle or state changes
            composer.e(511388516)
            // Uses or, not ||, so composer.R runs for both inputs every time.
            val inputsChanged = composer.R(onToggle) or composer.R(state)
            var onClick = composer.f()
            // Also rebuilt when f() returns j_2.a_2.b, not only when inputs changed.
            if (inputsChanged || onClick === j_2.a_2.b) {
                // Reads state.value when clicked, not when composed, so onToggle gets the current
                // value.
                onClick = { onToggle(state.value) }
                composer.J(onClick)
            }
            composer.N()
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
