/*
 * Exposes an AvatarSource through the public homePlaylistRepository property and has no methods.
 */
package app.offline

class HomePlaylistUseCase(val homePlaylistRepository: AvatarSource)
