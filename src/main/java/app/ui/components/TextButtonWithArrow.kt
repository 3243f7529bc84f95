/*
 * Renders a full-width text button that lays out a label, a spacer and an icon in a row. By
 * default the label is a localized string. The icon gets the same primary tint as the text.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import br.com.quavofen.newwizme.R as Res
import app.ui.spacer.SpacerExtraLarge

@Composable
fun TextButtonWithArrow(
    text: String = Localizer.getString(Res.string.auth_show_more) ?: stringResource(Res.string.auth_show_more),
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    ) {
        FadingTextLabel(
            text = text,
            color = LocalColors.current.primary,
            fade = false
        )

        SpacerExtraLarge()

        Icon(
            painter = painterResource(Res.drawable.ic_keyboard_arrow_left_primary_24dp),
            contentDescription = null,
            modifier = Modifier.rotate(90f),
            tint = LocalColors.current.primary
        )
    }

}
