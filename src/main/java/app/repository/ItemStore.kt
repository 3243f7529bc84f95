/*
 * Stores Notification lists; delete, update and remove take an expiredAt string, and getAll
 * streams them as a Flow.
 */
package app.repository

import app.content.model.Notification
import kotlinx.coroutines.flow.Flow

interface ItemStore {
    suspend fun insertAll(list: List<Notification>)

    suspend fun deleteItem(expiredAt: String)

    suspend fun updateItem(expiredAt: String, id: String)

    fun getAll(): Flow<List<Notification>>

    suspend fun removeItem(expiredAt: String)
}
