/*
 * Shows a modal dialog that asks for a two-choice experience rating plus a free-text comment and
 * passes both to the caller. FeedbackContent keeps the chosen type and the comment in remembered
 * state and composes the dialog only while feedbackState.show is true. It draws two OptionCard
 * tiles whose clicks write the choice back into that state. Submission stays blocked until a
 * choice other than IDLE exists and while feedbackState.loading is set. Every label prefers the
 * Localizer string and falls back to the packaged resource when that returns null.
 */
package app.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import br.com.quavofen.newwizme.domain.ExperienceOption
import br.com.quavofen.newwizme.domain.ExperienceType
import app.home.FeedbackState
import app.theme.LocalColors
import app.theme.*
import app.theme.ShapeDefaults
import app.theme.LocalAssets
import app.cache.Localizer
import app.ui.components.ClickableIcon
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.ui.text.SelectableText
import app.ui.text.StyledText
import androidx.compose.ui.res.stringResource
import kotlin.Unit

/**
 * Draws one tappable rating tile: the option's icon character above its label, with colours and
 * shadow switched by selected. The caller owns the selection, and the card only reports taps
 * through onClick.
 */
@Composable
fun OptionCard(
    modifier: Modifier,
    option: ExperienceOption,
    selected: Boolean = false,
    onClick: () -> Unit,
) {

    // This value feeds the shadow elevation below rather than a border, so a selected card lies
    // flat and an unselected one is raised by the distance_3 dimension.
    val borderWidth = if (selected)
        0.dp else
        dimensionResource(R.dimen.distance_3)

    // The selected and unselected states swap surfaceBright between the background and the label
    // colour, so the label keeps contrast in both states.
    val backgroundColor = if (selected)
        LocalColors.current.surface else
        LocalColors.current.surfaceBright

    // The height is fixed at 100 dp whatever the label length. With clip = true the content is
    // also cut to the small shape.
    Surface(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .height(100.dp)
            .shadow(
                elevation = borderWidth,
                shape = ShapeDefaults.Shapes.small,
                clip = true,
                spotColor = LocalColors.current.onPrimary
            ),
        shape = ShapeDefaults.Shapes.small,
        color = backgroundColor
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // iconCode is taken as a Unicode code point, and toChars returns one char or a
            // surrogate pair above 0xFFFF, so emoji outside the basic plane still show as one
            // glyph. An invalid code point makes toChars throw IllegalArgumentException.
            StyledText(
                text = String(Character.toChars(option.iconCode))
            )
            SpacerExtraLarge()
            // The Localizer result wins when it is non-null; otherwise the packaged string with
            // the same id is used.
            FadingTextLabel(
                text = Localizer.getString(option.textId) ?: stringResource(option.textId),
                color = if(selected)LocalColors.current.surfaceBright else LocalColors.current.onPrimary,
                textAlign = TextAlign.Center)
        }
    }
}


@Composable
fun FeedbackContent(
    feedbackState: FeedbackState,
    onSubmit: (feedback: ExperienceFeedback) -> Unit,
    onDismissModal: () -> Unit,
) {

    // This state sits outside the show check, so it survives while the dialog is hidden, and
    // reopening shows the previous choice and comment. IDLE means nothing is chosen yet.
    var selected by remember { mutableStateOf(ExperienceType.IDLE) }
    var comment by remember { mutableStateOf("") }


    // When show turns false the dialog simply stops being composed; onDismissModal is not called
    // on this path.
    if(feedbackState.show){
        Dialog(onDismissRequest = onDismissModal) {
            Box(modifier = Modifier.background(LocalColors.current.surfaceBright, ShapeDefaults.Shapes.small)) {

                // Decorative corner images; the right one is the mirrored left one
                Image(
                    painter = painterResource(LocalAssets.current.cornerDecoration),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .align(Alignment.TopStart),
                    alpha = 0.2f
                )
                Image(
                    painter = painterResource(LocalAssets.current.cornerDecoration),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .graphicsLayer(RotateLayerBlock)
                        .align(Alignment.TopEnd),
                    alpha = 0.2f
                )

                // Declared after both decorations, so this column is drawn above them inside the
                // Box.
                Column(modifier = Modifier
                    .background(Color.Transparent)
                    .fillMaxWidth()
                    .padding(dimensionResource(2131165452))){

                    PulsingText(modifier = Modifier
                        .fillMaxWidth(),
                        text = Localizer.getString(R.string.feedback_title)
                            ?: stringResource(R.string.feedback_title),
                        textAlign = TextAlign.Center)
                    SelectableText(modifier = Modifier.fillMaxWidth(),
                        Localizer.getString(R.string.feedback_caption)
                            ?: stringResource(R.string.feedback_caption),
                        textAlign = TextAlign.Center)

                    SpacerMedium()

                    // Each card has weight 0.5, so the two split equally whatever width the middle
                    // spacer leaves.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Each card click overwrites the single selected value, so at most one
                        // card appears selected, and tapping the selected card again leaves it
                        // selected.
                        OptionCard(
                            modifier = Modifier.weight(0.5f),
                            option = ExperienceOption.createGood(),
                            selected = selected == ExperienceType.GOOD,
                            onClick = { selected = ExperienceType.GOOD }
                        )
                        SpacerMedium()
                        OptionCard(
                            modifier = Modifier.weight(0.5f),
                            option = ExperienceOption.createNotGood(),
                            selected = selected == ExperienceType.NOT_GOOD,
                            onClick = { selected = ExperienceType.NOT_GOOD }
                        )
                    }

                    SpacerMedium()

                    FadingTextLabel(
                        text = Localizer.getString(R.string.feedback_comment_helper)
                            ?: stringResource(R.string.feedback_comment_helper),
                    )

                    SpacerExtraLarge()

                    // The fixed three-line height comes from minLines and maxLines both being 3.
                    // The visible outline comes from the border modifier, while the field's own
                    // border colours are transparent, so focus does not change the outline.
                    OutlinedTextField(
                        value = comment,
                        onValueChange = { comment = it },
                        modifier = Modifier.border(
                            BorderStroke(1.dp, LocalColors.current.outline),
                            ShapeDefaults.Shapes.small
                        ),
                        placeholder = {},
                        maxLines = 3,
                        minLines = 3,
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            backgroundColor = LocalColors.current.surfaceBright,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent
                        )
                    )

                    SpacerMedium()

                    // For example, GOOD chosen with loading false enables the button. While
                    // loading is true it is disabled and shows progress, which blocks a second
                    // submit until the caller clears loading. The comment is sent as typed, so it
                    // may be empty.
                    PrimaryButton(
                        text = Localizer.getString(R.string.feedback_comment_device)
                            ?: stringResource(R.string.feedback_comment_device),
                        enabled = selected != ExperienceType.IDLE && !feedbackState.loading,
                        loading = feedbackState.loading,
                        onClick = {
                            onSubmit(ExperienceFeedback(selected, comment))
                        }
                    )
                }

                // Declared last so it sits above the column at the top end and receives taps
                // there. It calls the same dismiss callback as the dialog's own dismiss request.
                ClickableIcon(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimensionResource(2131166049)),
                    onClick = { onDismissModal() }
                )
            }
        }
    }
}
