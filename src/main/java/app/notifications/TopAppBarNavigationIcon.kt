/*
 * Top bar back button that calls onBackClick when tapped and shows the shared notifications icon.
 */
package app.notifications

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun TopAppBarNavigationIcon(
    onBackClick: () -> Unit,
) {
    IconButton(
        onClick = onBackClick,
        content = NotificationsComposableSingletons.EmptyStateLambda
    )
}
