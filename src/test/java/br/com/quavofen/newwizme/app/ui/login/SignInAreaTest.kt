/*
 * Drives LoginActivity through Compose semantics under Robolectric: each test builds a fresh
 * screen with start(), finds nodes by text, role or the actions they expose, then either polls for
 * the next activity started or reads what the test server recorded. start() turns the Compose
 * clock's auto-advance off, so time moves only inside settle(). waitForStart() returns null once
 * its polls run out, and several tests use that to assert that the login screen stayed. The hosted
 * sign-in account is set on AWSCognitoAuthPlugin itself, so teardown clears it after every test.
 */
package br.com.quavofen.newwizme.app.ui.login

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertCountEquals
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity
import org.junit.After
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sign-in area, started from LoginActivity as the app opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInAreaTest : ScreenTest() {

    /**
     * Runs ScreenTest's teardown first, then clears the account. It is set on the class rather
     * than an instance, so without this a value from one Google test would carry into the next
     * one.
     */
    @After
    override fun stop() {
        super.stop()
        AWSCognitoAuthPlugin.hostedUiAccount = null
    }

    private val home = HomeActivity::class.java.name
    private val onboardingProfile = OnBoardingProfileActivity::class.java.name

    /**
     * Matches nodes that have no Text semantics property at all, which is how the icon-only
     * buttons are told apart from labelled ones.
     */
    private val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }

    /** The login screen's back arrow. */
    private fun backArrow() = compose.onAllNodes(hasClickAction() and noText)[0]

    /** The Google button: of the two icon buttons at the bottom of the form, the first. */
    private fun googleButton() =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and noText)
            .let { it[it.fetchSemanticsNodes().size - 2] }

    /**
     * Assumes the email and password fields are the first two editable nodes in tree order.
     * settle() runs between typing and pressing the button, so the input is processed before the
     * login button is clicked.
     */
    private fun signInWith(email: String, password: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        settle()
        compose.onNodeWithText(text(R.string.login)).performClick()
    }

    /**
     * Each call builds a new LoginActivity. The email test calls it twice, so the second sign-in
     * starts on a fresh screen.
     */
    private fun start(intent: Intent = Intent(app, LoginActivity::class.java)) {
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        settle()
    }

    /**
     * Each poll takes one intent from the application's queue of started activities and settles
     * one step when the queue is empty. After 60 empty polls it returns null.
     */
    private fun waitForStart(): String? {
        repeat(60) {
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            settle(1)
        }
        return null
    }

    @Test
    fun welcomeLeadsToSignUpAndShowsTheNotAStudentLink() {
        start()
        // From the login screen, the back arrow leads to the welcome screen, which carries the
        // not-a-student link.
        backArrow().performClick()
        settle()
        compose.onNodeWithText(text(R.string.login_welcome_not_a_student)).assertExists()
        compose.onNodeWithText(text(R.string.login_launch_login)).performClick()
        settle()
        // Excluding clickable nodes keeps the match on the title text and not on a clickable node
        // that carries the same text.
        compose.onNode(hasText(text(R.string.signup_title)) and !hasClickAction()).assertExists()
    }

    @Test
    fun emailSignInOpensHomeForAStudentAndProfileOnboardingForANewOne() {
        start()
        signInWith("student@example.com", "secret123")
        // The same password with two emails: the existing student goes to HomeActivity, and the
        // unknown address goes to profile onboarding.
        assertEquals(home, waitForStart())
        assertEquals("student@example.com", server.state.userByLogin("student@example.com")!!.email)

        start()
        signInWith("newstudent@example.com", "secret123")
        assertEquals(onboardingProfile, waitForStart())
    }

    @Test
    fun wrongPasswordShowsTheServerMessageAndStays() {
        start()
        signInWith("student@example.com", "wrong-pass")
        assertNull(waitForStart())
        compose.onNodeWithText("Invalid username or password").assertExists()
    }

    @Test
    fun socialButtonsShowOnlyWhenTheTokenExpired() {
        start()
        // Without the is_token_expired extra, no node carries this text. The check counts zero
        // matches.
        compose.onAllNodesWithText(text(R.string.or_continue_with)).assertCountEquals(0)
        start(Intent(app, LoginActivity::class.java).putExtra("is_token_expired", true))
        compose.onNodeWithText(text(R.string.or_continue_with)).assertExists()
    }

    @Test
    fun googleSignInRegistersANewAccountAndOpensProfileOnboarding() {
        start(Intent(app, LoginActivity::class.java).putExtra("is_token_expired", true))
        // The account is set after the screen is built and before the Google button is pressed.
        AWSCognitoAuthPlugin.hostedUiAccount = "social@example.com"
        googleButton().performClick()
        assertEquals(onboardingProfile, waitForStart())
        assertTrue(server.state.userByLogin("social@example.com") != null)
    }

    @Test
    fun closingTheHostedSignInPageStaysOnLogin() {
        start(Intent(app, LoginActivity::class.java).putExtra("is_token_expired", true))
        googleButton().performClick()
        assertNull(waitForStart())
        // The request log shows that no social sign-in call reached the server after the hosted
        // page closed without an account.
        assertFalse(server.state.requestLog.any { it.contains("social-signin") })
    }

    /**
     * The sign-up form's fields are, in order, email, password and confirmation. Its single
     * toggleable node must be switched on before sign-up is pressed.
     */
    private fun openSignUpAndFill(email: String) {
        start()
        backArrow().performClick()
        settle()
        compose.onNodeWithText(text(R.string.login_launch_login)).performClick()
        settle()
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput("newpass123")
        fields[2].performTextInput("newpass123")
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        compose.onNode(hasText(text(R.string.signup_action)) and hasClickAction()).performClick()
    }

    @Test
    fun signUpCreatesTheAccountAndOpensProfileOnboarding() {
        openSignUpAndFill("fresh@example.com")
        assertEquals(onboardingProfile, waitForStart())
        // The server stores the password exactly as it was typed.
        assertEquals("newpass123", server.state.userByLogin("fresh@example.com")!!.password)
    }

    @Test
    fun signUpWithATakenEmailShowsTheServersMessage() {
        openSignUpAndFill("student@example.com")
        settle(10)
        compose.onNodeWithText("This email is already registered").assertExists()
        // The intent queue is still empty, so the taken email kept the user on the sign-up form.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun forgotPasswordSendsTheLinkAndReturnsToLoginOrShowsTheServerError() {
        start()
        // The node must be clickable but not editable, so a text field whose label has the same
        // text cannot match.
        compose.onNode(hasText(text(R.string.forgot_password)) and hasClickAction() and !hasSetTextAction()).performClick()
        settle()
        compose.onNode(hasSetTextAction()).performTextInput("nobody@example.com")
        settle()
        compose.onNodeWithText(text(R.string.forgot_pwd_form_recover_pwd_button)).performClick()
        settle(20)
        compose.onNodeWithText(text(R.string.you_might_have_fast_wifi)).assertExists()

        // The field is cleared first so the second address replaces the first one instead of being
        // appended to it.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("student@example.com")
        settle()
        compose.onNodeWithText(text(R.string.forgot_pwd_form_recover_pwd_button)).performClick()
        settle(20)
        // Exactly one reset email was recorded, for the student; the unknown address produced
        // none.
        assertEquals(listOf("reset-password:student@example.com"), server.state.sentEmails)
        compose.onNodeWithText(text(R.string.password_reset_success)).assertExists()
    }
}
