/*
 * Tests the account tab's screens under Robolectric against a test server whose state the
 * assertions read directly. openAccount signs the student in, launches HomeActivity with a manual
 * Compose clock and switches to the account tab; open then enters a menu item by its label. Nodes
 * are found by text, role or being editable and are driven by semantics actions, so phone and
 * typePasswords depend on the order of editable fields on each form. Each test ends by checking
 * the stored server record, read through student, or the session values.
 */
package br.com.quavofen.newwizme.app.ui.home

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import stubserver.str
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account tab, reached from HomeActivity's bottom navigation for a signed-in student. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : ScreenTest() {

    private fun openAccount() {
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
            component.createSessionManager().saveUserData(user)
        }
        compose.mainClock.autoAdvance = false
        // The controller is not kept, so the activity stays open for the rest of the test.
        Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
        settle()
        // The tab is found by its label and click action, then clicked as a touch.
        compose.onNode(hasText(text(R.string.tab_account)) and hasClickAction()).performClick()
        settle()
    }

    /**
     * Reads the server's record each time it is used, so assertions see values changed by the
     * app's requests; !! fails the test if the login is not in server state.
     */
    private val student get() = server.state.userByLogin("student@example.com")!!

    /** Opens an account menu item (the menu items' texts are shared with other strings). */
    private fun open(label: String) {
        openAccount()
        compose.onAllNodes(hasText(label) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The longer settle gives the chosen screen time to load its data.
        settle(20)
    }

    /**
     * Requiring a Role leaves out plain texts and rows that share the label; onNode fails if none
     * or more than one node matches.
     */
    private fun button(label: String) = compose.onNode(hasText(label) and hasClickAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Role))

    /** The profile's phone field, the first editable one until the form is opened for editing. */
    private fun phone() = compose.onAllNodes(hasSetTextAction())[0]

    /** The profile's bottom button opens the form for editing (names and email too), and then saves it. */
    private fun edit() {
        button(text(R.string.save)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    private fun save() {
        edit()
        // Once the form is open, the ok_cool button submits it to the server.
        button(text(R.string.ok_cool)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
    }

    @Test
    fun profileNameIsEditedUpToFiftyLettersAndSaved() {
        open("Profile")
        edit()
        val firstName = compose.onAllNodes(hasSetTextAction())[0]
        // Cleared first so the 51 letters are the field's whole value.
        firstName.performTextClearance()
        firstName.performTextInput("A".repeat(51)) // over the limit: the edit is dropped
        settle()
        // No node shows the 51 letters, so the over-long edit never reached the field.
        compose.onAllNodesWithText("A".repeat(51)).assertCountEquals(0)
        // The field is still empty after the dropped edit, so this gives exactly 50 letters, the
        // most accepted.
        firstName.performTextInput("B".repeat(50))
        settle()
        button(text(R.string.ok_cool)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        compose.onNodeWithText(text(R.string.profile_refreshed)).assertExists()
        assertEquals("B".repeat(50), student.profile!!.str("firstName"))
    }

    @Test
    fun profileEditsPersistOnTheServerAndAnUnverifiedEmailSendsAVerification() {
        // Set before the profile opens, so the screen offers the verify-email action.
        student.verifiedEmail = false
        open("Profile")
        phone().performTextClearance()
        phone().performTextInput("1133334444")
        settle()
        save()
        compose.onNodeWithText(text(R.string.profile_refreshed)).assertExists()
        // Ten digits typed are stored with "55" in front: "1133334444" becomes "551133334444".
        assertEquals("551133334444", student.profile!!.str("phone"))
        compose.onNode(hasText(text(R.string.profile_verify_email)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        // The server records each sent email as a kind and address string; the failure message
        // lists them all.
        assertTrue(server.state.sentEmails.toString(), "verify-email:student@example.com" in server.state.sentEmails)
    }

    @Test
    fun profileSavedWithoutAConnectionShowsTheConnectionError() {
        open("Profile")
        phone().performTextInput("1")
        edit()
        // The server is stopped after the form opens and before the save, so only the save request
        // fails.
        server.stop()
        button(text(R.string.ok_cool)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        compose.onNodeWithText(text(R.string.toast_errors_internet_connection_error)).assertExists()
        // The server still holds the phone it had before the test.
        assertEquals("5511999990000", student.profile!!.str("phone"))
    }

    /**
     * Avatar cards share one content description, so tests pick them by index in display order.
     */
    private fun avatarCards() = compose.onAllNodes(hasClickAction() and hasContentDescription(text(R.string.avatar_image_description)))

    @Test
    fun unlockedAvatarIsSavedAndALockedOneOnlyShowsTheLock() {
        open("Avatars")
        avatarCards()[4].performSemanticsAction(SemanticsActions.OnClick) // Cat: locked, 0 credits (after the two classic faces)
        settle()
        compose.onNodeWithText(text(R.string.avatar_locked_message)).assertExists()
        // While a locked avatar is selected, the send button stays disabled.
        button(text(R.string.global_info_send_label_accessibility)).assertIsNotEnabled()
        avatarCards()[1].performSemanticsAction(SemanticsActions.OnClick) // a classic face, then the Fox: both unlocked
        settle()
        avatarCards()[3].performSemanticsAction(SemanticsActions.OnClick)
        settle()
        button(text(R.string.global_info_send_label_accessibility)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        // The stored avatar is the fox image's file path on the server.
        assertEquals("http://127.0.0.1:8089/cms/files/avatars/fox.png", student.profile!!.str("avatar"))
    }

    @Test
    fun darkThemeAndDyslexicFontAreSavedToTheProfileAndTheSession() {
        open("Themes")
        compose.onNode(hasText(text(R.string.account_themes_default_themes_dark)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // Only one switch is on the screen; onNode would fail if there were more.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        button(text(R.string.save)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        val session = component.createSessionManager()
        // The session keeps the same theme value the server stored, so saving writes to both.
        assertEquals(student.profile!!.str("theme"), session.fetchSelectedTheme())
        assertEquals(true, student.profile!!.get("dyslexia").asBoolean)
        assertTrue(session.fetchUseDyslexicFont())
    }

    private fun typePasswords(current: String, new: String, repeat: String) {
        // Fields in order: current password, new password, repeated new password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(current)
        fields[1].performTextInput(new)
        fields[2].performTextInput(repeat)
        settle()
    }

    @Test
    fun passwordChangesWithTheRightCurrentPassword() {
        open("Password")
        typePasswords("secret123", "newsecret1", "newsecret1")
        button(text(R.string.ep_next)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        compose.onNodeWithText("Password changed").assertExists()
        // The server now holds the new password.
        assertEquals("newsecret1", student.password)
    }

    @Test
    fun mismatchedConfirmationKeepsSubmitOffAndAWrongCurrentPasswordShowsTheError() {
        open("Password")
        typePasswords("wrongpass1", "newsecret1", "newsecret2")
        // Submitting stays disabled while the new password and its repeat differ.
        button(text(R.string.ep_next)).assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[2].performTextClearance()
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("newsecret1")
        settle()
        button(text(R.string.ep_next)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        // Once the repeat matches, the request goes out and the server rejects the wrong current
        // password.
        compose.onNodeWithText(text(R.string.ep_password_unexpected_error)).assertExists()
        // The password on the server is unchanged after the rejection.
        assertEquals("secret123", student.password)
    }

    @Test
    fun studyDaysAndMinutesAreSavedAsGoals() {
        open("Your goals")
        // Takes the first clickable "T" day button, which the assertion below shows to be Tuesday.
        compose.onAllNodes(hasText("T") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // One tap on Plus changes the minutes before saving.
        compose.onNode(hasContentDescription("Plus") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        button(text(R.string.save)).performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        val goals = server.state.goals.getAsJsonObject("profile-student")
        assertEquals(true, goals.getAsJsonObject("studyDays").get("tuesday").asBoolean)
        // The weekly total is checked as 4 × 35 = 140 minutes.
        assertEquals(4 * 35, goals.get("studyMinutesPerWeek").asInt)
    }
}
