/*
 * Track title and subtitle, nullable but defaulting empty, plus mutable playing flag.
 */
package br.com.quavofen.newwizme.domain

data class AudioPlayingInformation(
    val title: String? = "",
    val subtitle: String? = "",
    var isPlaying: Boolean = false,
)
