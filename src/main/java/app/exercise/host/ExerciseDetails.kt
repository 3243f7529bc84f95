/*
 * Shows an exercise's details in a modal dialog and lets the user copy a link to that exercise.
 * DetailRow draws one labelled line and skips null values. ExerciseDetails builds the link once
 * and keeps it, with a copied flag, in remembered state. It hands both to ClipboardCopyAction for
 * the copy button. Tapping outside the dialog and tapping the close icon both call onDismiss.
 */
package app.exercise.host

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.cache.Localizer
import app.exercise.viewmodel.ExerciseDetails
import app.sync.ui.ColoredIconText
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes
import app.ui.components.ClickableIcon
import app.compose.text.TextLabel
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText

/** One "• name: value" line; nothing is shown when [value] is null. */
@Suppress("FunctionName")
@Composable
fun DetailRow(name: String, value: String?) {
    // A null value drops the whole row, including its name and bottom padding, so a missing level
    // leaves no gap.
    if (value != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.detail_row_spacing)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The weights split the row width 0.4 to 0.6, so in a 300 dp row the name gets 120 dp
            // and the value 180 dp. Unlimited maxLines lets long text wrap instead of being cut
            // off.
            TextLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.4f),
                text = "\u2022 $name:",
                maxLines = Int.MAX_VALUE
            )
            TextLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f),
                text = value,
                textAlign = TextAlign.Start,
                maxLines = Int.MAX_VALUE
            )
        }
    }
}

@Suppress("LocalVariableName", "FunctionName")
@Composable
fun ExerciseDetails(
    exerciseDetails: ExerciseDetails,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Remembered with no key, so the link is built only on first composition, and a different
    // exerciseDetails passed later keeps the old link. With resourceId 42 and exerciseId 7 the
    // link ends in /resources/42/exercises?exerciseId=7.
    val text = remember {
        val s = StringBuilder("https://app.example/resources/")
            .append(exerciseDetails.resourceId)
            .append("/exercises")
            .append("?exerciseId=")
            .append(exerciseDetails.exerciseId)
            .toString()
        // Held in MutableState because ClipboardCopyAction reads the link from a state object, not
        // from a plain string.
        mutableStateOf(s)
    }
    // Copied flag, toggled by each copy click and read at the bottom to show or hide the notice.
    val copied = remember {
        mutableStateOf(false)
    }
    // A new action object is created on each recomposition. It points at the same remembered
    // states, so every click sees the current link and flag.
    val onCopy = ClipboardCopyAction(context, text, copied)
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // A full-screen transparent layer centres the card and lets the copied notice draw over
        // it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .background(
                        color = LocalColors.current.surfaceBright,
                        shape = RoundedCornerShape(
                            size = dimensionResource(R.dimen.spacer_large)
                        )
                    )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.content_padding))
                ) {
                    // Calls the same onDismiss as tapping outside, so the caller handles both
                    // cases alike.
                    ClickableIcon(
                        modifier = Modifier
                            .align(Alignment.End)
                            .size(dimensionResource(R.dimen.padding_medium)),
                        onClick = onDismiss
                    )

                    // A non-null Localizer result takes priority, and the bundled string is only a
                    // fallback. Every row label below follows the same pattern.
                    SelectableText(
                        text = Localizer.getString(R.string.details) ?: stringResource(R.string.details),
                        textAlign = TextAlign.Start
                    )

                    SpacerSmall()
                    // Rows run book, unit, lesson, section, subsection, then exercise id, and any
                    // null level is left out.
                    DetailRow(name = Localizer.getString(R.string.details_book) ?: stringResource(R.string.details_book), exerciseDetails.bookName)
                    DetailRow(name = Localizer.getString(R.string.details_unit) ?: stringResource(R.string.details_unit), exerciseDetails.unitName)
                    DetailRow(name = Localizer.getString(R.string.details_lesson) ?: stringResource(R.string.details_lesson), exerciseDetails.lessonName)
                    DetailRow(name = Localizer.getString(R.string.details_section) ?: stringResource(R.string.details_section), exerciseDetails.sectionName)
                    DetailRow(name = Localizer.getString(R.string.details_subsection) ?: stringResource(R.string.details_subsection), exerciseDetails.subSectionName)
                    DetailRow(name = Localizer.getString(R.string.details_exerciseid) ?: stringResource(R.string.details_exerciseid), exerciseDetails.exerciseId)
                    SpacerLarge()
                    // Icon and label come from ButtonSingletons, and onCopy performs the clipboard
                    // write.
                    Button(
                        onClick = onCopy,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.padding_horizontal)),
                        shape = Shapes.large,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = LocalColors.current.primary,
                            contentColor = LocalColors.current.surfaceDim
                        ),
                        content = ButtonSingletons.content
                    )
                }
            }
            // Drawn after the card inside the outer Box, so it sits on top. It disappears on the
            // next copy because the flag toggles.
            if (copied.value) {
                ColoredIconText(
                    text = Localizer.getString(R.string.details_copied) ?: stringResource(R.string.details_copied)
                )
            }
        }
    }
}
