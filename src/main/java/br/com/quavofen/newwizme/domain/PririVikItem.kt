/*
 * One audio choice, linked to its exercise by containerId, with mutable playback and completion
 * flags.
 */
package br.com.quavofen.newwizme.domain

data class PririVikItem(
        val id: String,
        val containerId: String,
        val url: String,
        val title: String,
        var isSelected: Boolean = false,
        var isPlaying: Boolean = false,
        var isComplete: Boolean,
        var assetId: String
)
