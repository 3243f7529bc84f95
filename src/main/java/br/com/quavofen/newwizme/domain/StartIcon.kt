/*
 * Holds only whether a start icon is selected.
 */
package br.com.quavofen.newwizme.domain

data class StartIcon(
    val isSelected: Boolean
)
