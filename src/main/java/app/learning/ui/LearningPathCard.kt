/*
 * Draws a card for continuing a learning path: its title, its progress as lowercased text and as a
 * bar, a unit description, and a button that hands the optional LastLearningPathSeen back to the
 * caller. The button appears only while progress is below 100, and isPrimaryLabel picks which of
 * two labels it shows. showDivider does two things together: it disables the button and lays a
 * half-transparent scrim over the card, so the card reads as inactive. Text comes from Localizer
 * first and falls back to Android string resources when Localizer returns null.
 */
package app.learning.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.FadingTextLabel
import app.compose.text.progressBar
import app.cache.Localizer.getFormattedString
import app.cache.Localizer.getString
import app.ui.theme.AppTheme
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.theme.arrowNext
import app.theme.progressIndicator
import app.theme.progressTrack
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import app.ui.text.PaddedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.LastLearningPathSeen

/**
 * The card holds no state and recomposes from its parameters alone. onClickContinue receives seen
 * exactly as passed, so it gets null when the caller omits it.
 */
@Composable
fun ContinueCard(
    title: String,
    isPrimaryLabel: Boolean,
    progress: Int,
    unitDescription: String,
    seen: LastLearningPathSeen? = null,
    showDivider: Boolean = false,
    onClickContinue: (LastLearningPathSeen?) -> Unit
) {

    val uiText: Int
    // Picks the button label resource, for example Learning_ui_recent when isPrimaryLabel is true
    // and Learning_ui_next when it is false. The id is resolved with stringResource only when the
    // button is actually shown.
    if (isPrimaryLabel) uiText = R.string.Learning_ui_recent else uiText = R.string.Learning_ui_next

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.space_16)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radiusMedium)),
        backgroundColor = LocalColors.current.primary
    ) {
        Column(
            modifier = Modifier.height(dimensionResource(id = R.dimen.space_12)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            SpacerMedium()
            Column {
                BoundedText(
                    text = title,
                    color = AppTheme.colorScheme.surfaceDim,
                    maxLines = Int.MAX_VALUE
                )
                SpacerMedium()
                // Localizer is asked first, with progress as the only format argument. If it
                // returns null, stringResource formats the same resource, so a progress of 40
                // yields that resource's text with 40 filled in either way.
                val formatted = getFormattedString(R.string.Learning_ui_unit_progress, arrayOf<Any>(progress)) ?: stringResource(R.string.Learning_ui_unit_progress, progress)
                // Lowercasing is applied to whichever of the two sources produced the string.
                PaddedText(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.space_16)),
                    text = formatted.lowercase(),
                    color = AppTheme.colorScheme.surfaceDim
                )
                SpacerLarge()

                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(dimensionResource(id = 2131166049)))
                        .padding(horizontal = dimensionResource(R.dimen.space_16))
                ) {
                    // The same progress integer drives the bar, and weight(1f) stretches the bar
                    // across the row width that remains inside the horizontal padding.
                    progressBar(
                        Modifier
                            .clip(ShapeDefaults.Shapes.small)
                            .height(dimensionResource(id = 2131165314))
                            .weight(1f),
                        AppTheme.colorScheme.progressTrack,
                        AppTheme.colorScheme.progressIndicator,
                        progress
                    )
                }

                SpacerExtraLarge()
                FadingTextLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.space_16)),
                    text = unitDescription,
                    color = AppTheme.colorScheme.surfaceDim,
                    textAlign = TextAlign.End
                )

                // A progress of 99 still shows the button, while 100 or anything above hides it,
                // so a finished path offers no continue action.
                if (progress < 100) {
                    SpacerExtraLarge()
                    // enabled is the inverse of showDivider, so the button accepts taps only when
                    // no scrim is drawn over the card.
                    Button(
                        onClick = { onClickContinue(seen) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dimensionResource(R.dimen.space_16)),
                        enabled = !showDivider,
                        shape = ShapeDefaults.Shapes.large,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colorScheme.surfaceDim,
                            contentColor = AppTheme.colorScheme.primary
                        )
                    ) {
                        Text(text = stringResource(id = uiText))
                    }
                }
            }
            SpacerMedium()
            // The content description uses the same Localizer-first lookup with a string-resource
            // fallback as the progress text.
            Image(
                painter = painterResource(id = AppTheme.assets.arrowNext),
                contentDescription = getString(R.string.accessibility_next) ?: stringResource(R.string.accessibility_next),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = 2131165455))
                    .offset(y = dimensionResource(id = 2131166049))
            )
        }

        // Translucent overlay drawn over the card content
        if (showDivider) {
            // The Spacer is a second child of Card, placed after the Column, and Card stacks its
            // children. At the same space_12 height as the Column, it covers the content with the
            // scrim color at half alpha.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.space_12))
                    .fillMaxWidth()
                    .background(AppTheme.colorScheme.scrim.copy(alpha = 0.5f))
            )
        }
    }
}
