/*
 * Places an icon button in a row that calls onBackClick and shows the shared ContentComposable
 * icon.
 */
package sybelix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TopBarContent(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick, content = ComposableHolder.content)
}
