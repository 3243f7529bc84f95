/*
 * Course record whose description is an Int, with selection defaulting to false.
 */
package br.com.quavofen.newwizme.domain

data class Course(
    val id: String,
    val name: String,
    val code: String,
    val description: Int,
    val language: String,
    val isSelected: Boolean = false
)
