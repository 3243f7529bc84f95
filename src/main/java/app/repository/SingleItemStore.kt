/*
 * Saves, loads and deletes one Profile2; load may give null, while get streams it.
 */
package app.repository

import app.content.model.Profile2
import kotlinx.coroutines.flow.Flow

interface SingleItemStore {
    suspend fun save(param: Profile2)

    suspend fun load(): Profile2?

    suspend fun delete(id: String)

    fun get(): Flow<Profile2>
}
