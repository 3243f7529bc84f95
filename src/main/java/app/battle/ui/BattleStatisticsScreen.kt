/*
 * Lays out the battle statistics section as a run of spaced parts: a title, then a clickable item
 * whose taps go to onClickRandomGame, then a second title, then the won and lost counts from
 * BattleStatisticsState passed through statsColumn. Each label first asks Localizer and falls back
 * to the bundled string resource when that lookup gives null.
 */
package app.battle.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.lorsarix.details.BattleStatisticsState
import app.ui.text.BoundedText
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerSmall
import app.theme.LocalColors

/**
 * Has no container of its own, so its children go straight into the caller's layout and the caller
 * decides how they stack.
 */
@Composable
fun battleStatisticsSection(
    battleStatisticsState: BattleStatisticsState,
    onClickRandomGame: () -> Unit
) {
    SpacerSmall()
    BoundedText(
        text = Localizer.getString(R.string.battle_statistics_title)
            ?: stringResource(R.string.battle_statistics_title)
    )
    SpacerSmall()

    ClickableItem(
        iconRes = R.drawable.battle_hero_icon,
        backgroundColor = LocalColors.current.primary,
        iconColor = LocalColors.current.onPrimary,
        name = Localizer.getString(R.string.battle_boss)
            ?: stringResource(R.string.battle_boss),
        clickName = Localizer.getString(R.string.battle_random_pokemon)
            ?: stringResource(R.string.battle_random_pokemon),
        onClick = onClickRandomGame
    )

    SpacerSmall()

    BoundedText(
        text = Localizer.getString(R.string.battle_matches_title)
            ?: stringResource(R.string.battle_matches_title)
    )
    SpacerSmall()

    // The horizontal padding wraps the whole row, so it narrows the width that statsColumn shares
    // among its weighted parts.
    statsColumn(
        modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
        wonMatches = battleStatisticsState.wonMatches,
        lostMatches = battleStatisticsState.lostMatches
    )

    SpacerExtraLarge()
}
