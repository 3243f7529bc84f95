/*
 * Records a unit id, a section id and an optional category, defaulting to empty strings and null.
 */
package br.com.quavofen.newwizme.domain

data class LastLearningPathSeen(val unitId: String = "", val sectionId: String = "", val category: LearningResourceType? = null)
