/*
 * Shows one user as a tappable card with an avatar, the name, the username in a secondary colour
 * and a right-aligned begin-battle label. A tap anywhere on the card passes the user's id to
 * onClick. The card keeps no state of its own.
 */
package app.battle.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.secondaryText
import coil.compose.AsyncImage
import app.ui.cards.CardBoxItemComponent
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.TextDisplay
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.UserMatches

@Composable
fun UserListItem(
    user: UserMatches,
    onClick: (String) -> Unit,
) {
    // The whole card is the click target, so the begin-battle text below is only a label, not a
    // separate button.
    CardBoxItemComponent(onClick = {
        onClick(user.id)
    }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(id = R.dimen.default_margin)),
        ) {
            // contentDescription is null, so accessibility services skip the avatar. The image is
            // a fixed small square whose rounded-corner radius comes from a dimension resource.
            AsyncImage(
                model = user.avatar,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.image_small))
                    .clip(RoundedCornerShape(dimensionResource(id = 2131166040)))
            )
            SpacerMedium()
            // fillMaxWidth here takes the width left after the avatar and spacer. That lets the
            // Box below push the label to the right edge.
            Column(modifier = Modifier.fillMaxWidth()) {
                PulsingText(text = user.name)
                SpacerExtraLarge()
                // The username takes the theme's secondaryText colour from LocalColors, which sets
                // it apart from the name above it.
                PulsingText(text = user.userName, color = LocalColors.current.secondaryText)
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Prefer the Localizer's string, falling back to the string resource
                    TextDisplay(text = Localizer.getString(R.string.begin_battle) ?: stringResource(id = R.string.begin_battle))
                }
            }
        }
    }
}
