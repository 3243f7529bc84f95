package br.com.quavofen.newwizme.app.ui.exercise

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.CueGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import kotlin.math.abs
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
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
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import stubserver.list

/** Media slides of the exercise player, opened for a section as the sections screen opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ExerciseMediaTest : ScreenTest() {

    init {
        // The media decoder is a device: Robolectric's MediaPlayer "plays" any source for a second.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    private fun settleUntil(done: () -> Boolean) {
        var left = 30
        while (!done() && left-- > 0) settle(1)
    }

    /** Opens the section as SectionClickAction does, for the signed-in student. */
    private fun open(type: LearningResourceType, id: String, name: String): Activity {
        runBlocking {
            val user = DaggerAppComponent.newIamRepository(component).dataSource.doLogin("student@example.com", "secret123")
            component.createSessionManager().saveUserData(user)
        }
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(ExerciseActivity::class.java,
            ExerciseActivity.newIntent(app, type, id, name, null, "en", courseId = "course-1")).setup().get()
        settle(20)
        return activity
    }

    private val MIC get() = text(R.string.value_voiceInput)
    private val UPLOAD get() = text(R.string.external_activity_cannot_be_opened)

    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    /** The answers the player saved for syncing, as (slideId, learningResourceId, slideStatus, answers). */
    private fun answers(): List<List<String?>> =
        component.wizardDataBaseProvider.get().openHelper.readableDatabase
            .query("SELECT slideId, learningResourceId, slideStatus, answers FROM answers_sync ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) (0..3).map { c.getString(it) } else null }.toList()
            }

    private fun recordTake(bytes: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        click(text(R.string.learning_exercises_speaker_button_click_to_talk))
        settle(6) // the controls ignore a second click within 500 ms
        // The microphone is a device: the shadowed MediaRecorder writes nothing, so the take is put in its file.
        File(app.getExternalFilesDir(null), "wizard_record.mp3").writeBytes(ByteArray(bytes) { it.toByte() })
        click(text(R.string.learning_exercises_speaker_button_click_finish))
        settle(3)
    }

    @Test
    fun pronunciationTakeIsRecordedUploadedScoredAndAnswered() {
        open(LearningResourceType.PRONUNCIATION_PRACTICE, "section-7", "Say it!")
        recordTake(2048)
        // Listening back plays the recorded file.
        click(text(R.string.listen_your_answer))
        settle(3)
        click(text(R.string.commons_try_again_button))
        settle(15)

        val upload = server.state.uploads.single()
        assertEquals(2048, upload.get("size").asInt)
        val performance = server.state.performances.single()
        assertEquals("This is my family.", performance.get("referenceText").asString)
        compose.onNodeWithText("${performance.get("overallScore").asInt}%").assertExists()

        click(text(R.string.exercise_score_continue_btn_text))
        settle(10)
        compose.onNodeWithText("2/3").assertExists()
        compose.onNodeWithText("Record the dialogue").assertExists()
        // 69 is under the passing score, so the take is saved as a wrong answer for the slide's text.
        assertEquals(listOf("wrong"), answers().map { it[2] })
        assertTrue(answers().single()[3]!!.contains("\"choiceId\":\"s7-1-c1\""))
    }

    @Test
    fun emptyTakeIsRefusedByTheUploadAndOffersTryAgain() {
        open(LearningResourceType.PRONUNCIATION_PRACTICE, "section-7", "Say it!")
        recordTake(0)
        click(text(R.string.commons_try_again_button))
        settle(15)
        assertTrue(server.state.uploads.isEmpty() && server.state.performances.isEmpty())
        compose.onNodeWithText(text(R.string.exercise_feedback_error_uploading)).assertExists()
        assertTrue(answers().isEmpty())
    }

    @Test
    fun selfAssessmentSavesTheMarkedRowsAndFinishes() {
        open(LearningResourceType.SELF_ASSESSMENT, "section-12", "How did I do?")
        val marks = compose.onAllNodes(hasContentDescription(text(R.string.mark_self_diagnosis)))
        marks[0].performSemanticsAction(SemanticsActions.OnClick)
        settle(2)
        marks[2].performSemanticsAction(SemanticsActions.OnClick)
        settle(2)
        click(text(R.string.helper_diagnosis_subtitle))
        settle(15)
        // "I can" on both rows: each row's choice is saved as completed under its own slide, then the results show.
        assertEquals(listOf("s12-1", "s12-2"), answers().map { it[0] })
        assertEquals(listOf("s12-1-c1", "s12-2-c1"), answers().map { Regex("\"choiceId\":\"([^\"]+)\"").find(it[3]!!)!!.groupValues[1] })
        assertEquals(listOf("completed", "completed"), answers().map { it[2] })
        compose.onNodeWithText(text(R.string.learning_finish_exercise_screen_right_answers)).assertExists()
    }

    @Test
    fun videoControlsDriveThePlayerAndUnlockNext() {
        val activity = open(LearningResourceType.VIDEO, "section-4", "Hello song")
        val playerView = findPlayerView(activity.window.decorView)!!
        playerView.videoSurfaceView!!.performClick()
        settle(3)
        val player = playerView.player!!
        // Next stays off until the video is played.
        compose.onNodeWithText(text(R.string.next)).assertIsNotEnabled()
        compose.onNode(hasContentDescription("Play")).performSemanticsAction(SemanticsActions.OnClick)
        settle(3)
        assertTrue(player.playWhenReady)
        // The served video loads (one 64x64 frame), and English subtitles picked from the menu load their cues.
        val cues = mutableListOf<String>()
        player.addListener(object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) { cueGroup.cues.forEach { cues += it.text.toString() } }
        })
        // A tap on the video shows or hides its controls (they also hide by themselves).
        val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        settleUntil { compose.onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() || playerView.videoSurfaceView!!.performClick() && false }
        // The subtitles menu is the first button right of the progress slider.
        val row = compose.onNode(slider).fetchSemanticsNode().boundsInRoot
        val subtitlesButton = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { SemanticsProperties.ContentDescription !in it.config && abs(it.boundsInRoot.center.y - row.center.y) < 4 && it.boundsInRoot.left > row.right }
            .minBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("subtitles menu") { it.id == subtitlesButton }).performSemanticsAction(SemanticsActions.OnClick)
        settle(2)
        click("English")
        settle(5)
        settleUntil { cues.isNotEmpty() }
        assertTrue(server.state.requestLog.containsAll(listOf(
            "GET /cms/files/videos/hello-song-540.mp4", "GET /cms/files/subtitles/hello-song-en.vtt")))
        assertEquals(null, player.playerError)
        assertTrue(player.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO && it.getTrackFormat(0).width == 64 })
        assertEquals("hello song (en)", cues.first())
        click(text(R.string.next))
        settle(10)
        // Next saves the video slide's answer as completed for the section.
        assertEquals(listOf(listOf("s4-1", "section-4", "completed")), answers().map { it.take(3) })
        compose.onNodeWithText(text(R.string.learning_finish_exercise_screen_right_answers)).assertExists()
    }

    @Test
    fun aVideoFileThatIsNoVideoIsPreparedOnceMoreAndThenLeft() {
        val picture = "http://127.0.0.1:8089/cms/files/videos/hello-song.png"
        val asset = server.state.slides(server.state.resourceOr404("section-4").first).single()
            .getAsJsonObject("exercise").getAsJsonObject("asset")
        asset.addProperty("url", picture)
        asset.getAsJsonObject("payload").list("files").forEach { it.addProperty("url", picture) }
        val activity = open(LearningResourceType.VIDEO, "section-4", "Hello song")
        val playerView = findPlayerView(activity.window.decorView)!!
        playerView.videoSurfaceView!!.performClick() // shows the controls: the player recomposes
        settle(20)
        // The first load and one more, then the player stays failed.
        assertEquals(2, server.state.requestLog.count { it == "GET /cms/files/videos/hello-song.png" })
        assertTrue(playerView.player!!.playerError != null)
    }

    @Test
    fun recordingLinesAreRecordedUploadedAndAnswered() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open(LearningResourceType.PRONUNCIATION_PRACTICE, "section-7", "Say it!")
        click(text(R.string.learning_exercises_skip_button))
        settle(6)
        compose.onNodeWithText("2/3").assertExists()
        // Each line's mic records it, a second tap stops it (taps within 500 ms are ignored).
        val mics = compose.onAllNodes(hasContentDescription(MIC)).fetchSemanticsNodes().map { it.id }
        for ((i, id) in listOf("s7-3-c1", "s7-3-c2").withIndex()) {
            val mic = compose.onNode(SemanticsMatcher("mic $i") { it.id == mics[i] })
            mic.performSemanticsAction(SemanticsActions.OnClick)
            settle(6)
            File(app.getExternalFilesDir(null), "$id.mp3").writeBytes(ByteArray(1000 + i))
            mic.performSemanticsAction(SemanticsActions.OnClick)
            settle(6)
        }
        click(UPLOAD)
        settle(15)
        // Both takes go to Utility files/upload, one after the other, and the slide is answered with their urls.
        assertEquals(listOf(1000, 1001), server.state.uploads.map { it.get("size").asInt })
        val answer = answers().single()
        assertEquals("completed", answer[2])
        server.state.uploads.forEach { assertTrue(answer[3]!!.contains(it.get("url").asString)) }
        click(UPLOAD)
        settle(10)
        compose.onNodeWithText("3/3").assertExists()
    }

    @Test
    fun studentBookAudioPlaysPausesSeeksAndSavesTheHeardTrack() {
        val activity = open(LearningResourceType.STUDENTBOOK_AUDIO, "section-8", "Student book audio")
        // The section's tracks are listed by their slide titles; the first one is loaded into the player.
        compose.onNodeWithText("Track 2").assertExists()
        val model = ViewModelProvider(activity as ComponentActivity)[PririVikViewModel::class.java]
        assertEquals("Track 1", model.playingInformation.value.title)
        // The player bar's play button (each track row has its own, above it).
        val bar = compose.onAllNodes(hasContentDescription(text(R.string.audio_pack_label_play))).fetchSemanticsNodes()
            .maxBy { it.boundsInRoot.top }.id
        compose.onNode(SemanticsMatcher("player bar's play") { it.id == bar }).performSemanticsAction(SemanticsActions.OnClick)
        settle(10)
        assertTrue(model.player.playWhenReady)
        compose.onNode(hasContentDescription(text(R.string.audio_pack_label_pause))).assertExists()
        assertTrue(server.state.requestLog.any { it.contains("/cms/files/audios/track-1.wav") })
        // The served track is half a second of silence: the player has played it to its end,
        // and the heard track is saved as completed for its slide.
        assertEquals(Player.STATE_ENDED, model.player.playbackState)
        assertEquals(listOf(listOf("s8-1", "section-8", "completed")), answers().map { it.take(3) })
        assertTrue(answers().single()[3]!!.contains("\"choiceId\":\"s8-1-c1\""))
        // Pause, then seek with the slider to 40%: the player waits there, and the saved position
        // (the slider's and the time label's) follows the seek.
        compose.onNode(hasContentDescription(text(R.string.audio_pack_label_pause))).performSemanticsAction(SemanticsActions.OnClick)
        settle(2)
        assertTrue(!model.player.playWhenReady)
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        settle(10)
        assertEquals(200L, model.player.currentPosition)
        assertEquals(200L, model.playingInfo.value.playingPosition)
        assertEquals(0.4f, slider.fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current, 0.001f)
        // Play goes on from there to the end; the track is saved only once.
        compose.onNode(hasContentDescription(text(R.string.audio_pack_label_play)) and SemanticsMatcher("player bar's play") { it.id == bar })
            .performSemanticsAction(SemanticsActions.OnClick)
        settle(10)
        assertEquals(500L, model.player.currentPosition)
        assertEquals(1, answers().size)
    }

    /** The take went to Utility files/upload and the slide's line was answered as completed with its url. */
    private fun assertTakeUploadedAndAnswered(bytes: Int, choiceId: String) {
        val upload = server.state.uploads.single()
        assertEquals(bytes, upload.get("size").asInt)
        val answer = answers().single()
        assertEquals("completed", answer[2])
        assertTrue(answer[3]!!.contains("\"$choiceId\"") && answer[3]!!.contains(upload.get("url").asString))
    }

    @Test
    fun oralPracticeTakeIsRecordedUploadedAndAnswered() {
        open(LearningResourceType.ORAL_PRACTICE, "section-oral", "Speak up")
        compose.onNodeWithText("Who is in your family?", substring = true).assertExists()
        recordTake(3000)
        click(text(R.string.commons_try_again_button))
        settle(15)
        assertTakeUploadedAndAnswered(3000, "s-oral-1-c1")
    }

    @Test
    fun dubbingTakeIsRecordedOverTheVideoUploadedAndAnswered() {
        open(LearningResourceType.DUBBING, "section-dubbing", "Dub it")
        // The recording controls come once the video was played.
        compose.onNodeWithText(text(R.string.learning_exercises_speaker_button_click_to_talk)).assertDoesNotExist()
        compose.onNode(hasContentDescription("Play")).performSemanticsAction(SemanticsActions.OnClick)
        settle(5)
        recordTake(4000)
        click(text(R.string.commons_try_again_button))
        settle(15)
        assertTakeUploadedAndAnswered(4000, "s-dub-1-c1")
    }

    private fun findPlayerView(v: View): PlayerView? = when (v) {
        is PlayerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findPlayerView(v.getChildAt(it)) }
        else -> null
    }
}
