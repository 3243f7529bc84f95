package br.com.quavofen.newwizme.app.ui.exercise.pririvik

import app.offline.GetUserUseCase
import app.offline.ScheduleSyncAnswersHolder
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AudioContainer
import br.com.quavofen.newwizme.domain.AudioPlayingInformation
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

    /**
     * Shows the container's title and loads its first audio into the player, read through the
     * media cache. Playback starts at once only when autoPlay is set.
     */
    fun selectAudio(container: AudioContainer) {
        val audio = container.audios.firstOrNull()
        playingInformation.value = AudioPlayingInformation(
            title = container.title,
            subtitle = audio?.title,
            isPlaying = autoPlay && audio != null
        )
        if (audio == null) return
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(mediaCache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        player.setMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(audio.url))
        )
        player.prepare()
        player.playWhenReady = autoPlay
    }

    override fun onCleared() {
        // The player was built for this view model alone, so it is released with it.
        player.release()
        super.onCleared()
    }
}
