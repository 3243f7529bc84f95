/*
 * Names a lesson block with its quantity and learning resource type.
 */
package br.com.quavofen.newwizme.domain

data class BlocoLesson(
    val name: String,
    val quantity: Int,
    val learningResourceType: LearningResourceType
)
