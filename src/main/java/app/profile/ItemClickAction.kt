/*
 * A no-argument callable. When invoked, it passes the wrapped VideoCard's idPlayList to onClick.
 */
package app.profile

import app.data.repository.VideoCard

private class ItemClickAction(
	private val onClick: (link: String) -> Unit,
	val item: VideoCard,
) : () -> Unit {
	override fun invoke() {
		onClick(
			item.idPlayList,
		)
	}
}
