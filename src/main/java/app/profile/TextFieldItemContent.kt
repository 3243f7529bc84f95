/*
 * Builds the content lambda for one lazy-list item. It renders UserCardWithActions for the given
 * VideoCard, sized to its children's maximum intrinsic height, and passes the two-string onChange
 * callback in as the card's onClick.
 */
package app.profile

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.repository.VideoCard

private fun TextFieldItemContent(
	item: VideoCard,
	onChange: (String, String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
	UserCardWithActions(
		modifier = Modifier.height(IntrinsicSize.Max),
		value = item,
		onClick = onChange,
	)
}
