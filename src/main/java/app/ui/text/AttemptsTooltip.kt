/*
 * Shows a bold, centred line that starts with a tappable settings icon, followed by the localized
 * attempts label and the attempts value. The icon sits in an inline placeholder whose id matches
 * between the annotated string and the inlineContent map, and tapping it calls onClickToolTip.
 * When isShowComponent is ResultStateIdle, a MedalDialog is also composed. Its title is picked
 * from attempts and isLastAttempt, and dismissing it calls onDismissToolTip. Each string is read
 * from Localizer first, and the bundled resource is used when Localizer returns null.
 */
package app.ui.text

import achievements.ui.MedalDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache.Localizer
import app.recording.ResultState
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AttemptsTooltip(
    attempts: String,
    isLastAttempt: Boolean = false,
    isShowComponent: ResultState,
    onClickToolTip: () -> Unit,
    onDismissToolTip: () -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val annotatedString = buildAnnotatedString {
            // The id must equal the key in inlineContent below, or no icon is drawn. The second
            // argument is the alternate text for the placeholder.
            appendInlineContent("imageId", "\uFFFD")
            // No separator is added, so attempts follows the label directly; for example, attempts
            // "3" gives the label immediately followed by 3.
            append((Localizer.getString(R.string.attempts) ?: stringResource(R.string.attempts)) + attempts)
        }
        val inlineContent = mapOf(
            "imageId" to InlineTextContent(
                placeholder = Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Top
                ),
                children = {
                    val vector = ImageVector.vectorResource(R.drawable.ic_settings)

                    Image(
                        painter = rememberVectorPainter(vector),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(2.dp)
                            .clickable { onClickToolTip() },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                        alpha = 1.0f, // Fully visible
                        colorFilter = null
                    )
                }
            )
        )

        Text(
            text = annotatedString,
            inlineContent = inlineContent,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
        if (isShowComponent == ResultState.ResultStateIdle) {
            // attempts is compared as text, so only exactly "1" or "2" select the numbered
            // messages. Those branches win even when isLastAttempt is true; for example, attempts
            // "2" with isLastAttempt gives attempt_2.
            val attemptText = when {
                attempts == "1" -> Localizer.getFormattedString(R.string.attempt_1, attempts) ?: stringResource(R.string.attempt_1, attempts)
                attempts == "2" -> Localizer.getFormattedString(R.string.attempt_2, attempts) ?: stringResource(R.string.attempt_2, attempts)
                isLastAttempt -> Localizer.getString(R.string.maxAttempt) ?: stringResource(R.string.maxAttempt)
                else -> Localizer.getString(R.string.attemptRemaining) ?: stringResource(R.string.attemptRemaining)
            }
            MedalDialog(
                onDismissPopup = onDismissToolTip,
                title = attemptText,
                description = ""
            )
        }
    }

}
