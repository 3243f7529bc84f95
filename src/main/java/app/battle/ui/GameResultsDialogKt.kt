/*
 * Shows a modal dialog with the outcome of a game described by SeeResultsModalState: a title, the
 * avatar or a placeholder with a tilted badge, a result line, an encouragement line and a replay
 * button. Each text first asks Localizer.getString and falls back to the bundled string resource
 * when that returns null. The isWinner flag chooses the result line, the encouragement and the
 * button label. The close icon and dialog dismissal call onCloseClick. The button calls only
 * onPlayAgainClick, so closing the dialog after a replay is up to the caller.
 */
package app.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.components.ClickableIcon
import app.ui.components.PrimaryButton
import app.ui.text.SelectableText
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.lorsarix.details.SeeResultsModalState
import app.cache.Localizer

@Composable
fun GameResultsDialog(
    seeResultsModal: SeeResultsModalState,
    onPlayAgainClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // With default dialog properties, onDismissRequest fires on a back press or a tap outside.
    // Both of those paths end in the same callback as the close icon.
    Dialog(onDismissRequest = onCloseClick) {
        val shape = ShapeDefaults.Shapes.medium
        val colors = LocalColors.current
        // The shape only rounds the background here, and the children are not clipped to it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.surfaceBright,
                    shape = shape
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.ninthOfGrid)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Aligned to End inside a horizontally centered column, this control sits in the
                // top end corner and forwards taps to onCloseClick.
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onCloseClick
                )
                SelectableText(
                    modifier = Modifier.fillMaxWidth(),
                    text = Localizer.getString(R.string.gameResults) ?: stringResource(R.string.gameResults)
                )
                SpacerSmall()
                // Avatar (or placeholder) with a tilted badge in the top end corner
                Box(modifier = Modifier, contentAlignment = Alignment.TopEnd) {
                    // An empty avatar string selects the placeholder icon, and any other value
                    // goes to Coil's AsyncImage as its model. Both branches are 105.dp with the
                    // same corner radius, so the layout stays the same either way.
                    if (seeResultsModal.avatar.isEmpty()) {
                        Box(
                            modifier = Modifier.background(
                                color = colors.primary,
                                shape = RoundedCornerShape(dimensionResource(R.dimen.cornerRadius))
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_avatar_placeholder),
                                contentDescription = null,
                                modifier = Modifier.size(105.dp),
                                tint = colors.errorContainer,
                            )
                        }
                    } else {
                        AsyncImage(
                            model = seeResultsModal.avatar,
                            contentDescription = null,
                            modifier = Modifier
                                .size(105.dp)
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.cornerRadius))),
                        )
                    }
                    // Declared after the avatar, the badge is drawn on top of it. Rotate and
                    // offset change only where it is drawn, not the space it takes, so it can
                    // stick out above the avatar without pushing the content below.
                    Icon(
                        painter = painterResource(R.drawable.ic_avatar_badge),
                        contentDescription = null,
                        modifier = Modifier
                            .rotate(25f)
                            .offset(y = (-24).dp)
                            .size(40.dp),
                        tint = colors.secondary,
                    )
                }
                SpacerMedium()
                // A loser sees the player's name, and an empty name falls through to the generic
                // error text. For example, isWinner false with name "" shows generic_error, while
                // isWinner true ignores the name entirely.
                SelectableText(
                    text =
                        if (seeResultsModal.isWinner){
                            Localizer.getString(R.string.playerWins) ?: stringResource(R.string.playerWins)
                        }else
                            seeResultsModal.name.takeIf { it.isNotEmpty() }
                                ?: Localizer.getString(R.string.generic_error)
                                ?: stringResource(R.string.generic_error)
                )

                SpacerExtraLarge()

                // Winners get the keep-training text and everyone else gets the try-again text,
                // centered under the result line.
                PulsingText(
                    text = if (seeResultsModal.isWinner)
                        Localizer.getString(R.string.keepTraining) ?: stringResource(R.string.keepTraining)
                    else
                        Localizer.getString(R.string.tryAgain) ?: stringResource(R.string.tryAgain),
                    textAlign = TextAlign.Center
                )

                SpacerSmall()

                // The label follows isWinner like the texts above. The lambda only forwards to
                // onPlayAgainClick and leaves the dialog open.
                PrimaryButton(
                    text = if (seeResultsModal.isWinner) Localizer.getString(R.string.train_again_emoji) ?: stringResource(R.string.train_again_emoji) else Localizer.getString(R.string.train_in_character) ?: stringResource(R.string.train_in_character),
                    onClick = { onPlayAgainClick() }
                )
            }
        }
    }
}
