/*
 * Runs the home screen's learning tab under Robolectric against the test server. It checks the
 * course's units, the continue-learning lesson, starting an exercise and handling its badge
 * result, downloading, cancelling and deleting offline units, a bad unit zip, syncing answers
 * saved offline, and a section's parts and diagnosis results. Each screen test first calls
 * openLearningTab, which installs a synchronous test WorkManager, signs in, lets the splash start
 * home, and taps the course tab. Tests change server.state before that call to shape what is
 * served, and read its requestLog or the app's database and files afterwards. holdServer keeps
 * requests from finishing so a test can watch work while it is still running.
 */
package br.com.quavofen.newwizme.app.ui.home

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.Configuration
import com.google.gson.JsonObject
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.exercise.ExerciseActivity
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.SlideAnswer
import stubserver.str
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The learning tab, reached from HomeActivity's bottom navigation as a signed-in student would. */
@RunWith(RobolectricTestRunner::class)
class LearningTest : ScreenTest() {

    /**
     * Logs in through the IAM data source with the shared password and saves the returned user in
     * the session; runBlocking makes sure the session is stored before any activity reads it.
     */
    private fun signIn(email: String) = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin(email, "secret123")
        component.createSessionManager().saveUserData(user)
    }

    /**
     * The !! makes an unknown id fail the test at once; first is the JSON object the server
     * serves, which tests edit in place before the screen loads it.
     */
    private fun resource(id: String) = server.state.findResource(id)!!.first

    /**
     * Set by openLearningTab and kept so a test can hand an exercise result back to home.
     */
    private lateinit var activity: HomeActivity

    private fun openLearningTab() {
        // Must run before any activity enqueues work: the app's own worker factory builds the
        // workers, and SynchronousExecutor runs them on the calling thread instead of a background
        // pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory((app as Configuration.Provider).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build())
        signIn("student@example.com")
        // With autoAdvance off, the Compose clock moves only when the test drives it, so each
        // settle call after an action controls how far the UI gets.
        compose.mainClock.autoAdvance = false
        // The launcher loads the profile (and its course) and opens home, as on a real start.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        var home: Intent? = null
        // Polls up to 100 times for the intent the splash starts; once one is found, the remaining
        // iterations do nothing.
        repeat(100) { if (home == null) { home = shadowOf(app).nextStartedActivity; settle(1) } }
        // The splash goes through pause, stop and destroy, so only home stays resumed.
        splash.pause().stop().destroy()
        // Home is built from the splash's own intent, so it gets whatever extras the splash put in
        // it.
        activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        settle(20)
        click(hasText(text(R.string.tab_course)))
        settle(30)
    }

    /**
     * Adding hasClickAction skips labels that can't be tapped; onNode fails if zero or several
     * nodes match; the OnClick action is invoked directly, without touch input.
     */
    private fun click(matcher: SemanticsMatcher) =
        compose.onNode(matcher and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Substring match, taking the first node, so text that appears more than once still passes.
     */
    private fun shows(part: String) = compose.onAllNodes(hasText(part, substring = true)).onFirst().assertExists()

    @Test
    fun unitsShowAndContinueLearningOpensTheLastSeenLesson() {
        openLearningTab()
        shows("Kids 1")
        shows("Unit 1 - Hello!")
        shows("Unit 2 - My school")
        // The recent button should open the last-seen lesson, whose path the app asks the server
        // for in the request logged below.
        click(hasText(text(R.string.Learning_ui_recent)))
        settle(30)
        shows("Lesson 1 - Greetings")
        shows("Practice")
        assertTrue(server.state.requestLog.contains("GET /pt/learning-resources/course-1/last-learning-path-seen"))
    }

    @Test
    fun aLessonsSlideSectionStartsTheExerciseWhoseBadgeOpensTheAchievements() {
        openLearningTab()
        click(hasText(text(R.string.Learning_ui_recent)))
        settle(30)
        click(hasText("Practice", substring = true))
        settle(10)
        // nextStartedActivity takes the intent the Practice tap started off the shadow's queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ExerciseActivity::class.java.name, started.component!!.className)
        assertEquals("section-2", started.getStringExtra("section_id"))
        // The player opens the section's slides.
        Robolectric.buildActivity(ExerciseActivity::class.java, started).setup()
        settle(20)
        shows("Order the sentence") // where the student left off (the seed holds an answer to the first slide)
        assertTrue(server.state.requestLog.contains("GET /cms/learning-resources/section-2/slides"))

        // An exercise that earned a badge reports its category back; the tab opens the achievements.
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK,
            Intent().putExtra("result", AchievementBadgeCategory.STAND_OUT_STUDENT as android.os.Parcelable))
        settle(30)
        compose.onNode(hasText(text(R.string.tab_progress)) and isSelected()).assertExists()
    }

    /**
     * Matches any node whose semantics role is Button.
     */
    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /**
     * The one button inside a node whose text contains the unit's name; more than one match fails.
     */
    private fun unitButton(name: String) = compose.onNode(button and hasAnyAncestor(hasText(name, substring = true)))

    /** Holds every stub server request (the server answers under its state's lock) until the returned gate opens. */
    private fun holdServer(): CountDownLatch {
        val gate = CountDownLatch(1)
        val held = CountDownLatch(1)
        // A helper thread takes server.state's lock, signals held, and keeps the lock until gate
        // opens, so every request the app sends meanwhile waits.
        thread { synchronized(server.state) { held.countDown(); gate.await() } }
        // Waiting on held ensures the lock is taken before the test taps anything.
        held.await()
        return gate
    }

    /**
     * get() blocks on the query's future; single() fails unless exactly one work item has that
     * unique name.
     */
    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

    @Test
    fun aRunningDownloadIsCancelledFromItsButtonAndTheUnitIsNotDownloaded() {
        openLearningTab()
        // With the server held, the download's request can't complete, so the work stays RUNNING
        // long enough to be cancelled.
        val gate = holdServer()
        unitButton("Unit 2 - My school").performSemanticsAction(SemanticsActions.OnClick)
        settle(10)
        assertEquals(WorkInfo.State.RUNNING, work("course-1-unit-2").state)
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate) and
            hasAnyAncestor(hasText("Unit 2 - My school", substring = true))
        compose.onNode(spinner).assertExists()

        // The spinner is the unit's button too: tapping it cancels the download.
        unitButton("Unit 2 - My school").performSemanticsAction(SemanticsActions.OnClick)
        settle(10)
        // The gate opens only after the cancel tap, so the held request finishes for work that is
        // already cancelled.
        gate.countDown()
        settle(10)
        assertEquals(WorkInfo.State.CANCELLED, work("course-1-unit-2").state)
        compose.onAllNodes(spinner).assertCountEquals(0)
        assertFalse(java.io.File(app.filesDir, "course-1/unit-2/unit.json").exists())
    }

    @Test
    fun answersQueuedOfflineAreSentByTheSyncWorkerWhileTheTabShowsItsProgress() {
        openLearningTab()
        // Answers saved without a connection wait in Room's answers_sync.
        val progress = DaggerAppComponent.newProgressRepository(component)
        runBlocking {
            // Two answers for the same part, saved through the repository as the exercise screen
            // would save them.
            for (slide in listOf("s1-1", "s1-2")) progress.saveSlideAnswer(
                SlideAnswer(slide, "part-1", AnswerStatus.CORRECT, listOf(ChoiceAnswer(status = AnswerStatus.CORRECT))))
        }
        // Answers the server already holds from its seed; drop(seeded) below leaves only the ones
        // this sync sent.
        val seeded = server.state.slideAnswers.size
        val gate = holdServer()
        component.scheduleSyncAnswersProvider.get().schedule()
        // The test driver marks the work's constraints as met, so the worker can run now instead
        // of waiting for a network.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work("sync_answers").id)
        settle(10)
        // The worker waits on the first answer's request: half of the answers are under way.
        shows(text(R.string.SYNC_BADGE_SYNCING))
        // One of two answers in flight: 1 / 2 = 50%.
        shows("50%")
        gate.countDown()
        settle(20)
        assertEquals(WorkInfo.State.SUCCEEDED, work("sync_answers").state)
        assertEquals(listOf("s1-1", "s1-2"), server.state.slideAnswers.drop(seeded).map { it.str("slideId") })
        val db = component.wizardDataBaseProvider.get().openHelper.readableDatabase
        // A successful sync leaves no rows waiting in answers_sync.
        db.query("SELECT id FROM answers_sync").use { assertEquals(0, it.count) }
    }

    @Test
    fun downloadingAUnitStoresItForOfflineAndDeletingRemovesIt() {
        openLearningTab()
        compose.onNode(button and hasAnyAncestor(hasText("Unit 2 - My school", substring = true)))
            .performSemanticsAction(SemanticsActions.OnClick)
        // No hold here, so the download worker can finish within these frames.
        settle(40)
        // The worker unzipped the unit's assets under filesDir and stored its resources in Room.
        assertTrue(java.io.File(app.filesDir, "course-1/unit-2/unit.json").exists())
        val db = component.wizardDataBaseProvider.get().openHelper.readableDatabase
        // section-13 stands for the unit's resources that the download writes to Room; deleting
        // the unit should remove it again.
        db.query("SELECT id FROM learning_resource WHERE id = ?", arrayOf("section-13")).use { assertEquals(1, it.count) }
        click(hasText(text(R.string.offline_resources)))
        settle(10)
        shows("Unit 2 - My school")

        // The downloaded unit's button opens its sheet; Delete asks to confirm, then removes it.
        compose.onNode(button and hasAnyAncestor(hasText("Unit 2 - My school", substring = true)))
            .performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        click(hasText(text(R.string.action_delete)))
        settle(20)
        // ignoreCase lets the confirm button match whatever letter case it renders its label in.
        click(hasText(text(R.string.modal_offline_exercises_delete_download_delete_button), ignoreCase = true))
        settle(20)
        db.query("SELECT id FROM learning_resource WHERE id = ?", arrayOf("section-13")).use { assertEquals(0, it.count) }
        shows(text(R.string.offline_resources_empty))
    }

    @Test
    fun aUnitEntryThatCannotBeWrittenFailsItsDownload() {
        // The entry's folder has no entry of its own in the zip, so it can't be written where it belongs.
        val zip = java.io.File(app.cacheDir, "unit.zip")
        // The zip holds a single one-byte entry under images/ and no entry for that folder itself.
        java.util.zip.ZipOutputStream(zip.outputStream()).use { it.putNextEntry(java.util.zip.ZipEntry("images/a.png")); it.write(1) }
        val fetch = component.fetchOfflineContent()
        // saveAssets should fail with IOException instead of writing the entry.
        assertThrows(java.io.IOException::class.java) { runBlocking { fetch.saveAssets("course-1", "unit-9", zip.toURI().toURL(), app) } }
    }

    /** Opens the last-seen lesson's Warm up, whose parts open an exercise and the results; a battle part is added. */
    private fun openWarmUpSections() {
        // The new part goes into section-1's learningResources before openLearningTab, so the
        // first load already serves it.
        resource("section-1").getAsJsonArray("learningResources").add(JsonObject().apply {
            addProperty("id", "part-3"); addProperty("name", "Battle time"); addProperty("category", "walker_battle")
            addProperty("learningResourceType", "wiz_battle"); addProperty("order", 3); addProperty("parentId", "section-1")
        })
        openLearningTab()
        click(hasText(text(R.string.Learning_ui_recent)))
        settle(30)
        click(hasText("Warm up", substring = true))
        settle(30)
    }

    @Test
    fun aSectionListsItsPartsAndItsResultsShowTheDiagnosis() {
        openWarmUpSections()
        // The battle card is for freemium students only.
        compose.onAllNodes(hasText(text(R.string.string_walker_battle_description))).assertCountEquals(0)
        click(hasText("Listen first", substring = true))
        settle(10)
        // part-1 is the id the Listen first part passes to the exercise screen.
        assertEquals("part-1", shadowOf(app).nextStartedActivity.getStringExtra("section_id"))
        click(hasText("My results", substring = true))
        settle(30)
        assertTrue(server.state.requestLog.contains("GET /bff/courses/course-1/diagnosis-results"))
        shows(text(R.string.go_to_detailed_diagnosis_and_related_page))
    }

    @Test
    fun aFreemiumStudentSeesTheBattleCardOnTheSections() {
        // Changing the server's user before sign-in makes the profile the app loads a freemium
        // one.
        server.state.userByLogin("student@example.com")!!.subscriptionType = "freemium"
        openWarmUpSections()
        shows(text(R.string.string_walker_battle_description))
    }

    @Test
    fun diagnosisResultsShowTheServerErrorWhenTheyCannotBeLoaded() {
        openWarmUpSections()
        // Stopping the server before the tap makes the diagnosis request fail, so the screen must
        // show its server error text.
        server.stop()
        click(hasText("My results", substring = true))
        settle(30)
        shows(text(R.string.server_error))
    }
}
