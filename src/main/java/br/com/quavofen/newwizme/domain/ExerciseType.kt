/*
 * Names an exercise type by optional id, category and name.
 */
package br.com.quavofen.newwizme.domain

data class ExerciseType(
    val id: String? = "",
    val category: Category? = null,
    val name: String? = null
)
