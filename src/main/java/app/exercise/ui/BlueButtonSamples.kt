/*
 * Holds three ready-made Row contents, each a RowScope lambda passed as a button's content slot.
 * Two of them pair a headset icon with a label after a large spacer and differ only in icon tint.
 * The third loops a Lottie animation beside a label. Every label asks Localizer first and falls
 * back to the packaged string resource when it returns null.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.compose.text.FadingTextLabel
import app.cache.Localizer
import androidx.compose.foundation.layout.RowScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

// Content slots for BlueRoundedButtonComponent.
object BlueButtonSamples {

    /**
     * Both the icon tint and the label color are surfaceDim, so the whole slot keeps one color
     * whatever content color the button provides.
     */
    val previewIconButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_headset_mic_24dp),
            contentDescription = null,
            tint = LocalColors.current.surfaceDim,
        )
        SpacerExtraLarge()
        FadingTextLabel(
            text = Localizer.getString(R.string.button_select) ?: stringResource(id = R.string.button_select),
            color = LocalColors.current.surfaceDim
        )
    }

    /**
     * With no tint argument, the Icon takes its default tint from LocalContentColor, so only the
     * label is forced to surfaceDim.
     */
    val previewPlainButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_headset_mic_24dp),
            contentDescription = null,
        )
        SpacerExtraLarge()
        FadingTextLabel(
            text = Localizer.getString(R.string.button_select) ?: stringResource(id = R.string.button_select),
            color = LocalColors.current.surfaceDim
        )
    }

    /**
     * The composition loads asynchronously and is null until the raw resource is parsed. Offset is
     * the progress fraction, and IterateForever restarts it at each loop.
     */
    val previewStepper: @Composable RowScope.() -> Unit = {
        val config by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.stepper_intro))
        val offset by animateLottieCompositionAsState(
            composition = config,
            iterations = LottieConstants.IterateForever
        )
        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.BottomCenter) {
            // The Box fills the row's height and aligns its content to BottomCenter, so the
            // animation rests on the row's bottom edge. No spacer follows it, so the label sits
            // right beside it.
            LottieAnimation(
                composition = config,
                progress = offset,
                modifier = Modifier.fillMaxHeight(),
                enableMergePaths = true,
                maintainOriginalImageBounds = true
            )
        }
        FadingTextLabel(
            text = Localizer.getString(R.string.stepper_label) ?: stringResource(id = R.string.stepper_label),
            modifier = Modifier.wrapContentSize(),
            color = LocalColors.current.surfaceDim
        )
    }
}
