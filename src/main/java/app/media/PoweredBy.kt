/*
 * Draws an attribution row: a "powered by" label, a large spacer and a logo, left-aligned and
 * centred vertically. The modifier passed by the caller gets the horizontal padding added to it.
 */
package app.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.compose.text.LinkTextLabel
import app.theme.WizardTheme
import app.ui.spacer.SpacerExtraLarge

@Composable
fun poweredBy(
    modifier: Modifier = Modifier
) {
    // darkTheme is fixed to false, so this row always uses the light theme whatever the system
    // setting is.
    WizardTheme(darkTheme = false) {
        Row(
            modifier = modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkTextLabel(
                text = "powered by"
            )

            SpacerExtraLarge()

            // A null content description lets accessibility services skip the logo, leaving the
            // text label to carry the meaning.
            Image(
                painter = painterResource(id = R.drawable.managed),
                contentDescription = null,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.padding_medium))
            )
        }
    }
}
