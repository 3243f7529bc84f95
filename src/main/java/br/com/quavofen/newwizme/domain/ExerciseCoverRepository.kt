package br.com.quavofen.newwizme.domain

interface ExerciseCoverRepository {
    /**
     * Null for a type that has no cover.
     */
    fun getExerciseCover(type: LearningResourceType): ExerciseCover?
}
