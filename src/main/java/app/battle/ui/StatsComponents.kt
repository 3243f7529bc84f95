/*
 * Builds a one-row score display in which statsColumn places a won-count badge, a centered label
 * and a lost-count badge side by side. Each is a pill-shaped Row that uses the same height
 * resource. The counts are only shown as text through PulsingText and nothing here changes them.
 * The label shows only a localized string.
 */
package app.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.PulsingText
import app.theme.LocalColors

@Composable
fun statsColumn(
    modifier: Modifier = Modifier,
    wonMatches: Int = 0,
    lostMatches: Int = 0
) {
    // Weights 2, 1 and 2 split the width left after the four fixed spacers: with 250dp left, each
    // badge gets 100dp and the label gets 50dp.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // wonMatches goes to the badge with the battle_boss icon on the primary container color,
        // while lostMatches goes to the pokeball badge on the error container color.
        iconCountBadge(
            modifier = Modifier
                .weight(2f),
            wonMatches
        )
        SpacerExtraLarge()
        SpacerExtraLarge()
        subtitleText(
            modifier = Modifier
                .weight(1f)
        )
        SpacerExtraLarge()
        SpacerExtraLarge()
        iconValueBadge(
            modifier = Modifier
                .weight(2f),
            lostMatches
        )
    }
}

@Composable
fun iconValueBadge(
    modifier: Modifier = Modifier,
    value: Int = 0
) {
    Row(
        modifier = modifier
            .height(dimensionResource(2131166067))
            .background(LocalColors.current.errorContainer, RoundedCornerShape(50)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerMedium()
        Icon(
            painter = painterResource(R.drawable.pokeball),
            contentDescription = null,
            tint = LocalColors.current.onErrorContainer
        )
        // Filling the rest of the row and aligning to the end puts the number against the right
        // edge, because no spacer follows it.
        PulsingText(
            text = value.toString(),
            modifier = Modifier.fillMaxWidth(),
            color = LocalColors.current.onErrorContainer,
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun subtitleText(
    modifier: Modifier = Modifier
) {

    Row(
        modifier = modifier
            .height(dimensionResource(2131166067))
            .background(LocalColors.current.secondary, RoundedCornerShape(50)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is centered across the full width of its pill and falls back to the string
        // resource when Localizer gives null.
        PulsingText(
            text = Localizer.getString(R.string.battle_pokemon_count)
                ?: stringResource(R.string.battle_pokemon_count),
            modifier = Modifier.fillMaxWidth(),
            color = LocalColors.current.onPrimary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun iconCountBadge(
    modifier: Modifier = Modifier,
    value: Int = 0
) {
    Row(
        modifier = modifier
            .height(dimensionResource(2131166067))
            .background(LocalColors.current.primaryContainer, RoundedCornerShape(50)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerMedium()
        Icon(
            painter = painterResource(R.drawable.battle_boss),
            contentDescription = null,
            tint = LocalColors.current.onPrimaryContainer
        )
        // Here the number takes the leftover width by weight, and the trailing spacer keeps it
        // away from the right edge.
        PulsingText(
            text = value.toString(),
            modifier = Modifier.weight(1f),
            color = LocalColors.current.onPrimaryContainer,
            textAlign = TextAlign.End
        )
        SpacerExtraLarge()
    }
}
