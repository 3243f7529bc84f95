/*
 * Checks where SplashActivity sends each kind of user. The server starts stopped so that a test
 * can set its state first. signIn logs in through the app's repository and saves the user to the
 * session, and startedBy runs the launcher until it starts another Activity. The tests cover the
 * first run, completed and new profiles, a forced update, maintenance, offline starts with and
 * without a downloaded unit, and an opened push notification whose route data reaches home through
 * the launcher.
 */
package br.com.quavofen.newwizme.app.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.domain.NotificationType
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import notifications.NotificationOpenedHandler
import org.json.JSONObject
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher routes each kind of user, from the stand-in backend's state, to where the code sends it. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest : ScreenTest(startServer = false) {

    /**
     * A getter, so each use creates a SessionManager from the component and reads what is stored
     * at that moment.
     */
    private val session get() = component.createSessionManager()

    private fun signIn(email: String) = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin(email, "secret123")
        session.saveUserData(user)
    }

    /** Starts the launcher, lets it decide, and returns the class name of the Activity it opens. */
    private fun routeOf(): String? = startedBy(Intent(app, SplashActivity::class.java))?.component?.className

    /**
     * Polls for up to 100 rounds. peek leaves the Intent queued so it can then be returned and
     * consumed, and the launcher must already be finishing. Null means nothing was started, as
     * under maintenance.
     */
    private fun startedBy(launch: Intent): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        repeat(100) {
            if (shadowOf(app).peekNextStartedActivity() != null) {
                assertTrue(splash.isFinishing)
                return shadowOf(app).nextStartedActivity
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            // A real pause, because the main looper's simulated time does not wait for work on
            // other threads, such as network calls; 100 rounds allow about five seconds.
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun signedOutFirstRunGoesToPermissionsOnboardingThenToLoginOnceShown() {
        server.start()
        val onboarding = startedBy(Intent(app, SplashActivity::class.java))!!
        assertEquals("br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity", onboarding.component!!.className)
        // The user goes through it (Start, the microphone granted) and reaches login.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Building the onboarding from the very Intent the launcher started makes the test follow
        // that route.
        Robolectric.buildActivity(OnBoardingActivity::class.java, onboarding).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.onNodeWithText(text(R.string.commons_start_button)).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("br.com.quavofen.newwizme.app.ui.login.LoginActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // The next start does not show the onboarding again.
        assertEquals("br.com.quavofen.newwizme.app.ui.login.LoginActivity", routeOf())
    }

    @Test
    fun studentWithCompletedProfileGoesHomeAndNewStudentToProfileOnboarding() {
        server.start()
        signIn("student@example.com")
        assertEquals("br.com.quavofen.newwizme.app.ui.home.HomeActivity", routeOf())
        assertEquals("completed", session.fetchOnBoardingProfileStatus())

        signIn("newstudent@example.com")
        assertEquals("br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity", routeOf())
    }

    @Test
    fun newerServerVersionForcesUpdate() {
        // Set before start, since the server only starts here. The test expects this version to be
        // newer than the app's, which forces the update screen.
        server.state.androidVersion = "9.0.0"
        server.start()
        signIn("student@example.com")
        assertEquals("br.com.quavofen.newwizme.app.ui.update.ForceUpdateApplicationActivity", routeOf())
    }

    @Test
    fun maintenanceStaysOnSplashWithItsMessage() {
        server.state.maintenance = true
        server.start()
        // Null means the launcher started nothing within the polling and stayed on its own screen.
        assertNull(routeOf())
        compose.onNodeWithText(app.getString(R.string.commons_app_error_maintenance_title)).assertExists()
    }

    @Test
    fun offlineGoesHomeOnlyWhenUnitsAreDownloaded() {
        server.start()
        signIn("student@example.com")
        server.stop()
        // Writing the row straight into the app's database marks a unit as downloaded without
        // going through the download flow.
        val db = component.wizardDataBaseProvider.get().openHelper.writableDatabase
        db.execSQL("INSERT INTO learning_resource (id, learningResourceType, name) VALUES (?, ?, ?)", arrayOf("unit-1", "unit", "Unit 1"))
        assertEquals("br.com.quavofen.newwizme.app.ui.home.HomeActivity", routeOf())

        // Without a downloaded unit the tokens are dropped and the user starts signed out.
        db.execSQL("DELETE FROM learning_resource")
        // With no unit on the device and the server stopped, the auth token is cleared to an empty
        // string and the launcher sends the user to the first-run onboarding.
        assertEquals("br.com.quavofen.newwizme.app.ui.onboarding.OnBoardingActivity", routeOf())
        assertEquals("", session.fetchAuthToken())
    }

    @Test
    fun openedPushReachesHomeThroughSplashWithItsRoute() {
        server.start()
        signIn("student@example.com")
        // The custom part is put as a JSON string rather than an object, and it nests the type,
        // match id and game id that the route data is built from.
        val payload = JSONObject().put("custom", JSONObject().put("i", "n-1")
            .put("a", JSONObject().put("type", "you_have_been_challenged").put("id", "match-1").put("game", JSONObject().put("id", "game-1"))).toString())
        // The payload constructor is reached through reflection and made accessible before use.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        NotificationOpenedHandler(app).notificationOpened(OSNotificationOpenedResult(notification, null))

        // Opening the notification starts the launcher first rather than home, carrying the data
        // that startedBy then routes on.
        val toSplash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        val toHome = startedBy(toSplash)!!
        assertEquals("br.com.quavofen.newwizme.app.ui.home.HomeActivity", toHome.component!!.className)
        assertEquals(NotificationRouteData(NotificationType.YOU_HAVE_BEEN_CHALLENGED, matchId = "match-1", gameId = "game-1"),
            toHome.getParcelableExtra<NotificationRouteData>("notification_route_data"))
    }
}
