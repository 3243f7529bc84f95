package app.repository

import app.content.model.Notification
import kotlinx.coroutines.flow.Flow

interface ItemStore {
    suspend fun insertAll(list: List<Notification>)

    suspend fun deleteItem(id: String)

    suspend fun updateItem(id: String, value: String)

    /**
     * getAll is the only member that is not suspending; it exposes notifications as a Flow.
     */
    fun getAll(): Flow<List<Notification>>

    suspend fun removeItem(id: String)
}
