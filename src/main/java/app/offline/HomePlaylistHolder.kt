/*
 * Holds one AvatarSource reference as a public property, adding no behavior.
 */
package app.offline

class HomePlaylistHolder(val homePlaylistRepository: AvatarSource)
