/*
 * Names an exercise's type; id defaults to empty, the rest to null.
 */
package app.content.model

data class ExerciseType2(
    val id: String? = "",
    val category: String? = null,
    val name: String? = null
) {
    override fun toString(): String =
        "ExerciseType(id=$id, category=$category, name=$name)"
}
