/*
 * Completed and total counts plus display data for a unit; every field has a default, so
 * construction with no arguments works.
 */
package br.com.quavofen.newwizme.domain

data class CourseInteractions(
    val unitId: String = "",
    val sectionId: String = "",
    val completedCount: Int = 0,
    val total: Int = 0,
    val unitName: String = "",
    val unitImage: String = "",
    val descendants: List<InteractionsDescendants>? = emptyList(),
    val bookType: BookType? = BookType.FREEMIUM
)
