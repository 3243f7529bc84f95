package br.com.quavofen.newwizme.app.container

import br.com.quavofen.newwizme.domain.LearningResourceCategory
import br.com.quavofen.newwizme.domain.LearningResourceType

/**
 * Records a tap on a unit of the learning tab. With no analytics client set, nothing is sent.
 */
fun AppContainer.trackLearningResource(
    unitId: String,
    learningResourceCategory: LearningResourceCategory?,
    type: LearningResourceType,
    finished: Boolean,
    started: Boolean,
) {
    analytics?.track<Map<String, String>>("learning_resource_clicked", learningProperties(unitId, learningResourceCategory, type, finished, started))
}

/**
 * Records a tap on a section of a unit. With no analytics client set, nothing is sent.
 */
fun AppContainer.trackSection(
    sectionId: String,
    category: LearningResourceCategory?,
    type: LearningResourceType,
    finished: Boolean,
    started: Boolean,
) {
    analytics?.track<Map<String, String>>("section_clicked", learningProperties(sectionId, category, type, finished, started))
}

private fun learningProperties(
    id: String,
    category: LearningResourceCategory?,
    type: LearningResourceType,
    finished: Boolean,
    started: Boolean,
): Map<String, String> = mapOf(
    "id" to id,
    "category" to (category?.name ?: ""),
    "type" to type.name,
    "finished" to finished.toString(),
    "started" to started.toString(),
)
