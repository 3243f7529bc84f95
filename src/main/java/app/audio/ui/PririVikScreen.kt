/*
 * Draws a vertical list of audio containers from a PririVikViewModel, each as a card whose header
 * row holds a play-style icon button, the container title and, for containers with more than one
 * audio, an indicator icon. PririVikContent collects the view model's containers flow and its
 * selectedId state, then builds one AudioContainerItem per container. Each AudioContainerItem
 * reveals its audios as AudioItem rows with an animation while it is the selected container. Every
 * click is passed back to the view model through onExpand, onContainerClick or selectAudio, and
 * the UI then redraws from the new state.
 */
package app.audio.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
import br.com.quavofen.newwizme.domain.AudioContainer
import br.com.quavofen.newwizme.domain.PririVikItem
import text.TitleText as AudioContainerText
import text.TitleText as AudioItemText
import app.cache.Localizer.getString2 as localizedString
import app.theme.*
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors as LocalAppColors

/**
 * Draws one container card. The caller sets isSelected when the container id matches selectedId,
 * and sets isExpanded when the container holds more than one audio; isSelected alone decides
 * whether the audio list below the header is shown.
 */
@Composable
fun AudioContainerItem(
    audioContainer: AudioContainer,
    isSelected: Boolean = false,
    isExpanded: Boolean = false,
    onExpandClick: () -> Unit,
    onAudioContainerClick: () -> Unit,
    onAudioClick: (PririVikItem) -> Unit
) {
    Surface(
        modifier = Modifier
            .padding(bottom = dimensionResource(2131165795))
            .shadow(
                elevation = dimensionResource(2131166047),
                shape = AppShapes.small,
                clip = true,
                spotColor = LocalAppColors.current.accent
            ),
        shape = AppShapes.small,
        color = if (audioContainer.isSelected) {
            LocalAppColors.current.selectedBackground
        } else {
            LocalAppColors.current.containerBackground
        }
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = when {
                            audioContainer.isSelected -> LocalAppColors.current.selectedBackground
                            audioContainer.isComplete -> LocalAppColors.current.completedBackground
                            else -> LocalAppColors.current.containerBackground
                        }
                    )
                    .clickable {
                        // Only containers holding several audios can be expanded
                        if (isExpanded) {
                            onExpandClick.invoke()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(
                    modifier = Modifier.padding(dimensionResource(2131165795)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tapping this button calls onAudioContainerClick, while tapping elsewhere on
                    // the header row calls onExpandClick, so the two actions stay separate.
                    IconButton(
                        onClick = onAudioContainerClick,
                        modifier = Modifier
                            .background(
                                color = if (audioContainer.isSelected) {
                                    LocalAppColors.current.selectedIcon
                                } else {
                                    LocalAppColors.current.defaultIcon
                                },
                                shape = CircleShape
                            )
                            .size(dimensionResource(2131166017)),
                    ) {
                        Icon(
                            painter = if (audioContainer.isSelected) {
                                painterResource(2131231651)
                            } else {
                                painterResource(2131231663)
                            },
                            contentDescription = null,
                        )
                    }

                    // A null title is shown as empty text, and longer titles are cut at four
                    // lines.
                    AudioContainerText(text = audioContainer.title.orEmpty(), maxLines = 4)
                }

                // Only multi-audio containers get this indicator; its painter switches on the
                // isSelected parameter, so it shows whether the audio list is open.
                if (isExpanded) {
                    Icon(
                        painter = if (isSelected) painterResource(2131231478) else painterResource(2131231475),
                        contentDescription = localizedString(2132017330) ?: stringResource(2132017330),
                        modifier = Modifier.padding(dimensionResource(2131165795)),
                        tint = LocalAppColors.current.accent,
                    )
                }
            }

            // Shows and hides the audio rows with an animation as isSelected changes, so the list
            // is open for at most the one container whose id equals selectedId.
            AnimatedVisibility(
                visible = isSelected,
                modifier = Modifier.background(color = LocalAppColors.current.containerBackground),
            ) {
                Column {
                    audioContainer.audios.forEach { audio ->
                        AudioItem(audio) {
                            onAudioClick.invoke(audio)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one audio row and reports taps through onAudioClick, which the container turns into a call
 * with this item.
 */
@Composable
fun AudioItem(
    audio: PririVikItem,
    onAudioClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(2131165795),
                vertical = dimensionResource(2131166051)
            )
            .background(
                color = when {
                    audio.isSelected -> LocalAppColors.current.selectedBackground
                    audio.isComplete -> LocalAppColors.current.completedBackground
                    else -> LocalAppColors.current.itemBackground
                },
                shape = RoundedCornerShape(dimensionResource(2131166041))
            )
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier.padding(dimensionResource(2131165795))) {
            IconButton(
                onClick = onAudioClick,
                modifier = Modifier.size(dimensionResource(2131166017)),
            ) {
                val tint = if (audio.isSelected) {
                    LocalAppColors.current.selectedIcon
                } else if (audio.isComplete) {
                    LocalAppColors.current.defaultIcon
                } else {
                    LocalAppColors.current.defaultIcon
                }
                // The playing painter and description need both flags, so an item with isPlaying
                // true but isSelected false still shows the other icon; for example selected and
                // paused gives the non-playing icon.
                val isPlaying = audio.isSelected && audio.isPlaying
                Icon(
                    painter = if (isPlaying) painterResource(2131231651) else painterResource(2131231663),
                    contentDescription = if (isPlaying) {
                        localizedString(2132017337) ?: stringResource(2132017337)
                    } else {
                        localizedString(2132017338) ?: stringResource(2132017338)
                    },
                    tint = tint,
                )
            }

            // Audio titles may wrap to seven lines, compared with four for container titles.
            AudioItemText(text = audio.title, maxLines = 7)
        }
    }
}

@Composable
fun PririVikContent(
    viewModel: PririVikViewModel
) {
    // Each new list emitted by the containers flow triggers recomposition of the whole column.
    val containers by viewModel.containers.collectAsState()
    // Read through a delegate, so a change to selectedId recomposes the list and moves the open
    // state to another container.
    val selectedId by viewModel.selectedId

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(dimensionResource(2131165795))) {

        // isExpanded is derived from the audio count: two audios give true, while one audio gives
        // false, so the header row click does nothing for that container.
        containers.forEach { container ->
            AudioContainerItem(
                audioContainer = container,
                isSelected = container.id == selectedId,
                isExpanded = container.audios.size > 1,
                onExpandClick = { viewModel.onExpand(container) },
                onAudioContainerClick = { viewModel.onContainerClick(container) },
                onAudioClick = { item -> viewModel.selectAudio(item) }
            )
        }
    }
}
