/*
 * Describes an exercise where only exerciseType must be given; id defaults to an empty string,
 * choices to an empty list and skipable to true, and toString labels it Exercise.
 */
package app.content.model

data class Exercise2(
    val id: String? = "",
    val icon: String? = null,
    val skipable: Boolean = true,
    val title: String? = null,
    val instructions: String? = null,
    val content: String? = null,
    val asset: ExerciseAsset2? = null,
    val exerciseType: ExerciseType2,
    val choices: List<ExerciseChoice2>? = emptyList()
) {
    override fun toString(): String =
        "Exercise(id=$id, icon=$icon, skipable=$skipable, title=$title, instructions=$instructions, " +
            "content=$content, asset=$asset, exerciseType=$exerciseType, choices=$choices)"
}
