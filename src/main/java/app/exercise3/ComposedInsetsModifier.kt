/*
 * Builds a composed modifier that reads two values from the i_2.a_5 composition local and
 * remembers an a_2 built from both. It then remembers an f_2 holder made from that a_2 and the
 * current density, sets its four flags to true and four dp fields to zero, and passes it to d_2.h.
 */
package app.exercise3

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import le.a_2
import le.f_2
import le.i_2

val ComposedInsetsModifier = Modifier.composed {
    val consumedInsets = i_2.a_5.current
    val firstType = consumedInsets.b()
    val secondType = consumedInsets.a()
    val combinedInsets = remember(firstType, secondType) {
        a_2(*arrayOf(firstType, secondType))
    }

    val density = LocalDensity.current
    // The holder is rebuilt only when density or combinedInsets changes, but the apply block below
    // reassigns its fields on every recomposition.
    val insetsHolder = remember(density, combinedInsets) {
        f_2(combinedInsets, density)
    }.apply {
        // Apply the combined insets on all four sides, with no additional padding
        c.value = true
        d.value = true
        e.value = true
        f.value = true

        g.value = 0.dp
        h.value = 0.dp
        i.value = 0.dp
        j.value = 0.dp
    }

    d_2.h(this, insetsHolder)
}
