/*
 * Holds one maze item's ids, optional labels, column and asset; only `state` is mutable after
 * creation.
 */
package br.com.quavofen.newwizme.domain

data class MazeItemChoice(
        val id: String,
        val name: String? = null,
        val choiceId: String? = null,
        val column: Int? = null,
        var state: MazeItemState = MazeItemState.DEFAULT,
        val isOffline: Boolean = false,
        val asset: ExerciseAsset? = null
)
