/*
 * Identifies a game by id, course and unit, each nullable and null by default.
 */
package br.com.quavofen.newwizme.domain

data class Game(
    val id: String? = null,
    val courseId: String? = null,
    val unitId: String? = null
)
