/*
 * Keeps one shared composable lambda that draws ContentComposable, so callers can pass it as
 * button content.
 */
package sybelix

import androidx.compose.runtime.Composable

object ComposableHolder {
    val content: @Composable () -> Unit = {
        ContentComposable()
    }
}
