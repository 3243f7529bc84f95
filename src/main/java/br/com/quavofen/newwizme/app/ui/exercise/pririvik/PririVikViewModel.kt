package br.com.quavofen.newwizme.app.ui.exercise.pririvik

import app.offline.GetUserUseCase
import app.offline.ScheduleSyncAnswersHolder
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AudioContainer
import br.com.quavofen.newwizme.domain.AudioPlayingInfo
import br.com.quavofen.newwizme.domain.AudioPlayingInformation
import br.com.quavofen.newwizme.domain.PririVikItem
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pririvik.SaveAnswerCompleteCoroutine
import pririvik.UpdatePlayingPositionCoroutine
import br.com.quavofen.newwizme.domain.AnswerStatus
import com.google.android.exoplayer2.Player
import kotlin.jvm.internal.Ref
import br.com.quavofen.newwizme.domain.PririVik
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

class PririVikViewModel(
    val player: ExoPlayer,
    private val mediaCache: Cache,
    val getUserUseCase: GetUserUseCase,
    val scheduler: ScheduleSyncAnswersHolder,
    uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Set by the screen when it enters composition, before the first audio is selected.
     */
    var pririVik: PririVik? = null
    var filesDir: File? = null
    var autoPlay: Boolean = false

    val playingInformation = MutableStateFlow(AudioPlayingInformation())
    val audios = MutableStateFlow<List<AudioContainer>>(emptyList())
    val containers: StateFlow<List<AudioContainer>> get() = audios
    val audioPlayingInformation: StateFlow<AudioPlayingInformation> get() = playingInformation
    val playingInfo = MutableStateFlow(AudioPlayingInfo())
    val audioPlayingInfo: StateFlow<AudioPlayingInfo> get() = playingInfo
    val selectedId = mutableStateOf<String?>(null)

    /**
     * While true, the playing position is polled every 500 ms.
     */
    var updatePositionEnabled = false

    /**
     * The audio loaded into the player, saved as completed for its slide once it is heard to its end.
     */
    private var loadedAudio: PririVikItem? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) saveAudioHeard()
            }

            // A seek from the slider moves the saved position at once, also while polling is off.
            override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                if (!updatePositionEnabled) refreshPosition()
            }
        })
    }

    private fun saveAudioHeard() {
        val audio = loadedAudio?.takeUnless { it.isComplete } ?: return
        val slideId = audios.value.firstOrNull { audio in it.audios }?.slideId ?: return
        audio.isComplete = true
        SaveAnswerCompleteCoroutine(this, AnswerStatus.COMPLETED, Ref.ObjectRef<String>().apply { element = slideId }, audio.id).invokeSuspend()
    }

    fun currentSlide(): PririVik = pririVik ?: PririVik("", audios.value)

    /**
     * Shows the container's title and loads its first audio into the player, read through the
     * media cache. Playback starts at once only when autoPlay is set.
     */
    fun selectAudio(container: AudioContainer) {
        val audio = container.audios.firstOrNull()
        selectedId.value = container.id
        playingInformation.value = AudioPlayingInformation(
            title = container.title,
            subtitle = audio?.title,
            isPlaying = autoPlay && audio != null
        )
        if (audio == null) return
        load(audio, autoPlay)
        if (autoPlay) startPositionUpdates()
    }

    /** Loads [audio] into the player through the media cache, playing it when [play]. */
    private fun load(audio: PririVikItem, play: Boolean) {
        loadedAudio = audio
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(mediaCache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        player.setMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(audio.url))
        )
        player.prepare()
        player.playWhenReady = play
    }

    /**
     * Opens or closes the container's audio list.
     */
    fun onExpand(container: AudioContainer) {
        selectedId.value = if (selectedId.value == container.id) null else container.id
    }

    fun onContainerClick(container: AudioContainer) = selectAudio(container)

    /**
     * Plays one audio of the open container from the start.
     */
    fun selectAudio(item: PririVikItem) {
        playingInformation.value = playingInformation.value.copy(subtitle = item.title, isPlaying = true)
        load(item, play = true)
        startPositionUpdates()
    }

    fun onPlayClick() {
        val playing = !player.playWhenReady
        player.playWhenReady = playing
        playingInformation.value = playingInformation.value.copy(isPlaying = playing)
        if (playing) startPositionUpdates() else updatePositionEnabled = false
    }

    fun onPreviousClick() = selectNeighbour(-1)

    fun onNextClick() = selectNeighbour(1)

    /**
     * Selects the container step places away from the open one; nothing happens past either end.
     */
    private fun selectNeighbour(step: Int) {
        val list = audios.value
        val index = list.indexOfFirst { it.id == selectedId.value } + step
        if (index in list.indices) selectAudio(list[index])
    }

    private fun startPositionUpdates() {
        if (updatePositionEnabled) return
        updatePositionEnabled = true
        refreshPosition()
    }

    fun refreshPosition() {
        launch { UpdatePlayingPositionCoroutine(this@PririVikViewModel).invokeSuspend() }
    }

    override fun onCleared() {
        // The player was built for this view model alone, so it is released with it.
        player.release()
        super.onCleared()
    }
}
