/*
 * Holds a shared piece of button content that draws a play-circle icon followed by a single-line
 * fading label, with both tinted in the theme's primary colour. The label text comes from
 * Localizer.getString2 and falls back to the string resource when that returns null.
 */
package app.audio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.theme.LocalColors

internal object UploadButtonComposables {
    /**
     * Typed as a RowScope extension lambda so it can be handed to a Row-based button as its
     * content; LocalColors.current and the resources are read each time it composes, not when the
     * object is created.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.placeholder_icon_play_circle),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.onboarding_icon_padding))
                .size(dimensionResource(R.dimen.function_icon_padding)),
            tint = LocalColors.current.primary
        )

        val tag = R.string.untranslated_new_audio
        FadingTextLabel(
            text = Localizer.getString2(tag)
                ?: stringResource(tag),
            color = LocalColors.current.primary,
            maxLines = 1
        )
    }
}
