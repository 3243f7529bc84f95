/*
 * Holds the cover that the repository returns for a learning resource type; it stays disabled
 * unless enabled is passed as true.
 */
package br.com.quavofen.newwizme.domain

data class ExerciseCover(val title: String, val description: String, val image: Int, val enabled: Boolean = false)
