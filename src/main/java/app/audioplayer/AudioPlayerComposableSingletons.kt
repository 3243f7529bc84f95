/*
 * Supplies fixed composable lambdas that draw the audio player's icons and speed labels. Each is
 * built once as a field of the object, so every read of a field returns the same lambda instance.
 * Tints are read from LocalColors when a lambda composes, so they follow the current theme.
 */
package app.audioplayer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

object AudioPlayerComposableSingletons {

    /**
     * The description comes from Localizer.getString2 first, and the Elvis fallback to
     * stringResource means a null from it still gives the icon a description.
     */
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_baseline_speaker_mute),
            contentDescription = Localizer.getString2(R.string.player_icon_audioplay_icon_description)
                ?: stringResource(R.string.player_icon_audioplay_icon_description),
            tint = LocalColors.current.primary,
        )
    }

    /**
     * Tinted surfaceDim rather than primary, so this speaker icon draws dimmer than the one in
     * lambda_1.
     */
    val lambda_3: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_baseline_speaker),
            contentDescription = Localizer.getString2(R.string.player_icon_speaker_description)
                ?: stringResource(R.string.player_icon_speaker_description),
            tint = LocalColors.current.surfaceDim,
        )
    }

    /**
     * Speed labels are fixed literal text in white, so they are neither localized nor themed, and
     * maxLines 1 keeps them on a single line.
     */
    val lambda_4: @Composable () -> Unit = {
        PulsingText(text = "1.5x", color = Color.White, maxLines = 1)
    }

    val lambda_2: @Composable () -> Unit = {
        PulsingText(text = "0.5x", color = Color.White, maxLines = 1)
    }

    /**
     * The only lambda with an explicit size, taken from the more_icon_size dimension instead of
     * the Icon default.
     */
    val lambda_5: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(
                dimensionResource(R.dimen.more_icon_size)
            ),
            painter = painterResource(R.drawable.ic_baseline_more_vert_24),
            contentDescription = Localizer.getString2(R.string.player_icon_audioplay_icon_description)
                ?: stringResource(R.string.player_icon_audioplay_icon_description),
            tint = LocalColors.current.primary,
        )
    }
}
