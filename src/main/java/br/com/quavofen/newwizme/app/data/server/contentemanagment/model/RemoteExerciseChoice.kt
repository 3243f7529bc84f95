/*
 * Only id is required; asset nests a RemoteExerciseAsset, and every other field defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExerciseChoice(
    val id: String,
    val name: String? = null,
    val asset: RemoteExerciseAsset? = null,
    val choiceId: String? = null,
    val column: Int? = null,
    val correct: Boolean? = null,
    val order: Int? = null,
)
