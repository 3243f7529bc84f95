/*
 * Reads and writes LearningResource2 records; observeRecords streams a course's records with
 * progress as a Flow, while search, count, batch delete and id lookup suspend, and findRecord may
 * return null.
 */
package app.repository

import app.content.model.LearningResource2
import app.content.model.LearningResourceWithProgress
import kotlinx.coroutines.flow.Flow

interface RecordRepository {
    fun observeRecords(courseId: String): Flow<List<LearningResourceWithProgress>>

    suspend fun loadAll(): List<LearningResource2>

    suspend fun saveAll(items: List<LearningResource2>)

    suspend fun searchRecords(query: String): List<LearningResourceWithProgress>

    suspend fun countRecords(): Int

    suspend fun deleteByIds(ids: List<String>)

    suspend fun findRecord(id: String): LearningResourceWithProgress?
}
