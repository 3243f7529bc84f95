/*
 * Builds the content lambda for one lazy-list item. It shows a SpotifyProfileButton that fills the
 * item's height and passes the link callback through unchanged.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private fun ActionItemContent(
	onClick: (link: String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
	SpotifyProfileButton(
		modifier = Modifier.fillMaxHeight(),
		onClick = onClick,
	)
}
