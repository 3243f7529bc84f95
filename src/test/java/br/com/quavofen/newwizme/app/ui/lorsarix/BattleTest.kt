/*
 * Tests the battle lobby and a battle on a tall 400x1200dp screen, opening them the way the app
 * does. openLobby() signs the student in directly through the IAM data source, saves the session
 * and the profile, and builds the lobby for section-9. challengeCarla() searches for a player and
 * returns the battle intent the lobby starts. newMatch() picks out the battle the server created
 * by excluding the four seeded match ids. Each test steps the Compose clock by hand and polls with
 * waitFor(), then checks both the screen and the server's stored battles.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import app.di.DaggerAppComponent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.ScreenTest
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.LorsaRixSliderActivity
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity
import com.google.gson.JsonObject
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Battles: the lobby (LorsaRixActivity) and a battle (LorsaRixSliderActivity), opened as the app opens them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class BattleTest : ScreenTest() {

    /** Settles until a node matches (the stub server and the app's threads share a busy machine). */
    private fun waitFor(matcher: SemanticsMatcher) {
        // Returns at the first poll that finds a match. After 100 polls it prints diagnostics
        // without failing, so the caller's next lookup or assertion reports the missing node.
        repeat(100) {
            if (compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()) return
            settle(1)
        }
        // Prints every root's tree, since popups and dialogs add roots, down to a depth of 100,
        // followed by the server's request log.
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println(compose.onAllNodes(isRoot())[it].printToString(100)) }
        println(server.state.requestLog.joinToString("\n"))
    }

    /** Signs the student in as the login flow does (session + stored profile) and opens the battle section's lobby. */
    private fun openLobby(): ActivityController<LorsaRixActivity> {
        // Runs blocking so the session user and the stored profile are both saved before the
        // activity is built.
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
            val session = component.createSessionManager()
            session.saveUserData(user)
            val profiles = component.userRepositoryProvider.get()
            val profile = profiles.getProfile()
            session.saveProfileData(profile)
            profiles.saveProfile(profile)
        }
        compose.mainClock.autoAdvance = false
        // section-9 is the resource id that the battle intent later carries (checked in the first
        // test).
        val lobby = Robolectric.buildActivity(LorsaRixActivity::class.java, LorsaRixActivity.createIntent(app, "section-9", null)).setup()
        // The lobby counts as loaded once Carla's match card shows.
        waitFor(hasText("Carla Dias"))
        return lobby
    }

    /** Finds Carla through the player search and challenges her; returns the intent the lobby starts. */
    private fun challengeCarla(): Intent {
        // The begin-battle button appears only after a search finds a player. The last test shows
        // that an unknown name brings the not-exist message and no button.
        compose.onNode(hasSetTextAction()).performTextInput("carla")
        waitFor(hasText(text(R.string.begin_battle)))
        compose.onNode(hasText(text(R.string.begin_battle)) and hasClickAction()).performClick()
        // Polls up to 60 times for the started intent and throws if the lobby never opens a
        // battle.
        repeat(60) { shadowOf(app).nextStartedActivity?.let { return it }; settle(1) }
        throw AssertionError("the battle was not opened")
    }

    /**
     * single() throws unless exactly one battle id lies outside the four seeded matches.
     */
    private fun newMatch() = server.state.battles.map { it as JsonObject }.single { it.get("id").asString !in setOf("match-1", "match-2", "match-3", "match-4") }

    @Test
    fun lobbyShowsTheStatsAndMatchesAndChallengesAFoundPlayer() {
        openLobby()
        compose.onNodeWithText("Wiz Battle").assertExists()
        compose.onNode(hasText("Carla Dias", substring = true) and hasText(text(R.string.card_your_turn), substring = true)).assertExists()
        compose.onNode(hasText("Bruno Lima", substring = true) and hasText(text(R.string.card_see_results), substring = true)).assertExists()

        val toBattle = challengeCarla()
        assertEquals(LorsaRixSliderActivity::class.java.name, toBattle.component!!.className)
        val match = newMatch()
        assertEquals(match.get("id").asString, toBattle.getStringExtra("match_id_challenged"))
        assertEquals("section-9", toBattle.getStringExtra("resource_id"))
        // Index 1 of the new match's players holds the opponent that the search for "carla"
        // resolved to.
        assertEquals("user-newstudent", match.getAsJsonArray("players")[1].asJsonObject.get("userId").asString)
    }

    @Test
    fun aBattlePlayedToTheEndIsAnsweredByTheOpponentAndItsResultShowsInTheLobby() {
        val lobby = openLobby()
        val toBattle = challengeCarla()
        settle(20)
        // The lobby is only stopped, not destroyed, so it can be restarted after the battle.
        lobby.pause().stop()
        val battle = Robolectric.buildActivity(LorsaRixSliderActivity::class.java, toBattle).setup()
        settle(30)
        for (word in listOf("cousin", "pencil", "window")) {
            // Waits for the word's last letter tile to be clickable, then taps its letters in
            // order. Only enabled tiles are matched, so a repeated letter such as window's second
            // w takes a tile that is still enabled.
            waitFor(hasText(word.last().toString()) and hasClickAction())
            for (c in word) {
                compose.onAllNodes(hasText(c.toString()) and hasClickAction() and isEnabled())[0].performClick()
                settle(2)
            }
            compose.onNode(hasText(text(R.string.commons_continue_button)) and hasClickAction()).performClick()
            settle(5)
            compose.onNode(hasText(text(R.string.next)) and hasClickAction()).performClick()
            settle(10)
        }
        settle(20)
        compose.onNodeWithText(text(R.string.wizard_battle_completed)).assertExists()
        // The panel's rows: the student's right answers, and under "opponent" the GalviTecScreen's wrong-answer count.
        val shown = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // For each label, takes the label and the text that follows it in tree order: you followed
        // by 3, opponent followed by 0.
        assertEquals(listOf(text(R.string.you), "3", text(R.string.opponent), "0"),
            listOf(R.string.you, R.string.opponent).flatMap { shown.subList(shown.indexOf(text(it)), shown.indexOf(text(it)) + 2) })
        // The time row shows what the battle's timer counted (the clock moved while it was played).
        val time = shown[shown.indexOf(text(R.string.time)) + 1]
        // The time must be two pairs of digits and not 00:00. It is passed as the failure message,
        // so a mismatch shows the value.
        assertTrue(time, time.matches(Regex("\\d\\d:\\d\\d")) && time != "00:00")
        // Once the student finished, the stub's player (Carla, still waiting) answered: two of three right.
        val (me, carla) = newMatch().getAsJsonArray("players").map { it.asJsonObject }
        assertEquals(listOf("correct", "correct", "correct"), me.getAsJsonArray("answers").map { it.asJsonObject.get("status").asString })
        assertEquals(listOf("correct", "wrong", "correct"), carla.getAsJsonArray("answers").map { it.asJsonObject.get("status").asString })
        // Three right answers against two make the student the winner and Carla the loser.
        assertEquals("winner" to "loser", me.get("status").asString to carla.get("status").asString)

        // Continue closes the battle; the lobby, resumed, shows the match's results.
        compose.onNode(hasText(text(R.string.continue_text)) and hasClickAction()).performClick()
        settle(10)
        // Continue finishes the battle activity, which is then torn down before the lobby is
        // restarted and resumed.
        assertTrue(battle.get().isFinishing)
        battle.pause().stop().destroy()
        lobby.restart().resume()
        waitFor(hasText(text(R.string.card_see_results), substring = true) and hasText("Carla Dias", substring = true))
        compose.onNode(hasText(text(R.string.card_see_results), substring = true) and hasText("Carla Dias", substring = true) and hasClickAction()).performClick()
        waitFor(hasText(text(R.string.playerWins)))
        compose.onNodeWithText(text(R.string.playerWins)).assertExists()
    }

    /** The seed's battle is among unit 1's lessons: the lessons screen's battle card leads to the battle's lobby. */
    @Test
    fun theBattleCardOfAUnitOpensTheLobbyOfThatBattle() {
        // The test WorkManager uses the app's own worker factory and a synchronous executor, so
        // work the app enqueues runs inline.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory((app as Configuration.Provider).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build())
        // Only the session user is saved here; the splash screen decides where to go from that.
        runBlocking { component.createSessionManager().saveUserData(DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")) }
        compose.mainClock.autoAdvance = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        var home: Intent? = null
        // Once the splash screen's intent is captured, the remaining iterations neither poll nor
        // settle. That intent then builds HomeActivity.
        repeat(100) { if (home == null) { home = shadowOf(app).nextStartedActivity; settle(1) } }
        splash.pause().stop().destroy()
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        settle(20)
        click(hasText(text(R.string.tab_course)))
        settle(30)
        click(hasText("Unit 1 - Hello!", substring = true))
        settle(30)
        click(hasText(text(R.string.string_walker_battle_description)))
        settle(30)
        // The walker_battle_screen route shows the battle over its card.
        compose.onNode(hasText("Lesson 1 - Greetings")).assertDoesNotExist()
        compose.onNode(hasText("Wiz Battle")).assertExists()
        // A second click on the battle card's description starts the lobby.
        click(hasText(text(R.string.string_walker_battle_description)))
        settle(5)
        val lobby = shadowOf(app).nextStartedActivity
        assertEquals(LorsaRixActivity::class.java.name, lobby.component!!.className)
        // The unit's battle opens the lobby for the same section-9, passed under the "id" extra.
        assertEquals("section-9", lobby.getStringExtra("id"))
    }

    /**
     * Clicks the first clickable match through its semantics OnClick action rather than an
     * injected touch.
     */
    private fun click(matcher: SemanticsMatcher) =
        compose.onAllNodes(matcher and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun searchingANameNobodyHasShowsThatThePlayerDoesNotExist() {
        openLobby()
        compose.onNode(hasSetTextAction()).performTextInput("zorro")
        waitFor(hasText(text(R.string.user_not_exist)))
        compose.onNodeWithText(text(R.string.user_not_exist)).assertExists()
        // With no player found, there is no button to start a battle.
        compose.onNode(hasText(text(R.string.begin_battle))).assertDoesNotExist()
    }
}
