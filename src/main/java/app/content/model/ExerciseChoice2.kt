/*
 * One choice within an Exercise2, with an optional nested ExerciseAsset2; every field but id may
 * be null, including column, correct and order.
 */
package app.content.model

data class ExerciseChoice2(
    val id: String,
    val name: String?,
    val asset: ExerciseAsset2?,
    val choiceId: String?,
    val column: Int?,
    val correct: Boolean?,
    val order: Int?
) {
    override fun toString(): String =
        "ExerciseChoice(id=$id, name=$name, asset=$asset, choiceId=$choiceId, column=$column, " +
            "correct=$correct, order=$order)"
}
