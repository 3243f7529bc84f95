/*
 * Renders the match cards of a battle screen with Jetpack Compose. renderActiveMatch and
 * renderFinishedMatch both pass a match's avatar, name and username into CardBox. CardBox draws
 * the shared header row, then places the caller's trailing content below it in the same padded
 * column. Each text label is looked up first through Localizer.getString and falls back to the
 * Android string resource when that returns null. Active cards show a label for the match state
 * and stop taking clicks while waiting. Finished cards show win and loss counts, ordered by
 * outcome, and a final win or lose label.
 */
package app.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.cards.CardBoxItemComponent
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.TextDisplay
import app.compose.text.PulsingText
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.ActiveMatchData
import br.com.quavofen.newwizme.domain.ActiveMatchState
import br.com.quavofen.newwizme.domain.FinishedMatchData
import coil.compose.AsyncImage

@Composable
fun renderActiveMatch(
    match: ActiveMatchData,
    onClick: () -> Unit
) {
    // The Elvis fallback to stringResource runs only when Localizer returns null for that id.
    // UNKNOWN maps to an empty string, so the card shows no label.
    val text = when (match.state) {
        ActiveMatchState.SEE_RESULTS -> Localizer.getString(R.string.card_see_results)
            ?: stringResource(R.string.card_see_results)
        ActiveMatchState.YOUR_TURN -> Localizer.getString(R.string.card_your_turn)
            ?: stringResource(R.string.card_your_turn)
        ActiveMatchState.FINISH_GAME -> Localizer.getString(R.string.card_finish_game)
            ?: stringResource(R.string.card_finish_game)
        ActiveMatchState.WAITING -> Localizer.getString(R.string.card_waiting)
            ?: stringResource(R.string.card_waiting)
        ActiveMatchState.UNKNOWN -> ""
    }
    // Only WAITING makes the card unclickable. SEE_RESULTS, YOUR_TURN, FINISH_GAME and UNKNOWN all
    // pass clickabled as true, so onClick can fire for each of them.
    CardBox(
        avatar = match.avatar,
        name = match.name,
        username = match.username,
        clickabled = match.state != ActiveMatchState.WAITING,
        onClick = onClick
    ) {
        // Both nested full-width boxes align to CenterEnd, which pushes the label to the right
        // edge below the header.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) {
                // WAITING draws the label in the outline color with pulsing off, so it looks
                // muted. Every other state renders the text through TextDisplay, including the
                // empty UNKNOWN label.
                when (match.state) {
                    ActiveMatchState.WAITING -> {
                        PulsingText(text = text, color = LocalColors.current.outline, pulsing = false)
                    }

                    else -> {
                        TextDisplay(text)
                    }
                }
            }
        }
    }
}

/**
 * clickabled defaults to true and goes straight to CardBoxItemComponent along with onClick. The
 * content lambda is drawn after the header row, inside the same padded column.
 */
@Composable
fun CardBox(
    avatar: String,
    name: String,
    username: String,
    clickabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    CardBoxItemComponent(
        clickabled = clickabled,
        onClick = onClick
    ) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))) {
            Row {
                // An empty avatar string shows a placeholder icon on a rounded primaryContainer
                // background. Any non-empty string is handed to Coil's AsyncImage as its model.
                // Both branches use the same size and corner radius, so the header keeps its
                // layout either way.
                if (avatar.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.top_bar_height))
                            .background(
                                LocalColors.current.primaryContainer,
                                RoundedCornerShape(dimensionResource(R.dimen.avatar_corner_radius))
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_unknown_avatar),
                            contentDescription = null,
                            tint = LocalColors.current.primary
                        )
                    }
                } else {
                    AsyncImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.top_bar_height))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.avatar_corner_radius)))
                    )
                }
                SpacerMedium()
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // An empty name falls back to the unnamed string. The username below always
                    // gets an "@" prefix, so an empty username renders as just "@".
                    PulsingText(
                        text = name.ifEmpty {
                            Localizer.getString(R.string.unnamed) ?: stringResource(R.string.unnamed)
                        },
                        pulsing = false
                    )
                    SpacerExtraLarge()
                    PulsingText(
                        text = "@$username",
                        color = LocalColors.current.outline,
                        pulsing = false
                    )
                }
            }
            content()
        }
    }
}

@Composable
fun renderFinishedMatch(
    finishedMatchData: FinishedMatchData,
    onClick: () -> Unit
) {
    CardBox(
        avatar = finishedMatchData.avatar,
        name = finishedMatchData.name,
        username = finishedMatchData.username,
        clickabled = true,
        onClick = onClick,
    ) {
        // The start padding equals the avatar size. This indents the score row so it sits under
        // the name column instead of under the avatar.
        Row(
            modifier = Modifier.padding(start = dimensionResource(R.dimen.top_bar_height)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpacerMedium()
            // Which count comes first depends on the outcome. A loser sees the loss count and then
            // the win count; a winner sees the wins first and the losses after. For example,
            // isWinner false with 2 wins and 3 losses renders the dead face with 3, then the icon
            // with 2.
            if (!finishedMatchData.isWinner) {
                Icon(
                    painter = painterResource(R.drawable.emoji_face_dead),
                    contentDescription = null,
                    tint = LocalColors.current.onErrorContainer
                )
                SpacerExtraLarge()
                PulsingText(
                    text = finishedMatchData.lostMatches.toString(),
                    color = LocalColors.current.onErrorContainer,
                    pulsing = false
                )
                SpacerLarge()
            }
            Icon(
                painter = painterResource(R.drawable.icon),
                contentDescription = null,
                tint = LocalColors.current.onPrimaryContainer
            )
            SpacerExtraLarge()
            PulsingText(
                text = finishedMatchData.wonMatches.toString(),
                color = LocalColors.current.onPrimaryContainer,
                pulsing = false
            )
            // For a winner, the loss count goes after the wins. SpacerLarge separates the two
            // groups, as it does in the loser branch.
            if (finishedMatchData.isWinner) {
                SpacerLarge()
                Icon(
                    painter = painterResource(R.drawable.emoji_face_dead),
                    contentDescription = null,
                    tint = LocalColors.current.onErrorContainer
                )
                SpacerExtraLarge()
                PulsingText(
                    text = finishedMatchData.lostMatches.toString(),
                    color = LocalColors.current.onErrorContainer,
                    pulsing = false
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // resultText holds a string resource id, not text. The same id serves as the Localizer
            // key and as the stringResource fallback.
            val resultText = when (finishedMatchData.isWinner) {
                true -> R.string.win
                false -> R.string.lose
            }
            TextDisplay(
                text = Localizer.getString(resultText) ?: stringResource(resultText)
            )
        }
    }
}
