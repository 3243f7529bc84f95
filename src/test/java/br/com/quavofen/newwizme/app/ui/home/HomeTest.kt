/*
 * Launches the home area the way the launcher does: launch starts the server, saves a signed-in
 * user, starts SplashActivity, waits for the Intent it fires and builds HomeActivity from it, so
 * routing extras carry through. The base class does not start the server, so each test can change
 * server or database state before launch or stop the server. Tests then drive Compose nodes on a
 * manual clock and check server state, started Intents, or Play Core fakes put into the activity's
 * update and review manager fields before its lifecycle runs. A feedback survey covers home after
 * launch, so several tests close or answer it first.
 */
package br.com.quavofen.newwizme.app.ui.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import kotlinx.coroutines.runBlocking
import notifications.NotificationOpenedHandler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** The home area, opened by the launcher for a signed-in student, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : ScreenTest(startServer = false) {

    /**
     * Creates a new session manager on each read.
     */
    private val session get() = component.createSessionManager()

    /** Signs [email] in through the app's repository, starts SplashActivity and then HomeActivity from the Intent it starts. */
    private fun launch(email: String, splash: () -> Intent = { Intent(app, SplashActivity::class.java) }, beforeLaunch: () -> Unit = {}): ActivityController<HomeActivity> {
        // Started here because the base class was told not to start it.
        server.start()
        runBlocking { session.saveUserData(DaggerAppComponent.newIamRepository(component).dataSource.doLogin(email, "secret123")) }
        // Runs after sign-in and before the splash, so a test can stop the server or seed the
        // local database.
        beforeLaunch()
        compose.mainClock.autoAdvance = false
        // The splash lambda lets a test launch with another Intent, such as the one a push handler
        // starts.
        Robolectric.buildActivity(SplashActivity::class.java, splash()).setup()
        var toHome: Intent? = null
        // Polls up to 100 single settles for the next started activity; once one is found, the
        // remaining iterations do nothing.
        repeat(100) { if (toHome == null) { settle(1); toHome = shadowOf(app).nextStartedActivity } }
        // Fails with a null-pointer error if the splash started nothing within 100 settles.
        assertEquals(HomeActivity::class.java.name, toHome!!.component!!.className)
        // The long settle lets home's loads finish; the controller is returned so a test can
        // destroy the activity.
        return Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().also { settle(40) }
    }

    private fun dismissFeedback() {
        compose.onNode(hasContentDescription(text(R.string.app_name)) and hasClickAction()).performClick() // the survey's close icon
        settle(5)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, so the cards above continue learning leave it in view
    fun launcherOpensHomeWithDashboardAndEachTabsStartScreen() {
        launch("student@example.com")
        dismissFeedback()
        compose.onNodeWithText(app.getString(R.string.user_name_home, "Ana")).assertExists()
        compose.onNodeWithText("Unit 1 - Hello!").assertExists()        // current course card
        compose.onNodeWithText("Wiz songs").assertExists()              // YouTube playlist card
        compose.onNodeWithText("Wiz Kids Hits").assertExists()          // Spotify playlist card
        compose.onAllNodesWithText(text(R.string.progress_achievements_stand_out_student_title)).onFirst().assertExists() // badges card
        compose.onNode(hasText(text(R.string.member_bronze_button_text)) and hasClickAction()).performClick(); settle(5) // the member card, touched where it is drawn
        // The member card starts a web screen whose web_url carries the membership campaign's
        // tracking parameters.
        assertEquals("https://members.example/?utm_source=app&utm_medium=banner&utm_campaign=membership", shadowOf(app).nextStartedActivity.getStringExtra("web_url"))
        // Each tab is opened in turn and identified by a text only its start screen shows.
        compose.onNodeWithText(text(R.string.tab_course)).performClick(); settle(20)
        compose.onNodeWithText(text(R.string.learning_timeline)).assertExists()
        compose.onNodeWithText(text(R.string.tab_progress)).performClick(); settle(20)
        compose.onNodeWithText(text(R.string.overview)).assertExists()
        compose.onNodeWithText(text(R.string.tab_account)).performClick(); settle(20)
        compose.onNodeWithText(text(R.string.select_area)).assertExists()
        compose.onNodeWithText(text(R.string.tab_home)).performClick(); settle(20)
        // The student has started unit 1, so continue learning is offered and opens the course tab at the last seen lesson.
        compose.onNodeWithText(text(R.string.course_continue_learning)).performClick(); settle(20)
        // The lesson title may appear more than once, so only the first match is checked.
        compose.onAllNodesWithText("Lesson 1 - Greetings", substring = true).onFirst().assertExists()
    }

    @Test
    fun unreachableServerShowsTheNoInternetState() {
        launch("student@example.com") {
            server.stop() // home then needs a downloaded unit, as SplashActivity checks
            // Written with raw SQL into the app's Room database, a unit row lets the splash go on
            // to home with the server down.
            component.wizardDataBaseProvider.get().openHelper.writableDatabase.execSQL(
                "INSERT INTO learning_resource (id, learningResourceType, name) VALUES (?, ?, ?)", arrayOf("unit-1", "unit", "Unit 1"))
        }
        compose.onNodeWithText(text(R.string.not_found_internet)).assertExists()
    }

    @Test
    fun openedPushIsRoutedByHomeToTheBattle() {
        // A push payload as OneSignal delivers it: custom holds the notification id under "i" and,
        // under "a", the type, match id and game id used for routing.
        val payload = JSONObject().put("custom", JSONObject().put("i", "n-1")
            .put("a", JSONObject().put("type", "you_have_been_challenged").put("id", "match-1").put("game", JSONObject().put("id", "game-1"))).toString())
        // The JSON constructor is not public, so it is made accessible through reflection.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        // The handler runs inside the splash lambda, and the Intent it starts becomes the splash's
        // launch Intent.
        launch("student@example.com", splash = {
            NotificationOpenedHandler(app).notificationOpened(OSNotificationOpenedResult(notification, null))
            shadowOf(app).nextStartedActivity
        })
        // After home starts, the next activity is the battle, given the game id as "id" and the
        // match id as "match_id_challenged".
        val battle = shadowOf(app).nextStartedActivity
        assertEquals(LorsaRixActivity::class.java.name, battle.component!!.className)
        assertEquals("game-1", battle.getStringExtra("id"))
        assertEquals("match-1", battle.getStringExtra("match_id_challenged"))
    }

    private fun answerSurvey() {
        compose.onNodeWithText(text(R.string.i_liked)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Great app")
        settle(2)
        // The send button is found by its label and click action after the comment has settled.
        compose.onNode(hasText(text(R.string.feedback_comment_device)) and hasClickAction()).performClick()
        settle(20)
    }

    @Test
    fun feedbackSurveyIsPostedToUtility() {
        launch("student@example.com")
        answerSurvey()
        // single fails unless exactly one survey was posted.
        val survey = server.state.surveys.single()
        assertEquals(listOf("profile-student", "GOOD", "Great app"), listOf("profileId", "rate", "feedback").map { survey.get(it).asString })
        // No editable field left means the survey closed after sending.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    @Test
    fun feedbackSurveyStaysOpenWhenItCannotBeSent() {
        launch("student@example.com")
        // Stopped after launch, so home has loaded but the survey cannot be sent.
        server.stop()
        answerSurvey()
        compose.onNode(hasSetTextAction()).assertExists()
        assertTrue(server.state.surveys.isEmpty())
    }

    @Test
    fun notificationsBadgeCountsUnseenAndTheListMarksSeenReadAndRoutes() {
        launch("student@example.com")
        dismissFeedback()
        val bell = hasContentDescription(text(R.string.content_description_notifications))
        compose.onNode(bell and hasText("3")).assertExists() // notifications 1, 2 and 4 are unseen
        compose.onNode(bell).performClick()
        settle(40)
        compose.onNodeWithText("New unit unlocked").assertExists()
        // Only this profile's notifications; opening the list marks every one of them as seen.
        val mine = server.state.notifications.map { it.asJsonObject }.filter { it.get("profileId").asString == "profile-student" }
        assertTrue(mine.all { !it.get("seenDate").isJsonNull })

        // Tapping a notification marks it read and routes to the battle it refers to.
        compose.onNodeWithText("Your turn!").performClick()
        settle(20)
        assertFalse(mine.single { it.get("id").asString == "notification-4" }.get("readDate").isJsonNull)
        val battle = shadowOf(app).nextStartedActivity
        assertEquals(LorsaRixActivity::class.java.name, battle.component!!.className)
        assertEquals("match-1", battle.getStringExtra("match_id_challenged"))
    }

    @Test
    fun freemiumBenefitsCardShowsTheOffer() {
        val home = launch("visitor@example.com")
        dismissFeedback()
        // Clickable nodes with no text or description; the second of them advances the highlight
        // cards.
        val arrows = compose.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config })
        repeat(2) { arrows[1].performClick(); settle(3) } // highlight cards: blog -> workshops -> benefits
        compose.onNode(hasText(text(R.string.benefits_button_text)) and hasClickAction()).performClick() // a touch where the card draws it
        settle(20)
        // BenefitsCard.Show leaves the modal's options at their default, disabled.
        compose.onNode(hasText(text(R.string.app_v_upgrade_benefits_offer_option_title)) and hasClickAction()).assertIsNotEnabled()
        home.pause().stop().destroy() // left open, its dialog keeps a later test's dialogs from showing
    }

    @Test
    fun freemiumLearnerAsksToBeContactedFromALearningUnit() {
        // Gives the freemium profile a current course and an enrollment before launch, so the
        // course tab shows its unit.
        server.state.userByLogin("visitor@example.com")!!.profile!!.addProperty("currentCourse", "course-1")
        server.state.enrollments.add("profile-visitor", com.google.gson.JsonArray().apply { add("course-1") })
        launch("visitor@example.com")
        dismissFeedback()
        compose.onNodeWithText(text(R.string.tab_course)).performClick(); settle(30)
        // A freemium learner's unit card opens the benefits modal instead of the unit.
        compose.onNode(hasText("Unit 1 - Hello!") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick); settle(20)
        compose.onNode(hasText(text(R.string.benefits_modal_button_title_help)) and hasClickAction()).performClick(); settle(20)
        compose.onNode(hasText(text(R.string.modal_user_contact_button_text)) and hasClickAction()).performClick(); settle(20)
        // The contact request is stored on the server as allowContact.
        assertTrue(server.state.userByLogin("visitor@example.com")!!.allowContact)
    }

    @Test
    fun inAppUpdateStartsTheImmediateFlowOnlyWhenTheStoreHasOne() {
        server.start()
        runBlocking { session.saveUserData(DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")) }
        compose.mainClock.autoAdvance = false
        // Only created, so the fake manager is in place before start and resume, where the update
        // check runs.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).create()
        // The Play Store stand-in: Play Core's own fake, in the place the activity keeps its manager.
        val store = FakeAppUpdateManager(controller.get())
        controller.get().appUpdateManager = store
        controller.start().resume().visible()
        settle(5)
        // A new fake reports no update, so no flow starts.
        assertFalse(store.isImmediateFlowVisible) // no update available

        // Makes an update with version code 2 available; pause and resume run the check again.
        store.setUpdateAvailable(2)
        controller.pause().resume(); settle(5)
        assertTrue(store.isImmediateFlowVisible) // UpdateFlexibleListener starts the flow

        assertEquals(AppUpdateType.IMMEDIATE, store.typeForUpdateInProgress)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        // After accept, download start and completion, an immediate update goes straight to
        // installing.
        assertEquals(InstallStatus.INSTALLING, store.appUpdateInfo.result.installStatus()) // the store installs an immediate update itself
    }

    @Test
    fun homeAsksForTheInAppReviewOnlyOnceTheAppIsAMonthOld() {
        server.start()
        runBlocking { session.saveUserData(DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")) }
        compose.mainClock.autoAdvance = false
        // The mutable package info lets each run set the install and update times the activity
        // reads.
        val install = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        fun reviewsLaunchedWhenInstalledDaysAgo(days: Long): Int {
            install.firstInstallTime = System.currentTimeMillis() - Duration.ofDays(days).toMillis()
            install.lastUpdateTime = install.firstInstallTime
            var launched = 0
            // The Play Store stand-in: Play Core's own fake review manager, counting the flows it is asked to launch.
            val store = object : FakeReviewManager(app) {
                // Counts each launch while keeping the fake's own behaviour.
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo) = super.launchReviewFlow(activity, info).also { launched++ }
            }
            val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
            // Set before setup so the activity uses the fake from creation.
            controller.get().reviewManager = store
            controller.setup(); settle(5)
            // Each run destroys its activity so the next one starts fresh.
            controller.pause().stop().destroy()
            return launched
        }
        assertEquals(0, reviewsLaunchedWhenInstalledDaysAgo(7))
        // Seven days since install gives no review, forty days gives exactly one.
        assertEquals(1, reviewsLaunchedWhenInstalledDaysAgo(40)) // ReviewFlowListener launches the flow over HomeActivity
    }
}
