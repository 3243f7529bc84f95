/*
 * Envelope placing one LearningResourceProgress under data, returned by
 * learningResourcesProgressCourse.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceProgress

data class LearningResourceProgressData(
    val data: LearningResourceProgress
)
