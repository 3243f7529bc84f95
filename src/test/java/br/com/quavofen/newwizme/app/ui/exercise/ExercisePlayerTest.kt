/*
 * Runs the exercise player end to end under Robolectric: each test signs a student in through the
 * app's component, launches ExerciseActivity for one section, answers slides through Compose
 * semantics nodes, then checks the results screen and the answer statuses the server state
 * received. The Compose clock is put on manual advance before launch, so every interaction is
 * followed by settle to let recomposition and coroutines move on. Answer sync goes through a test
 * WorkManager whose constraints are released only inside savedAnswers, so server-side statuses
 * must be read through that helper after the player has queued its work. The helpers open, tap,
 * choose and typeInBlank fix the order the screens expect, such as a choice before continue, or a
 * blank's dialog before its confirm.
 */
package br.com.quavofen.newwizme.app.ui.exercise

import android.app.Activity
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.domain.LearningResourceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The exercise player, opened for a section as the lessons screen opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ExercisePlayerTest : ScreenTest() {

    /**
     * Set by open and read by tests that check whether the player finished and what result it set;
     * reading it before open throws, since it is lateinit.
     */
    private lateinit var activity: Activity

    /** Signs the student in and opens [section] from its start, as StartExerciseAction does. */
    private fun open(type: LearningResourceType, section: String, name: String = "", beforeStart: () -> Unit = {}) {
        // Drops answers already held for this section, matched on their learningResourceId, so the
        // count that savedAnswers waits for only includes answers posted during this test.
        server.state.slideAnswers.removeIf { it.get("learningResourceId").asString == section }
        runBlocking {
            // Signs in through the repository's data source built from the test component, so the
            // saved user data has the same shape as after a real login.
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
            component.createSessionManager().saveUserData(user)
            component.createSessionManager().saveSelectedCourseId("course-1") // as the home screen does
        }
        // The answers' sync runs through a test WorkManager, with the app's worker factory, once its constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build())
        // Runs after sign-in and WorkManager setup but before the activity exists, so a test can
        // change the server first, as slidesThatCannotBeLoadedOfferATryAgain does by stopping it
        // so the first slide load fails.
        beforeStart()
        // With auto-advance off, frames and delayed steps only move when settle advances the
        // clock, which keeps animations and timed transitions in step with the test.
        compose.mainClock.autoAdvance = false
        // The Intent comes from the activity's own newIntent, and setup takes the activity through
        // create, start and resume before the UI is read.
        activity = Robolectric.buildActivity(ExerciseActivity::class.java,
            ExerciseActivity.newIntent(app, type, section, name, null, "en", false)).setup().get()
        // The longer settle gives the first slides time to load before any test looks at the
        // screen.
        settle(20)
    }

    /** Taps the clickable node showing [label], on screen or not. */
    private fun tap(label: String) {
        try {
            // Uses the first clickable match even when several nodes show the label, and fires
            // OnClick as a semantics action rather than a touch, so position on screen does not
            // matter.
            compose.onAllNodes(hasText(label) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        } catch (e: AssertionError) {
            // Rethrows with every text on screen attached, so a failed lookup shows what was there
            // instead of only the missing label.
            throw AssertionError("no '$label' in: " + screen(), e)
        }
        settle()
    }

    /** Every text on screen, for failure messages. */
    private fun screen() = compose.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
        .fetchSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.joinToString(" | ")

    /**
     * Selecting a choice does not move on by itself; the continue button submits it, so the two
     * taps must come in this order.
     */
    private fun choose(choice: String) {
        tap(choice)
        tap(text(R.string.commons_continue_button))
    }

    /** Statuses the stand-in's Progress Tracking holds for [section], by slide, once the answer sync has run. */
    private fun savedAnswers(section: String, count: Int): Map<String, String> {
        // Only unfinished work under the "sync_answers" unique name is released; getTestDriver is
        // non-null because open initialised the test WorkManager.
        val pending = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_answers").get().filter { !it.state.isFinished }
        pending.forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
        // Polls up to 50 times with one settle each and returns as soon as at least count answers
        // for the section are on the server.
        repeat(50) {
            val saved = server.state.slideAnswers.filter { it.get("learningResourceId").asString == section }
            // Keyed by slideId, so if one slide was posted twice, associate keeps the last status
            // seen for it.
            if (saved.size >= count) return saved.associate { it.get("slideId").asString to it.get("status").asString }
            settle(1)
        }
        // On timeout the empty map makes the caller's assertEquals fail with a readable difference
        // instead of hanging.
        return emptyMap()
    }

    private fun assertResults(right: Int, wrong: Int) {
        // The labels and counts must appear as consecutive texts: for 3 right and 0 wrong,
        // screen() must contain "<right label> | 3 | <wrong label> | 0", and the whole screen is
        // the failure message.
        val shown = screen()
        assertTrue(shown, shown.contains("${text(R.string.learning_finish_exercise_screen_right_answers)} | $right | ${text(R.string.learning_finish_exercise_screen_wrong_answers)} | $wrong"))
    }

    @Test
    fun multipleChoiceAnsweredRightIsScoredAndSavedToProgressTracking() {
        // Three multiple-choice slides, each answered with the choice graded right, so every slide
        // is stored as correct.
        open(LearningResourceType.DIAGNOSIS_POST, "section-13", "Post-test")
        choose("Hello")
        choose("pencil")
        choose("grandmother")
        assertResults(3, 0)
        assertEquals(mapOf("s13-1" to "correct", "s13-2" to "correct", "s13-3" to "correct"), savedAnswers("section-13", 3))
    }

    @Test
    fun coverOfTheSectionTypeOpensFromTheHeaderAndGoesBack() {
        open(LearningResourceType.DIAGNOSIS_POST, "section-13", "Post-test")
        // The header button has no text, so it is found by its content description together with a
        // click action.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(text(R.string.exercise_header_dialog_button))) and hasClickAction())
            .performSemanticsAction(SemanticsActions.OnClick)
        settle()
        tap(text(R.string.go_back))
        settle()
        // No go-back node left means the cover closed, and "1/3" shows the player is back on its
        // first slide.
        assertEquals(0, compose.onAllNodes(hasText(text(R.string.go_back))).fetchSemanticsNodes().size)
        compose.onNodeWithText("1/3").assertExists()
    }

    @Test
    fun practiceSectionFillInTheBlankAndOrderTheSentenceAnsweredRight() {
        // openTypeInTheBlank leaves the player on slide 3 of 3 with its blank still unfilled, so
        // only the two slides already answered are saved.
        openTypeInTheBlank()
        compose.onNodeWithText("3/3").assertExists()
        compose.onNodeWithText(text(R.string.learning_exercises_placeholders_click_to_type), substring = true).assertExists()
        assertEquals(mapOf("s2-1" to "correct", "s2-2" to "correct"), savedAnswers("section-2", 2))
    }

    @Test
    fun fillInTheParagraphAnsweredRight() {
        open(LearningResourceType.GET_STARTED, "section-10", "Warm up")
        choose("pencil")
        // After the first slide's choice, the editable fields are the paragraph's two blanks,
        // filled in the order they appear.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("classroom")
        fields[1].performTextInput("backpack")
        settle()
        // Ending the exercise asks for confirmation before the results screen shows.
        tap(text(R.string.end_exercise))
        tap(text(R.string.string_confirm))
        assertResults(2, 0)
        assertEquals(mapOf("s10-1" to "correct", "s10-2" to "correct"), savedAnswers("section-10", 2))
    }

    @Test
    fun putInOrderSpelledRightOnTheLetterKeys() {
        open(LearningResourceType.LETS_CHECK, "section-6", "Let's check")
        "mother".forEach { tap(it.toString()) }
        tap(text(R.string.txt_ok))
        tap(text(R.string.btn_next))
        // "2/3" shows the player moved on after ok and next; only the first slide's saved status
        // is waited for.
        compose.onNodeWithText("2/3").assertExists()
        assertEquals("correct", savedAnswers("section-6", 1)["s6-1"])
    }

    @Test
    fun pictionaryRevealsTheWordOnThePictureAndMovesOn() {
        open(LearningResourceType.PICTIONARY, "section-3", "Pictionary")
        // The word is hidden until the picture is tapped.
        assertEquals(0, compose.onAllNodes(hasText("apple")).fetchSemanticsNodes().size)
        // The picture is the one plain clickable card.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("plain") {
            // Each plain card is clicked through a matcher on its own node id, because onNode
            // fails whenever its matcher finds more than one node.
            SemanticsProperties.Role !in it.config && SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }).fetchSemanticsNodes().forEach { n -> compose.onNode(SemanticsMatcher("node ${n.id}") { it.id == n.id }).performSemanticsAction(SemanticsActions.OnClick) }
        settle()
        compose.onNodeWithText("apple").assertExists()
        // "2/2" shows the section's second slide follows the revealed word.
        tap(text(R.string.dialog_title_next_exercise))
        compose.onNodeWithText("2/2").assertExists()
    }

    @Test
    fun categoriesWithoutAScreenAreSkippedAndListeningIsAnswered() {
        open(LearningResourceType.REVIEW, "section-11", "Review")
        // Slides of a category with no screen each show a message naming the category, dismissed
        // with ok before the next slide loads.
        compose.onNodeWithText("WHO_AM_I implementation not found").assertExists()
        tap(text(R.string.ok))
        compose.onNodeWithText("SPELLING_BEE implementation not found").assertExists()
        tap(text(R.string.ok))
        choose("The book is on the desk.")
        tap(text(R.string.string_confirm))
        // Only the listening slide counts: 1 right and 0 wrong, so the skipped slides are not
        // scored as wrong.
        assertResults(1, 0)
        assertEquals("correct", savedAnswers("section-11", 1)["s11-3"])
    }

    @Test
    fun wrongAnswersAreScoredAndSavedAsWrongAndTheResultsClose() {
        open(LearningResourceType.DIAGNOSIS_POST, "section-13", "Post-test")
        // Marks every achievement seen, so no badge step follows the results and continue closes
        // the player directly.
        server.state.profileAchievements.forEach { (it as com.google.gson.JsonObject).addProperty("seen", true) }
        choose("Bye")
        choose("pencil")
        choose("aunt")
        // "Bye" and "aunt" are graded wrong and "pencil" right, giving 1 right and 2 wrong.
        assertResults(1, 2)
        assertEquals(mapOf("s13-1" to "wrong", "s13-2" to "correct", "s13-3" to "wrong"), savedAnswers("section-13", 3))
        tap(text(R.string.commons_continue_button))
        assertTrue(activity.isFinishing)
        // Closing from the results with no badge leaves the result at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun unseenBadgeAfterTheResultsIsHandedBackToTheLessons() {
        open(LearningResourceType.DIAGNOSIS_POST, "section-13", "Post-test")
        choose("Hello")
        choose("pencil")
        choose("grandmother")
        tap(text(R.string.commons_continue_button))
        // With the achievements left unseen, continue leads to the badge, and tapping it finishes
        // the player with that badge's category.
        tap("Super speaker 1")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The category travels back as a Parcelable extra under the key "result".
        assertEquals(AchievementBadgeCategory.SUPER_SPEAKER, shadowOf(activity).resultIntent.getParcelableExtra<AchievementBadgeCategory>("result"))
    }

    @Test
    fun slidesThatCannotBeLoadedOfferATryAgain() {
        // The server is stopped before the activity is built, so loading the slides fails and the
        // try-again message shows.
        open(LearningResourceType.DIAGNOSIS_POST, "section-13", "Post-test") { server.stop() }
        compose.onNodeWithText(text(R.string.try_again_good)).assertExists()
        server.start()
        // With the server back, ok retries the load, and the longer settle lets the slides arrive
        // before "1/3" is checked.
        tap(text(R.string.ok))
        settle(20)
        assertTrue(screen(), screen().contains("1/3"))
    }

    /** Taps the blank (shown as [placeholder]) in the type-in-the-blank text, types [answer] in its dialog, sees it in the text and confirms. */
    private fun typeInBlank(placeholder: String, answer: String) {
        // The blank sits inside one paragraph text, so the node is found by substring in the
        // unmerged tree.
        val paragraph = compose.onNodeWithText(placeholder, substring = true, useUnmergedTree = true)
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the paragraph's layout, which holds
        // character positions.
        paragraph.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        // Takes the box of the character just after the placeholder's start, so the tap lands
        // inside the blank rather than on its edge; if the placeholder starts at index 12, the box
        // of character 13 is used.
        val blank = layouts[0].getBoundingBox(layouts[0].layoutInput.text.indexOf(placeholder) + 1)
        paragraph.performTouchInput { click(blank.center) }
        settle()
        // The dialog's input is the first editable node while the dialog is open.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(answer)
        tap(text(R.string.learning_exercises_input_modal_enter))
        // The typed answer is shown in the paragraph directly followed by "!", confirming it was
        // placed in the blank.
        compose.onNodeWithText("$answer!", substring = true, useUnmergedTree = true).assertExists()
        tap(text(R.string.learning_exercises_confirm_button))
    }

    /** Opens the practice section and answers its first two slides, up to the type-in-the-blank slide. */
    private fun openTypeInTheBlank() {
        open(LearningResourceType.ONLINE_EXERCISES, "section-2", "Practice")
        // First slide: a choice, then confirm.
        choose("morning")
        tap(text(R.string.string_confirm))
        // Second slide: the words are tapped in sentence order before the answer is confirmed.
        listOf("My", "name", "is", "Ana").forEach { tap(it) }
        tap(text(R.string.initial_select_confirm_answer_option_1))
        tap(text(R.string.commons_continue_button))
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // the blank is found in the text as laid out
    fun typeInTheBlankTypedRightIsGradedRight() {
        openTypeInTheBlank()
        // Typing "later" is graded right, and the closing confirm leads to the results, 3 right
        // and 0 wrong.
        typeInBlank(text(R.string.learning_exercises_placeholders_click_to_type), "later")
        tap(text(R.string.string_confirm))
        assertResults(3, 0)
        assertEquals("correct", savedAnswers("section-2", 3)["s2-3"])
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typeInTheBlankTypedWrongIsGradedWrong() {
        openTypeInTheBlank()
        typeInBlank(text(R.string.learning_exercises_placeholders_click_to_type), "soon")
        // No final confirm follows the blank, yet the third answer is saved as wrong, so its
        // status is posted once the blank's own confirm is tapped.
        assertEquals("wrong", savedAnswers("section-2", 3)["s2-3"])
    }

    @Test
    fun readingComprehensionAnsweredWrongIsSavedWrongAndTheMazeFollows() {
        open(LearningResourceType.EXTRA_ACTIVITY, "section-14", "Read and match")
        // The reading text is matched whole, its two sentences separated by a newline.
        compose.onNodeWithText("Tom has a red bike.\nHe rides it to school every day.").assertExists()
        choose("Blue")
        // Answering wrong still moves on to the maze, slide 2 of 2.
        compose.onNodeWithText("2/2").assertExists()
        compose.onNodeWithText("Match the animals and their sounds").assertExists()
        assertEquals("wrong", savedAnswers("section-14", 1)["s14-1"])
    }

    @Test
    fun mazePairsMatchedAfterAWrongOneAreScoredRight() {
        open(LearningResourceType.EXTRA_ACTIVITY, "section-14", "Read and match")
        choose("Red")
        listOf("cat", "woof").forEach { tap(it) }
        // A wrong pair costs one attempt, leaving 4, shown as the attempts label followed by the
        // count.
        compose.onNodeWithText("${text(R.string.attemptsLeft)} 4").assertExists()
        listOf("cat", "meow", "dog", "woof").forEach { tap(it) }
        tap(text(R.string.continue_action))
        // The slide is still scored right after the wrong pair once every pair is matched, giving
        // 2 right and 0 wrong.
        assertResults(2, 0)
        assertEquals(mapOf("s14-1" to "correct", "s14-2" to "correct"), savedAnswers("section-14", 2))
    }
}
