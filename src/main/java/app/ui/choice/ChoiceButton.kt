/*
 * Draws a themed button with an icon and a label whose text depends only on `selected`. Clicks go
 * straight to `onClick`, and the button does not change `selected` itself. The button background
 * is the theme's primary color. The icon tint, the label color and the button content color all
 * use onPrimary.
 */
package app.ui.choice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.spacer.SpacerHorizontal
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.cache.Localizer
import br.com.quavofen.newwizme.R

@Composable
fun ChoiceButton(modifier: Modifier = Modifier, selected: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(horizontal = dimensionResource(2131165795)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalColors.current.primary,
            contentColor = LocalColors.current.onPrimary
        ),
        shape = ShapeDefaults.Shapes.large
    ) {
        Row {
            // A null content description means the icon carries no spoken text, so screen readers
            // rely on the label beside it.
            Icon(
                painter = painterResource(R.drawable.ic_choice),
                contentDescription = null,
                tint = LocalColors.current.onPrimary
            )
            SpacerHorizontal()
            // Both branches follow the same rule: when `Localizer.getString` returns null, the
            // bundled string resource is used instead.
            FadingTextLabel(
                text = if (selected)
                    // a localized override wins over the bundled resource
                    Localizer.getString(R.string.choice_selected)
                        ?: stringResource(R.string.choice_selected)
                else
                    Localizer.getString(R.string.choice_not_selected)
                        ?: stringResource(R.string.choice_not_selected),
                color = LocalColors.current.onPrimary
            )
        }
    }
}
