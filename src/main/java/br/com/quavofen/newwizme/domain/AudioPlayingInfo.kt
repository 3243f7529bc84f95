/*
 * Mutable playback timing holder: duration, position and progress, all starting at zero.
 */
package br.com.quavofen.newwizme.domain

data class AudioPlayingInfo(
    var audioDuration: Long = 0,
    var playingPosition: Long = 0,
    var progress: Float = 0f,
)
