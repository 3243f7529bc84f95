package br.com.quavofen.newwizme.app.ui.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertCountEquals
import androidx.test.core.app.ApplicationProvider
import app.di.BaseApplication
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The progress tab, opened from HomeActivity's bottom navigation for a signed-in student, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest {

    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val component get() = app.generatedComponent() as DaggerAppComponent
    private val server = StubServer().also { it.start() }

    @After
    fun stop() = server.stop()

    private fun settle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        Thread.sleep(30)
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** Signs the student in as the login flow does (session + stored profile), opens Home and taps the progress tab. */
    private fun openProgress(email: String = "student@example.com") {
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin(email, "secret123")
            val session = component.createSessionManager()
            session.saveUserData(user)
            val profiles = component.userRepositoryProvider.get()
            val profile = profiles.getProfile()
            session.saveProfileData(profile)
            profiles.saveProfile(profile)
        }
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        compose.onNode(hasText(text(R.string.tab_progress)) and hasClickAction()).performClick()
        settle(30)
    }

    @Test
    fun overviewShowsWelcomeWeekLessonsAndGseCardAndOpensTheInfographic() {
        openProgress()
        compose.onNodeWithText(text(R.string.show_welcome_message, "Ana")).assertExists()
        compose.onNodeWithText(text(R.string.show_course_being_learnt, "Kids 1")).assertExists()
        compose.onNodeWithText(text(R.string.online_activities_achieved)).assertExists()
        compose.onNodeWithText(text(R.string.completed)).assertExists()
        compose.onNodeWithText(text(R.string.view_gse_pdf)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals("br.com.quavofen.newwizme.app.ui.home.ui.webview.WebViewActivity", web.component!!.className)
        assertTrue(web.getStringExtra("web_url")!!.endsWith("/uploads/infographics/w2-course.pdf"))
    }

    @Test
    fun gamificationTutorialShowsOnceAndIsRememberedOnTheServer() {
        server.state.userByLogin("student@example.com")!!.gamificationTutorialSeenAt = false
        openProgress()
        compose.onNodeWithText(text(R.string.Gamification_OnBoarding_Demo1_MainTitle)).assertExists()
        compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction()).performClick()
        settle()
        compose.onAllNodesWithText(text(R.string.Gamification_OnBoarding_Demo1_MainTitle)).assertCountEquals(0)
        assertTrue(server.state.userByLogin("student@example.com")!!.gamificationTutorialSeenAt)
        assertTrue(component.createSessionManager().isGamificationTutorialSeen())
    }

    @Test
    fun freemiumStudentGetsNoProgressLoads() {
        openProgress("visitor@example.com")
        assertFalse(server.state.requestLog.any { it.contains("/sm/users/times") || it.contains("/sm/goals") })
        compose.onAllNodesWithText(text(R.string.show_welcome_message, "Bruno")).assertCountEquals(0)
    }

    @Test
    fun achievementsShowTheStudentAndRemainingBadgesAndRedeemOpensTheAvatars() {
        openProgress()
        compose.onNode(hasText(text(R.string.achievements)) and hasClickAction()).performClick()
        settle(30)
        compose.onNodeWithText(text(R.string.show_welcome_message, "Ana")).assertExists()
        compose.onNodeWithText(text(R.string.show_course_being_learnt, "Kids 1")).assertExists()
        compose.onNodeWithText("9").assertExists()
        server.state.requestLog.clear()
        compose.onNode(hasText(text(R.string.but_redeem_title)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle(30)
        assertTrue(server.state.requestLog.toString(), server.state.requestLog.any { it.contains("/gam/achievements/avatars") })
    }
}
