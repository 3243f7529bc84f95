package br.com.quavofen.newwizme.app.data.database

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import migrations.AddLearningResourceCodeMigration
import migrations.CreateTablesMigration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Builds the version 1 schema (profile and notification, the tables CreateTablesMigration does not
 * create), then lets Room migrate it to version 3 and validate it against WizardDataBase_Impl.
 */
@RunWith(RobolectricTestRunner::class)
class WizardDataBaseMigrationTest {
    private val name = "wizard-migration-test.db"
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    @After
    fun deleteDatabase() {
        context.deleteDatabase(name)
    }

    @Test
    fun migratesFromVersion1To3KeepingRows() {
        val v1 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `selectedCourseID` TEXT NOT NULL, PRIMARY KEY(`id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `readDate` TEXT, `seenDate` TEXT, `type` TEXT, `achievementBadgeCategory` TEXT, `gameId` TEXT, `matchId` TEXT, PRIMARY KEY(`id`))")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                })
                .build()
        )
        v1.writableDatabase.execSQL("INSERT INTO profile (id, selectedCourseID) VALUES (?, ?)", arrayOf("user-1", "course-1"))
        v1.close()

        val db = Room.databaseBuilder(context, WizardDataBase::class.java, name)
            .addMigrations(CreateTablesMigration(), AddLearningResourceCodeMigration())
            .allowMainThreadQueries()
            .build()
        try {
            // Opening runs both migrations and the schema validation of WizardDataBase_Impl.
            val sqlite = db.openHelper.writableDatabase
            assertEquals(3, sqlite.version)
            val profile = runBlocking { db.exerciseDao().load() }
            assertEquals("user-1", profile?.id)
            assertEquals("course-1", profile?.selectedCourseID)

            val columns = mutableListOf<String>()
            sqlite.query("PRAGMA table_info(`learning_resource`)").use { c ->
                while (c.moveToNext()) columns.add(c.getString(c.getColumnIndexOrThrow("name")))
            }
            assertTrue(columns.toString(), "code" in columns)
            for (table in listOf("learning_resource_progress", "slide", "answers_sync", "slide_progress")) {
                sqlite.query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use { c ->
                    c.moveToFirst()
                    assertEquals(table, 1, c.getInt(0))
                }
            }
        } finally {
            db.close()
        }
    }
}
