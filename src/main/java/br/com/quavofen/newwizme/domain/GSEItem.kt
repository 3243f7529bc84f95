/*
 * Describes one selectable entry: an integer name, a selection flag, a level and a PDF name.
 */
package br.com.quavofen.newwizme.domain

data class GSEItem(
    val id: String,
    val name: Int,
    val isSelected: Boolean,
    val gseLevel: String,
    val pdfName: String
)
