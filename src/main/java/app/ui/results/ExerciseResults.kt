/*
 * Draws the screen shown when an exercise ends: an image, a completion message picked by resource
 * type, an optional pair of count rows and a continue button pinned in the bottom bar.
 * showExerciseResults reads the type id and ResultData, builds a string resource name from that id
 * to pick the message, and passes each count to showResultRow, which draws one tinted row. The
 * only way out of the screen is the onContinueClick callback, which a remembered clicked flag
 * wraps so the button shows loading and turns disabled while it runs.
 */
package app.ui.results

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.exercise.viewmodel.ResultData
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors as LocalAppColors
import app.theme.LocalAssets as LocalAppImages
import app.theme.exerciseFinishedImage
import app.theme.accent
import app.theme.accentBackground
import app.theme.secondaryBackground
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import app.compose.text.FadingTextLabel
import app.cache.Localizer
import br.com.quavofen.newwizme.domain.LearningResourceType
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes no state of its own apart from the button flag, so the caller owns navigation and the
 * result values, and every recomposition rebuilds the message and rows from the parameters.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showExerciseResults(
    resourceType: LearningResourceType,
    resultData: ResultData,
    onContinueClick: () -> Unit,
) {
    // The same dimension sets the button padding and the column's side padding, and showResultRow
    // reads it again for its inner padding, so changing this id changes spacing in all three
    // places.
    val spacing = dimensionResource(id = 2131165795)
    val context = LocalContext.current
    // Content applies paddingValues itself so the bottom button never covers it; labels try
    // Localizer.getString first and use the bundled stringResource when it returns null.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            val clicked = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            PrimaryButton(
                modifier = Modifier.padding(spacing),
                text = Localizer.getString(2132017304) ?: stringResource(2132017304),
                enabled = !clicked.value,
                loading = clicked.value,
                onClick = {
                    coroutineScope.launch {
                        // Setting the flag first makes the button disabled and loading on the next
                        // recomposition; the flag clears 500 ms after onContinueClick returns, and
                        // if the screen leaves composition first, the remembered scope is
                        // cancelled and the reset never runs.
                        clicked.value = true
                        onContinueClick.invoke()
                        delay(500)
                        clicked.value = false
                    }
                }
            )
        },
        backgroundColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerLarge()
            Image(
                painter = painterResource(
                    id = LocalAppImages.current.exerciseFinishedImage,
                ),
                contentDescription = null
            )
            // Exercise-specific message, with a generic fallback when the type has no string
            val exerciseType = resourceType.id
            // getIdentifier returns 0 when no string has the built name, so a type id of 3 looks
            // for a string named with the suffix .3 and falls back to the generic message if none
            // exists.
            val identifier = context.resources.getIdentifier(
                "learning.finish_exercise_screen.you_finished_by_exercise.$exerciseType",
                "string",
                context.packageName
            )
            val finishedText = if (identifier != 0) {
                Localizer.getString(context, identifier)
            } else {
                Localizer.getString(context, 2132017719)
            }
            PaddedText(
                text = finishedText,
                bold = true,
                textAlign = TextAlign.Center
            )
            // Only showSummary decides whether the rows appear; the counts are printed with
            // toString, so a zero count still shows as "0".
            if (resultData.showSummary) {
                SpacerSmall()
                Column {
                    // Both rows pass the same icon id, so only label, count and the accent versus
                    // secondary colour pair tell them apart.
                    showResultRow(
                        text = Localizer.getString(2132017699) ?: stringResource(2132017699),
                        value = resultData.primaryCount.toString(),
                        color = LocalAppColors.current.accent,
                        background = LocalAppColors.current.accentBackground,
                        icon = 2131231541
                    )
                    SpacerSmall()
                    showResultRow(
                        text = Localizer.getString(2132017700) ?: stringResource(2132017700),
                        value = resultData.secondaryCount.toString(),
                        color = LocalAppColors.current.secondary,
                        background = LocalAppColors.current.secondaryBackground,
                        icon = 2131231541
                    )
                }
            }
        }
    }
}

/**
 * SpaceBetween pushes the label to the left edge and the icon-and-value group to the right, over a
 * filled background in the shape from AppShapes.
 */
@Composable
fun showResultRow(
    text: String,
    value: String,
    color: Color,
    background: Color,
    @DrawableRes icon: Int? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = background, shape = AppShapes.shapes)
            .padding(dimensionResource(id = 2131165795)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        FadingTextLabel(
            text = text, color = color, fade = false
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When icon is null, which is the default, neither the image nor its spacer is drawn,
            // so the value sits alone at the right edge.
            if (icon != null) {
                Image(
                    painter = painterResource(
                        id = icon,
                    ),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color)
                )
                SpacerMedium()
            }
            // The value uses the same colour as the label and the icon tint, and fading is turned
            // off for both labels.
            FadingTextLabel(
                text = value,
                color = color,
                fade = false,
            )
        }
    }
}
