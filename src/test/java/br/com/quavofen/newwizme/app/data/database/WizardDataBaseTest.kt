/*
 * The migration test writes a version 1 SQLite file by hand under the database's file name. It
 * then gets the database from the component, so the app's own setup opens and upgrades that file.
 * It checks that the profile row survived, that the version is now 3, and that the newer tables
 * and columns exist. The second test saves a profile twice under one id, reads the latest one
 * back, and clears everything while the database stays open.
 */
package br.com.quavofen.newwizme.app.data.database

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.di.BaseApplication
import app.di.DaggerAppComponent
import app.content.model.Profile2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WizardDataBaseTest {

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val component get() = app.generatedComponent() as DaggerAppComponent

    @Test
    fun migratesAVersionOneDatabaseToVersionThree() {
        // Version 1 held only the profile and notification tables.
        val file = app.getDatabasePath("wizard_database").apply { parentFile!!.mkdirs() }
        // use closes the raw connection, so the app opens the file on its own.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `profile` (`id` TEXT NOT NULL, `selectedCourseID` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `notification` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `readDate` TEXT, `seenDate` TEXT, `type` TEXT, `achievementBadgeCategory` TEXT, `gameId` TEXT, `matchId` TEXT, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `profile` VALUES ('p1', 'course-1')")
            // This sets SQLite's user_version, which the database reads to decide which migrations
            // to run from version 1.
            db.version = 1
        }

        val dataBase = component.wizardDataBaseProvider.get()
        // load is a suspend function, hence runBlocking. This first query is where the file is
        // opened and migrated.
        val kept = runBlocking { dataBase.exerciseDao().load() }
        // The row written as ('p1', 'course-1') must come through the migration unchanged.
        assertEquals("course-1", kept?.selectedCourseID)
        val sqlite = dataBase.openHelper.readableDatabase
        assertEquals(3, sqlite.version)
        // Selecting a named column throws if the table or column is missing, so the query alone is
        // the check. close releases the cursor.
        sqlite.query("SELECT `code` FROM `learning_resource`").close()
        sqlite.query("SELECT `slideStatus` FROM `slide_progress`").close()
    }

    @Test
    fun profileRoundTripAndClearAll() = runBlocking {
        val dataBase = component.wizardDataBaseProvider.get()
        val store = dataBase.exerciseDao()
        store.save(Profile2("p1", "course-1"))
        // A second save under the same id p1 replaces the first, so load returns course-2.
        store.save(Profile2("p1", "course-2"))
        assertEquals("course-2", store.load()?.selectedCourseID)

        // clearAll runs on Dispatchers.IO, off the test's blocking thread.
        withContext(Dispatchers.IO) { dataBase.clearAll() }
        assertNull(store.load())
        // Clearing empties the tables but leaves the database open for further use.
        assertTrue(dataBase.isOpen)
    }
}
