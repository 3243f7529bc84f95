package br.com.quavofen.newwizme.domain

interface ExerciseCoverRepository {
    /**
     * Must return a non-null cover for whichever type is given.
     */
    fun getExerciseCover(type: LearningResourceType): ExerciseCover
}
