/*
 * Holds one entry of an exercise's choices; only id is required, and every other field defaults to
 * null.
 */
package br.com.quavofen.newwizme.domain

data class ExerciseChoice(
    val id: String,
    val name: String? = null,
    val asset: ExerciseAsset? = null,
    val choiceId: String? = null,
    val column: Int? = null,
    val correct: Boolean? = null,
    val order: Int? = null
)
