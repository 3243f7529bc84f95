/*
 * Drives the first-run onboarding Activity under Robolectric: each test builds it, taps the start
 * button through startAndTapStart, and then reads which Activity the application was asked to
 * start next. With RECORD_AUDIO granted beforehand, login follows at once. Without it, the
 * Activity first issues a permission request, and login follows only after a denied answer is fed
 * back.
 */
package br.com.quavofen.newwizme.app.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.BaseApplication
import br.com.quavofen.newwizme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The first-run permissions onboarding asks for the microphone and moves on to login either way. */
@RunWith(RobolectricTestRunner::class)
class PermissionsOnboardingTest {

    /**
     * An empty rule, because Robolectric creates the Activity; the rule only finds and clicks its
     * Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val login = "br.com.quavofen.newwizme.app.ui.login.LoginActivity"

    /**
     * Moves the main looper and the paused Compose clock forward together, 100 ms per round, so
     * 500 ms pass in all for posted work and animations.
     */
    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
    }

    private fun startAndTapStart(): OnBoardingActivity {
        // Stops the Compose clock from advancing on its own, so time moves only through settle.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        settle()
        compose.onNodeWithText(app.getString(R.string.commons_start_button)).performClick()
        settle()
        return activity
    }

    @Test
    fun grantedMicrophoneGoesToLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = startAndTapStart()
        assertEquals(login, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun deniedMicrophoneIsAskedForAndStillGoesToLogin() {
        val activity = startAndTapStart()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric records the permission request as a started Activity with this action.
        // Reading it consumes it, so the null that follows shows login was not started before an
        // answer came.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        assertNull(shadowOf(app).nextStartedActivity)

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertEquals(login, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
