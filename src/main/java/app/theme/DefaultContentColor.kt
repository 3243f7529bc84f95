package app.theme

import androidx.compose.runtime.Composable
import e1.t_2
import n0.g_2
import n0.r_2
import n0.s_2

/**
 * Default content color based on the background color.
 */
object DefaultContentColor : r_2 {
    /**
     * Returns onBackground unchanged, so content color always follows the current scheme provided
     * through LocalColors.
     */
    @Composable
    override fun a(): e1.r_2 {
        return LocalColors.current.onBackground
    }

    @Composable
    override fun b(): g_2 {
        val backgroundLuminance = t_2.f(LocalColors .current.onBackground)
        // Only values strictly above 0.5f pick s_2.b; exactly 0.5f falls to s_2.c.
        return if (backgroundLuminance > 0.5f) s_2.b else s_2.c
    }
}
