/*
 * One exercise with display text, asset, type, choices and remaining attempts.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExercise(
    val id: String? = "",
    val icon: String? = null,
    val skipable: Boolean = true,
    val title: String? = null,
    val instructions: String? = null,
    val content: String? = null,
    val asset: RemoteExerciseAsset? = null,
    val exerciseType: RemoteExerciseType,
    var attemptsLeft: Int? = 0,
    val choices: List<RemoteExerciseChoice>? = listOf()
)
