/*
 * Builds a Compose audio player panel for a view model: a seek slider with a time label sits above
 * a row holding title and subtitle labels and previous, play/pause and next buttons. Two flows
 * from the view model feed it: audioPlayingInformation drives the labels and the play icon, while
 * audioPlayingInfo drives the slider and the time label. Button taps go back to view model
 * callbacks, but a finished slider drag seeks the view model's player directly. The slider keeps
 * its own position state, which a polling loop copies from playback every 200 ms unless the user
 * is touching the slider.
 */
package app.audio.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
import br.com.quavofen.newwizme.domain.AudioPlayingInfo
import br.com.quavofen.newwizme.domain.AudioPlayingInformation
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.cache.Localizer
import app.ui.spacer.SpacerSmall as SmallSpacer
import text.TitleText as SubtitleText
import text.TitleText
import theme.ThemeColors
import app.audioplayer.AudioTimeLabel

@Composable
fun pririVikPlayer(viewModel: PririVikViewModel) {
    // collectAsState recomposes this row whenever the flow emits, and each read of the State
    // through unwrapPlayingInformation during composition subscribes the row to those updates.
    val pririVikState = viewModel.audioPlayingInformation.collectAsState()
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.audio_album_content_top_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the labels whatever width the controls leave, so a long title is cut
        // off by its single-line text instead of pushing the buttons aside.
        Column(Modifier.weight(1f)) {
            pririVikLabels(
                unwrapPlayingInformation(pririVikState).title,
                unwrapPlayingInformation(pririVikState).subtitle
            )
        }
        SmallSpacer()
        pririVikControls(
            unwrapPlayingInformation(pririVikState).isPlaying,
            viewModel::onPreviousClick,
            viewModel::onPlayClick,
            viewModel::onNextClick
        )
    }
}

/**
 * Reads the State's current value. Calling it during composition registers the caller for
 * recomposition.
 */
fun unwrapPlayingInformation(playingInformation: State<AudioPlayingInformation>): AudioPlayingInformation =
    playingInformation.value

@Composable
fun pririVikContent(
    pririVikViewModel: PririVikViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors().onPrimary)
            .padding(top = dimensionResource(id = R.dimen.audio_album_content_top_padding), bottom = dimensionResource(id = R.dimen.player_container_padding))
    ) {
        // The slider and the player row read different flows of the same view model, so their
        // updates are independent.
        PririVikSliderComponent(pririVikViewModel)
        pririVikPlayer(pririVikViewModel)
    }
}

@Composable
fun PririVikSliderComponent(viewModel: PririVikViewModel) {
    val audioPlayingInfo = viewModel.audioPlayingInfo.collectAsState()
    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    val isDragged by interactionSource.collectIsDraggedAsState()
    val isPressed by interactionSource.collectIsPressedAsState()
    // Holds a fraction of the track for Slider's default 0 to 1 range. The same fraction is
    // multiplied by the duration when seeking.
    var sliderPosition by remember { mutableStateOf(0f) }
    var currentPlayingTime by remember { mutableStateOf(0L) }
    // LaunchedEffect(Unit) starts the loop once when this composable enters composition. The
    // launched coroutine uses the remembered scope, which is cancelled when the composable leaves,
    // and that ends the endless loop.
    LaunchedEffect(Unit) {
        scope.launch {
            // Follows playback progress while the user is not touching the slider
            while (true) {
                // isDragged and isPressed are State delegates that are read again on each pass.
                // Skipping the update while the slider is touched stops playback from pulling the
                // thumb back from under the finger.
                if (!isDragged && !isPressed) {
                    sliderPosition = unwrapPlayingInfo(audioPlayingInfo).progress
                    currentPlayingTime = unwrapPlayingInfo(audioPlayingInfo).playingPosition
                }
                // Because of this interval, the thumb and the time label can trail playback by up
                // to 200 ms.
                delay(200)
            }
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.audio_album_content_top_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onValueChange only moves the local thumb. The seek happens on release: for example, a
        // position of 0.5 on an audioDuration of 180000 gives 90000 after rounding to a Long, and
        // that value is passed to seekTo.
        Slider(
            value = sliderPosition,
            onValueChange = {
                sliderPosition = it
            },
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(id = R.dimen.player_slider_padding)),
            onValueChangeFinished = {
                val duration = unwrapPlayingInfo(audioPlayingInfo).audioDuration
                val targetPositionMs = (sliderPosition * duration).roundToLong()
                viewModel.player.seekTo(targetPositionMs)
            },
            interactionSource = interactionSource
        )
        // currentPlayingTime changes only in the polling loop. During a drag the label therefore
        // stays at the last playback time instead of following the thumb.
        AudioTimeLabel(
            currentPlayingTime,
            unwrapPlayingInfo(audioPlayingInfo).audioDuration
        )
    }
}

/**
 * isPlaying only chooses the middle icon and its description, and it defaults to false.
 */
@Composable
fun pririVikControls(
    isPlaying: Boolean = false,
    onPreviousClick: () -> Unit,
    onPlayClick: () -> Unit,
    onNextClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.audio_album_player_controller_Height)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onPreviousClick,
            Modifier
                .size(dimensionResource(id = R.dimen.exerciseWatchVideoIconButtonDimen))
        ) {
            // The previous and next descriptions come from Localizer alone.
            Icon(
                painter = painterResource(id = R.drawable.ic_skip_previous),
                contentDescription = Localizer.getString(R.string.audio_pack_label_previous_icon_content_description),
                tint = ThemeColors().primary
            )
        }
        SmallSpacer()
        // This is the filled circular button. When Localizer returns null for its description, the
        // stringResource value is used instead.
        IconButton(
            onClick = onPlayClick,
            Modifier
                .background(ThemeColors().primary, CircleShape)
                .size(dimensionResource(id = R.dimen.exerciseWatchPlayIconButtonPadding))
        ) {
            Icon(
                painter = if (isPlaying)
                    painterResource(id = R.drawable.ic_pause)
                else
                    painterResource(id = R.drawable.ic_play),
                contentDescription = if (isPlaying)
                    Localizer.getString(R.string.audio_pack_label_pause)
                        ?: stringResource(id = R.string.audio_pack_label_pause)
                else
                    Localizer.getString(R.string.audio_pack_label_play)
                        ?: stringResource(id = R.string.audio_pack_label_play),
                tint = ThemeColors().surfaceDim
            )
        }
        SmallSpacer()
        IconButton(
            onClick = onNextClick,
            Modifier
                .size(dimensionResource(id = R.dimen.exerciseWatchVideoIconButtonDimen))
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_skip_next),
                contentDescription = Localizer.getString(R.string.audio_pack_label_next_icon_content_description),
                tint = ThemeColors().primary
            )
        }
    }
}

@Composable
fun pririVikLabels(
    title: String?,
    subtitle: String?,
) {
    Column {
        // A null title or subtitle is shown as empty text, and each label stays on one unwrapped
        // line.
        TitleText(text = title ?: "", maxLines = 1, softWrap = false)
        SmallSpacer()
        SubtitleText(text = subtitle ?: "", color = ThemeColors().onSurfaceVariant, maxLines = 1, softWrap = false)
    }
}

/**
 * Counterpart of unwrapPlayingInformation for the flow that drives the slider.
 */
fun unwrapPlayingInfo(playingInfo: State<AudioPlayingInfo>): AudioPlayingInfo = playingInfo.value
