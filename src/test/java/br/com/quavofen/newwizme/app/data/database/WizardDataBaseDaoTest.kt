package br.com.quavofen.newwizme.app.data.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.content.model.LearningResource2
import app.content.model.Notification
import app.content.model.Profile2
import app.content.model.Slide2
import app.content.model.SlideProgress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Writes through the app's DAOs, reads the rows back, then empties everything with clearAll(). */
@RunWith(RobolectricTestRunner::class)
class WizardDataBaseDaoTest {
    private lateinit var db: WizardDataBase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), WizardDataBase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun roundTripAndClearAll() = runBlocking {
        db.exerciseDao().save(Profile2("user-1", "course-1"))
        assertEquals(Profile2("user-1", "course-1"), db.exerciseDao().load())

        val notification = Notification("n-1", "Title", "Body", "2024-05-01", null, null, "badge", null, null, null)
        db.courseDao().insertAll(listOf(notification))
        db.courseDao().updateItem("2024-05-02", "n-1")
        assertEquals(listOf(notification.copy(readDate = "2024-05-02")), db.courseDao().getAll().first())

        val unit = LearningResource2("u-1", "course-1", 1, null, "unit", "Unit 1", "U1", listOf("l-1"), null, "en", null, null, listOf("course-1"))
        db.achievementDao().saveAll(listOf(unit))
        assertEquals(unit, db.achievementDao().findRecord("u-1")?.learningResource)
        assertEquals(1, db.achievementDao().countRecords())

        val slide = Slide2("s-1", 0, "exercise", null, "l-1")
        db.progressDao().saveSteps(listOf(slide))
        assertEquals(listOf(slide), db.progressDao().loadSteps("l-1"))
        db.progressDao().saveTag(SlideProgress("s-1", "l-1", "CORRECT"))
        db.progressDao().saveTag(SlideProgress("s-1", "l-1", "WRONG"))
        assertEquals(listOf(SlideProgress("s-1", "l-1", "WRONG")), db.progressDao().loadTags("l-1"))

        db.clearAll()
        assertNull(db.exerciseDao().load())
        assertTrue(db.courseDao().getAll().first().isEmpty())
        assertNull(db.achievementDao().findRecord("u-1"))
        assertTrue(db.progressDao().loadSteps("l-1").isEmpty())
        assertTrue(db.progressDao().loadTags("l-1").isEmpty())
    }
}
