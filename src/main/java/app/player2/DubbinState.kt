/*
 * Holds two playback flags, both false by default.
 */
package app.player2

data class DubbinState(
    val videoPlayed: Boolean = false,
    val restartVideo: Boolean = false,
)
