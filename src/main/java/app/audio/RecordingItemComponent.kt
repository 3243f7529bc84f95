/*
 * Renders one recording row as a composable: a rounded text bubble on the left, and on the right a
 * control picked from the item's RecordingState. Uploading shows a spinner, and uploaded and
 * completed show plain icons. Idle and paused show buttons wired to the caller's click and delete
 * callbacks. Playing shows a looping animation plus a one-minute countdown that calls the click
 * callback when it runs out. Colours come from LocalColors and sizes from dimension resources. The
 * only state held here is what the playing branch remembers, and it lives only while that branch
 * is composed.
 */
package app.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.text.PulsingText
import app.cache.Localizer
import app.recording.RecordingState
import app.theme.LocalAssets
import app.theme.loading
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.RecordingItem
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

/**
 * The enabled parameter is read only in the idle branch, where true disables the mic button. The
 * paused and playing controls ignore it, and its default is false.
 */
@Composable
fun RecordingItemComponent(
    item: RecordingItem,
    enabled: Boolean = false,
    onItemClick: () -> Unit,
    onDeleteItemClick: () -> Unit,
) {
    val itemPadding = dimensionResource(R.dimen.style_wizard_padding_small)
    val itemSpacing = dimensionResource(R.dimen.style_wizard_spacing_small)
    val colors = LocalColors.current
    // A selected item gets onPrimary behind its text; every other item gets inversePrimary.
    val bgColor = when {
        item.selected -> colors.onPrimary
        else -> colors.inversePrimary
    }
    Row(
        modifier = Modifier
            .padding(horizontal = itemPadding, vertical = itemSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the text bubble take all width left after the trailing control, so
        // SpaceBetween has no spare space to spread.
        Box(
            modifier = Modifier
                .background(
                    color = bgColor,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.style_wizard_corner_radius_medium)),
                )
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            PulsingText(
                modifier = Modifier.padding(vertical = itemPadding),
                text = item.text,
                textAlign = TextAlign.Start,
            )
        }
        Box(
            modifier = Modifier.padding(start = itemSpacing),
            contentAlignment = Alignment.Center
        ) {
            // Each branch draws one control for the current state, and any state not listed falls
            // into the empty else, which leaves the slot blank. IdleState is matched with is, so
            // it is a type whose instances can differ, while the other states are compared as
            // single values.
            when(val state = item.state) {
                RecordingState.UploadingState -> {
                    // The spinner is boxed at the large icon size so the row keeps the same height
                    // as in the other states.
                    Box(modifier = Modifier
                        .size(dimensionResource(R.dimen.style_wizard_icon_large)),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(itemSpacing),
                            color = LocalColors.current.primary,
                            strokeWidth = 2.dp,
                        )
                    }
                }

                RecordingState.UploadedState -> {
                    Box(modifier = Modifier
                        .size(dimensionResource(R.dimen.style_wizard_icon_large)),
                        contentAlignment = Alignment.Center
                    ) {
                        // This icon is not wrapped in a button, so an uploaded item offers no
                        // click action here.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = "",
                            modifier = Modifier.padding(itemSpacing),
                            tint = LocalColors.current.onPrimaryContainer
                        )
                    }
                }

                RecordingState.CompletedState -> {
                    Box(modifier = Modifier
                        .size(dimensionResource(R.dimen.style_wizard_icon_large)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The description comes from Localizer first and falls back to the bundled
                        // string resource only when Localizer returns null; the other labelled
                        // icons use the same pattern.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = Localizer.getString(R.string.value_close)
                                ?: stringResource(R.string.value_close),
                            modifier = Modifier.padding(itemSpacing),
                            tint = LocalColors.current.onErrorContainer
                        )
                    }
                }

                is RecordingState.IdleState -> {
                    // The mic is active only when the item is enabled and the caller's flag is
                    // false. For example, item.enabled true with enabled false gives an active
                    // button tinted primary, while enabled true gives a disabled button tinted
                    // outline. The tint below repeats this same test.
                    val enbl = (item.enabled && !enabled)
                    IconButton(
                        onClick = onItemClick,
                        modifier = Modifier.size(dimensionResource(R.dimen.style_wizard_icon_large)),
                        enabled = enbl
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_mic),
                            contentDescription = Localizer.getString(R.string.value_voiceInput)
                                ?: stringResource(R.string.value_voiceInput),
                            modifier = Modifier.padding(itemSpacing),
                            tint = if ((item.enabled && !enabled)) LocalColors.current.primary else LocalColors.current.outline
                        )
                    }
                }

                RecordingState.PausedState -> {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both paused buttons follow item.enabled alone; play tints primary when
                        // enabled and outline otherwise.
                        IconButton(
                            onClick = onItemClick,
                            modifier = Modifier.size(dimensionResource(R.dimen.style_wizard_icon_large)),
                            enabled = item.enabled
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_play),
                                contentDescription = Localizer.getString(R.string.value_play)
                                    ?: stringResource(R.string.value_play),
                                modifier = Modifier.padding(itemSpacing),
                                tint = if (item.enabled) LocalColors.current.primary else LocalColors.current.outline
                            )
                        }
                        // SpacerLarge separates the two buttons.
                        SpacerLarge()
                        IconButton(
                            onClick = onDeleteItemClick,
                            modifier = Modifier.size(dimensionResource(R.dimen.style_wizard_icon_large)),
                            enabled = item.enabled
                        ) {
                            // The delete icon is tinted outline whether or not the button is
                            // enabled.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_delete),
                                contentDescription = Localizer.getString(R.string.value_delete)
                                    ?: stringResource(R.string.value_delete),
                                modifier = Modifier.padding(itemSpacing),
                                tint = LocalColors.current.outline
                            )
                        }
                    }
                }

                RecordingState.PlayingState -> {
                    // The animation comes from the theme's loading raw resource; with iterations
                    // set to Int.MAX_VALUE it keeps looping for as long as this branch stays
                    // composed.
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(LocalAssets.current.loading))
                    val progress by animateLottieCompositionAsState(
                        composition, isPlaying = true, iterations = Int.MAX_VALUE
                    )
                    // remember has no key, so the countdown keeps its value across recompositions
                    // but starts again at 60000 each time the item re-enters the playing state.
                    var timeLeft by remember { mutableStateOf(60000L) } // 1 min
                    // Counts down once per second and fires the click when the time is up
                    LaunchedEffect(timeLeft) {
                        // The effect is keyed on timeLeft, so each run waits 1000 ms and subtracts
                        // 1000, and that change launches the next run. From 60000 this takes 60
                        // steps, roughly one minute, before timeLeft reaches 0 and onItemClick
                        // fires once. If the state changes first, the effect is cancelled.
                        if (timeLeft > 0) {
                            delay(1000)
                            timeLeft -= 1000
                        } else {
                            onItemClick()
                        }
                    }
                    // This button sets no enabled flag, so a tap always works while playing and
                    // calls the same callback the countdown calls at zero.
                    IconButton(
                        onClick = onItemClick,
                        modifier = Modifier.size(dimensionResource(R.dimen.style_wizard_icon_large)),
                    ) {
                        // The animated progress picks the frame shown on each recomposition.
                        LottieAnimation(
                            composition = composition,
                            progress = progress, // Use the animated progress
                            enableMergePaths = true,
                            maintainOriginalImageBounds = true,
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
