package br.com.quavofen.newwizme.app.data.database

import h4.a0_2
import app.repository.ExerciseStore
import app.repository.ItemStore
import app.repository.RecordRepository
import app.repository.SingleItemStore

/**
 * Subclasses must supply every store accessor; the class itself holds no storage logic.
 */
abstract class WizardDataBase : a0_2() {
    abstract fun courseDao(): ItemStore
    abstract fun progressDao(): ExerciseStore
    abstract fun exerciseDao(): SingleItemStore
    abstract fun achievementDao(): RecordRepository
}
