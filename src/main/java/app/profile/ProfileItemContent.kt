/*
 * Builds the content lambda for one lazy-list item. It shows the given VideoCard in a UserCard
 * that fills the item's height and forwards the link callback unchanged.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.repository.VideoCard

private fun ProfileItemContent(
	item: VideoCard,
	onClick: (link: String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
	UserCard(
		modifier = Modifier.fillMaxHeight(),
		value = item,
		onClick = onClick,
	)
}
