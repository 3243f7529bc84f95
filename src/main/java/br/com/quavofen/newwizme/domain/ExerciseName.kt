/*
 * Holds one name in Portuguese, Spanish and English, each optional and null by default.
 */
package br.com.quavofen.newwizme.domain

data class ExerciseName(
    val pt: String? = null,
    val es: String? = null,
    val en: String? = null
)
