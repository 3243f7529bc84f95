/*
 * Checks each step of the profile onboarding against the test server's state. openAt writes the
 * step to the server profile, signs the new student in through the app's own repository and
 * session, and builds the Activity, which opens at that step. Taps go through button and tap,
 * which settle the paused Compose clock afterwards. Each test then reads back what the server
 * saved, through the profile getter or server.state, and checks which screen the flow moved on to.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile onboarding of a new student, opened at the step the server holds, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : ScreenTest() {

    /**
     * A getter rather than a stored value, so each read sees the profile as the server holds it
     * after the latest request.
     */
    private val profile: JsonObject get() = server.state.userByLogin("newstudent@example.com")!!.profile!!

    /** Signs the new student in at [step] through the app's repository and SessionManager, then opens the onboarding. */
    private fun openAt(step: String) {
        profile.addProperty("onboardingStatus", step)
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("newstudent@example.com", "secret123")
            component.createSessionManager().apply { saveUserData(user); saveOnBoardingProfileStatus(step) }
        }
        // The clock is paused so that screens move only as settle advances it.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(OnBoardingProfileActivity::class.java).setup()
        settle(20)
    }

    /**
     * Requiring a click action as well as the text keeps a title or label with the same words from
     * matching.
     */
    private fun button(id: Int) = compose.onNode(hasText(text(id)) and hasClickAction())
    private fun tap(id: Int) { button(id).performClick(); settle(20) }

    @Test
    fun chooseAvatarSavesItWithTheNameAndMovesToPersonalInformation() {
        openAt("step-1")
        button(R.string.personal_info_continue_button).assertIsNotEnabled()
        // Index 1 is the second avatar, whose file the server stores as face-2.png. The test types
        // no first name, so the one asserted below comes from the account on the server.
        compose.onAllNodesWithContentDescription(text(R.string.avatar))[1].performClick()
        settle()
        button(R.string.personal_info_continue_button).assertIsEnabled()
        tap(R.string.personal_info_continue_button)

        assertEquals("http://127.0.0.1:8089/cms/files/avatars/face-2.png", profile.get("avatar").asString)
        assertEquals("Carla", profile.get("firstName").asString)
        assertEquals("step-2", profile.get("onboardingStatus").asString)
        compose.onNodeWithText(text(R.string.on_boarding_personal_center_title)).assertExists()
    }

    @Test
    fun personalInformationFindsTheCityAndSavesItWithBirthDateAndPhone() {
        openAt("step-2")
        button(R.string.commons_continue_button).assertIsNotEnabled()
        // Back is as tall as Continue beside it, so its word shows.
        assertEquals(button(R.string.commons_continue_button).fetchSemanticsNode().size.height,
            button(R.string.commons_back_button).fetchSemanticsNode().size.height)
        compose.onNodeWithText(text(R.string.enter_birth_date)).performClick()
        settle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 4 with day 20 is saved as 2012-05-20.
        picker.updateDate(2012, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The phone field comes first and the city search second, as the saved values below
        // confirm.
        val fields = compose.onAllNodes(hasSetTextAction())
        // The trailing x makes the phone invalid, which keeps Continue disabled even after the
        // city is picked.
        fields[0].performTextInput("1198765432x")
        fields[1].performTextInput("Camp")
        settle(20)
        // Typing Camp offers this suggestion, which the server saves split into city Campinas and
        // state SP.
        compose.onNodeWithText("Campinas - SP, Brasil").performClick()
        settle(20)
        button(R.string.commons_continue_button).assertIsNotEnabled()
        fields[0].performTextClearance()
        // Eleven digits are accepted and saved with the +55 prefix, giving +5511987654321.
        fields[0].performTextInput("11987654321")
        settle()
        tap(R.string.commons_continue_button)

        assertEquals("2012-05-20", profile.get("birthday").asString)
        assertEquals("+5511987654321", profile.get("phone").asString)
        assertEquals("Campinas", profile.get("city").asString)
        assertEquals("SP", profile.get("state").asString)
        assertEquals("step-3", profile.get("onboardingStatus").asString)
        compose.onNodeWithText(text(R.string.text_on_boarding_set_your_goals_title_basic_one)).assertExists()
    }

    @Test
    fun setGoalsSavesDaysAndMinutesWhichReadBack() {
        openAt("step-3")
        // W selects Wednesday, checked below as studyDays.wednesday, and four taps on plus raise
        // the weekly minutes that are stored as 160.
        compose.onNodeWithText("W").performClick()
        repeat(4) { compose.onNodeWithContentDescription(text(R.string.plus)).performClick() }
        settle()
        tap(R.string.text_on_boarding_set_your_goals_description)

        val goals = server.state.goals.getAsJsonObject("profile-newstudent")
        assertEquals(true, goals.getAsJsonObject("studyDays").get("wednesday").asBoolean)
        assertEquals(160, goals.get("studyMinutesPerWeek").asInt)
        assertEquals("step-4", profile.get("onboardingStatus").asString)

        // Reopening the goals step loads the saved goals back, so the chosen value shows again as
        // 40.
        openAt("step-3")
        compose.onNodeWithText("40").assertExists()
    }

    @Test
    fun goalsNotSavedOfflineShowTheConnectionError() {
        openAt("step-3")
        // Stopping the server makes the save fail, so the connection error shows and the goals
        // title stays, which means the step did not advance.
        server.stop()
        tap(R.string.text_on_boarding_set_your_goals_description)
        compose.onNodeWithText(text(R.string.toast_errors_internet_connection_error)).assertExists()
        compose.onNodeWithText(text(R.string.text_on_boarding_set_your_goals_title_basic_one)).assertExists()
    }

    @Test
    fun threeQuestionsAreAnsweredAndTheStudentGoesHomeToStay() {
        openAt("step-4")
        tap(R.string.next_step)
        // Each question keeps Continue disabled until an answer is picked. The answers are
        // asserted in sorted order, so the order in which they are stored does not matter.
        for (choice in listOf("A few words", "Sing songs", "To travel")) {
            button(R.string.quit_dialog_button_continue).assertIsNotEnabled()
            compose.onNode(hasText(choice)).performClick()
            settle()
            tap(R.string.quit_dialog_button_continue)
        }
        assertEquals("br.com.quavofen.newwizme.app.ui.home.HomeActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf("question-1", "question-2", "question-3"),
            server.state.onboardingAnswers["profile-newstudent"]!!.map { (it as JsonObject).get("questionId").asString }.sorted())
        assertEquals("completed", profile.get("onboardingStatus").asString)

        // Starting the launcher again after completion must also route home, which shows that the
        // completed status persists.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(20)
        assertEquals("br.com.quavofen.newwizme.app.ui.home.HomeActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }
}
