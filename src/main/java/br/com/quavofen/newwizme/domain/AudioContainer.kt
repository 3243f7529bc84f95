/*
 * The audio items of one slide's exercise, with mutable selection, playback and completion flags.
 */
package br.com.quavofen.newwizme.domain

data class AudioContainer(
        val id: String,
        val slideId: String,
        val title: String? = null,
        val audios: List<PririVikItem> = emptyList(),
        var isSelected: Boolean = false,
        var isPlaying: Boolean = false,
        var isComplete: Boolean = false
)
