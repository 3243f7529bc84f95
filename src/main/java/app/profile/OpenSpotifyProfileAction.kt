/*
 * A no-argument callable. When invoked, it passes one fixed profile link to onClick.
 */
package app.profile

private class OpenSpotifyProfileAction(
	private val onClick: (link: String) -> Unit,
) : () -> Unit {
	override fun invoke() {
		onClick("https://open.spotify.com/user/exampleuser")
	}
}
