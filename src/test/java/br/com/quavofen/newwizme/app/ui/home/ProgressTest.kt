/*
 * Runs HomeActivity's progress tab and achievements under Robolectric against the test server. It
 * checks the overview's welcome, week, lessons and GSE card, the gamification tutorial, the
 * freemium case, a week with no goals, badge counts, redeeming avatars, and sharing a badge image
 * to the gallery. openProgress signs in and stores the profile the way the login flow does, then
 * opens the tab; tapLockedCatFromRedeem goes on from there to the avatar list. Tests change
 * server.state first to set up each case, then check the screen, the server's requestLog and its
 * stored state. The nested Gallery provider takes the media store's authority so a badge save can
 * be inspected row by row.
 */
package br.com.quavofen.newwizme.app.ui.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onParent
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import java.io.ByteArrayOutputStream
import android.provider.MediaStore
import com.google.gson.JsonObject
import stubserver.str
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The progress tab, opened from HomeActivity's bottom navigation for a signed-in student, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ProgressTest : ScreenTest() {

    /** Signs the student in as the login flow does (session + stored profile), opens Home and taps the progress tab. */
    private fun openProgress(email: String = "student@example.com") {
        // The profile is fetched and stored in both the session and the user repository before
        // Home is built, so the screens find it already in place.
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin(email, "secret123")
            val session = component.createSessionManager()
            session.saveUserData(user)
            val profiles = component.userRepositoryProvider.get()
            val profile = profiles.getProfile()
            session.saveProfileData(profile)
            profiles.saveProfile(profile)
        }
        // With autoAdvance off, only the settle calls move the Compose clock.
        compose.mainClock.autoAdvance = false
        // Built without an intent; Home opens from the stored session alone.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        compose.onNode(hasText(text(R.string.tab_progress)) and hasClickAction()).performClick()
        settle(30)
    }

    @Test
    fun overviewShowsWelcomeWeekLessonsAndGseCardAndOpensTheInfographic() {
        openProgress()
        // text formats the string resource with its argument, so the check matches the student's
        // name as the screen renders it.
        compose.onNodeWithText(text(R.string.show_welcome_message, "Ana")).assertExists()
        compose.onNodeWithText(text(R.string.show_course_being_learnt, "Kids 1")).assertExists()
        compose.onNodeWithText(text(R.string.online_activities_achieved)).assertExists()
        compose.onNodeWithText(text(R.string.completed)).assertExists()
        // The GSE card's options show their levels' labels.
        compose.onNodeWithText(text(R.string.progress_your_course_card_w_course_w12)).assertExists()
        compose.onNodeWithText(text(R.string.view_gse_pdf)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals("br.com.quavofen.newwizme.app.ui.home.ui.webview.WebViewActivity", web.component!!.className)
        // Only the path suffix is checked, so the server's host doesn't matter.
        assertTrue(web.getStringExtra("web_url")!!.endsWith("/uploads/infographics/w2-course.pdf"))
    }

    @Test
    fun gamificationTutorialShowsOnceAndIsRememberedOnTheServer() {
        // Marks the tutorial as unseen on the server so the profile loaded at sign-in shows it.
        server.state.userByLogin("student@example.com")!!.gamificationTutorialSeenAt = false
        openProgress()
        compose.onNodeWithText(text(R.string.Gamification_OnBoarding_Demo1_MainTitle)).assertExists()
        // The tutorial dialog must hold exactly one clickable node, or onNode fails.
        compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction()).performClick()
        settle()
        compose.onAllNodesWithText(text(R.string.Gamification_OnBoarding_Demo1_MainTitle)).assertCountEquals(0)
        // Closing the tutorial should be recorded both on the server and in the local session.
        assertTrue(server.state.userByLogin("student@example.com")!!.gamificationTutorialSeenAt)
        assertTrue(component.createSessionManager().isGamificationTutorialSeen())
    }

    @Test
    fun freemiumStudentGetsNoProgressLoads() {
        openProgress("visitor@example.com")
        // A freemium sign-in should send neither the time nor the goals request.
        assertFalse(server.state.requestLog.any { it.contains("/sm/users/times") || it.contains("/sm/goals") })
        compose.onAllNodesWithText(text(R.string.show_welcome_message, "Bruno")).assertCountEquals(0)
    }

    @Test
    fun aStudentWhoSetNoGoalsYetGetsTheWeekWithADailyGoalOfZero() = runBlocking {
        val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
        component.createSessionManager().saveUserData(user)
        // Removing the student's goals makes the server hold none for this profile.
        server.state.goals.remove("profile-student")
        val week = component.onlineLessonsRepositoryProvider.get().getWeekProgress(0)
        assertEquals(0, week.goal.minutes)
        // The week still has one value for each of its 7 days when no goal exists.
        assertEquals(7, week.values.size)
    }

    @Test
    fun achievementsShowTheStudentAndRemainingBadgesAndRedeemOpensTheAvatars() {
        openProgress()
        compose.onNode(hasText(text(R.string.achievements)) and hasClickAction()).performClick()
        settle(30)
        compose.onNodeWithText(text(R.string.show_welcome_message, "Ana")).assertExists()
        compose.onNodeWithText(text(R.string.show_course_being_learnt, "Kids 1")).assertExists()
        // All 12 of the course's badges earned, 8 spent on the owl and the fox.
        compose.onNodeWithText("4").assertExists()
        // Clearing the log leaves only the requests the redeem tap triggers.
        server.state.requestLog.clear()
        compose.onNode(hasText(text(R.string.but_redeem_title)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle(30)
        // The log is the failure message, so a miss shows what was actually requested.
        assertTrue(server.state.requestLog.toString(), server.state.requestLog.any { it.contains("/gam/achievements/avatars") })
    }

    @Test
    fun sharingACompletedBadgeSavesItsImageToTheGalleryAndStartsTheShareChooser() {
        // Registers Gallery under the media store authority, so the app's inserts reach its rows.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val jpeg = ByteArrayOutputStream()
        // The first insert returns id rows.size + 1 = 1, so the app writes its bytes to this
        // stream.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg)
        openProgress()
        compose.onNode(hasText(text(R.string.achievements)) and hasClickAction()).performClick()
        settle(30)
        // Scrolls the list to the card of the earned "Stand-out student 1" badge and taps the share button beside it.
        (1..6).firstOrNull { card ->
            compose.onAllNodes(hasScrollToIndexAction()).onLast().performSemanticsAction(SemanticsActions.ScrollToIndex) { it(card) }
            settle(3)
            compose.onAllNodes(hasText("Stand-out student 1")).fetchSemanticsNodes().isNotEmpty()
        }
        // The share button is the last clickable child of the card that holds the badge's title.
        compose.onNode(hasText("Stand-out student 1")).onParent().onChildren().filter(hasClickAction()).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        // Index 1 is the second clickable node in the dialog that opens.
        compose.onAllNodes(hasAnyAncestor(isDialog()) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        settle()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent that carries the saved image's uri.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val saved = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The badge's JPEG went to the gallery entry, which was then published (no longer pending).
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        // A JPEG stream starts with the byte 0xFF, so this checks the gallery got image bytes.
        assertEquals(0xFF, jpeg.toByteArray()[0].toInt() and 0xFF)
        // The app inserts the row, writes to it, and then updates IS_PENDING to 0 in place through
        // update.
        assertEquals(0, gallery.rows[1]!!.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    /**
     * The device's media store as far as a gallery save uses it: a row per insert, updated in place (the entry's
     * bytes go to the stream registered for its uri). Robolectric's own FakeMediaProvider refuses the app's
     * "image/jpg", which its MIME map doesn't list; a device's media store takes it.
     */
    class Gallery : ContentProvider() {
        /**
         * Rows by id; insert numbers them 1, 2, 3 in order and stores a copy of the values.
         */
        val rows = mutableMapOf<Long, ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, rows.size + 1L).also { rows[ContentUris.parseId(it)] = ContentValues(values) }
        /**
         * Merges new values into an existing row and reports 1 changed row, or 0 when the id is
         * unknown.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
            rows[ContentUris.parseId(uri)]?.let { it.putAll(values); 1 } ?: 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }

    /**
     * A getter, so each use queries the current tree again after any screen change.
     */
    private val avatarCards get() = compose.onAllNodes(hasClickAction() and hasContentDescription(text(R.string.avatar_image_description)))

    /** Opens the avatars from the achievements' redeem panel and taps the locked Cat (after the classic faces, owl and fox). */
    private fun tapLockedCatFromRedeem() {
        openProgress()
        compose.onNode(hasText(text(R.string.achievements)) and hasClickAction()).performClick()
        settle(30)
        compose.onNode(hasText(text(R.string.but_redeem_title)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle(30)
        // Index 4 is the fifth avatar card in on-screen order.
        avatarCards[4].performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    /**
     * Avatar ids the server lists as unlocked for profile-student.
     */
    private fun unlocked() = server.state.unlockedAvatars.map { it as JsonObject }
        .filter { it.str("profileId") == "profile-student" }.map { it.str("avatarId") }

    @Test
    fun withEnoughBadgesALockedAvatarIsRedeemedOnTheServer() {
        // 12 badges earned minus 8 spent leaves 4 to pay with.
        tapLockedCatFromRedeem() // 4 badges left
        compose.onNode(hasText(text(R.string.avatar_redeem)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        // The confirm button renders its label in upper case; onLast picks the last match if there
        // are several.
        compose.onAllNodes(hasText(text(R.string.wearables_alert_confirmation_bad_button).uppercase()) and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        settle(20)
        compose.onNodeWithText(text(R.string.avatar_bought)).assertExists()
        assertTrue(unlocked().toString(), "asset-cat" in unlocked())
    }

    @Test
    fun withoutEnoughBadgesALockedAvatarOnlyShowsTheLock() {
        // The robot, redeemed too, spent the last 4 of the student's badges.
        server.state.unlockedAvatars.add(JsonObject().apply {
            addProperty("id", "unlocked-robot"); addProperty("profileId", "profile-student")
            addProperty("avatarId", "asset-robot"); addProperty("category", "avatars")
        })
        tapLockedCatFromRedeem()
        compose.onNodeWithText(text(R.string.avatar_locked_message)).assertExists()
        // With no badges left there is no redeem button, and the cat stays locked on the server.
        compose.onAllNodes(hasText(text(R.string.avatar_redeem)) and hasClickAction()).assertCountEquals(0)
        assertFalse("asset-cat" in unlocked())
    }
}
