/*
 * Suspending storage for exercise answers (SlideAnswer2), their steps (Slide2) and progress tags
 * (SlideProgress); calls run in a coroutine, and deletes take string ids singly or in batches.
 */
package app.repository

import app.content.model.SlideAnswer2
import app.content.model.Slide2
import app.content.model.SlideProgress

interface ExerciseStore {
    suspend fun insertExercise(exercise: SlideAnswer2)

    suspend fun loadExercises(): List<SlideAnswer2>

    suspend fun deleteExercise(id: String)

    suspend fun saveSteps(steps: List<Slide2>)

    suspend fun loadSteps(id: String): List<Slide2>

    suspend fun updateExercise(exercise: SlideAnswer2)

    suspend fun loadTags(id: String): List<SlideProgress>

    suspend fun deleteExerciseIds(ids: List<String>)

    suspend fun saveTag(tag: SlideProgress)
}
