package br.com.quavofen.newwizme.app.data.database

import androidx.room.RoomDatabase
import app.repository.ExerciseStore
import app.repository.ItemStore
import app.repository.RecordRepository
import app.repository.SingleItemStore

/**
 * Subclasses must supply every store accessor; the class itself holds no storage logic.
 */
abstract class WizardDataBase : RoomDatabase() {
    abstract fun courseDao(): ItemStore
    abstract fun progressDao(): ExerciseStore
    abstract fun exerciseDao(): SingleItemStore
    abstract fun achievementDao(): RecordRepository

    /** Empties every table through clearAllTables(); blocking, so callers stay off the main thread. */
    fun clearAll() = clearAllTables()
}
