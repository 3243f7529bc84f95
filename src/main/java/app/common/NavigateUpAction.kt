package app.common

import androidx.navigation.NavOptionsBuilder

// Navigation options: pop the back stack up to destination id 0
object NavigateUpAction : (NavOptionsBuilder) -> Unit {
    /**
     * Passed as the builder lambda to navigate, so it applies to that one navigation only.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0)
    }
}
