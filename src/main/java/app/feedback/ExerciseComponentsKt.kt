/*
 * Composables that show a scored answer: a centered button that passes its click to the caller,
 * and a panel that lists each scored word inside a rounded surface box. Both check whether the
 * exercise carries an ExerciseTheme. With a theme, the button uses the theme's button background
 * and the panel uses its themed layout; otherwise palette colors and a default layout apply. The
 * panel passes the words to ScoringWordsContent inside a FlowRow, so long word lists wrap across
 * lines.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring
import br.com.quavofen.newwizme.domain.ExerciseTheme
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.ExerciseType
import br.com.quavofen.newwizme.domain.LearningResourceType
import com.google.accompanist.flowlayout.FlowRow
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import app.ui.components.IconImage
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.FadingTextLabel
import app.layout.RoundedCornerBoxComponent
import app.cache.Localizer.getString as getStringOverride

/**
 * Keeps no state: each click goes straight to onListenAnswerClick, and the label is always the
 * bundled listen_your_answer string, with no override lookup as in ScoringPanel.
 */
@Composable
fun ListenAnswerButton(
    modifier: Modifier = Modifier,
    exercise: Exercise?,
    onListenAnswerClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        Button(
            onClick = onListenAnswerClick,
            colors = if (exercise?.exerciseTheme != null) {
                ButtonDefaults.buttonColors(
                    backgroundColor = exercise.exerciseTheme.buttonBackgroundColor,
                    contentColor = LocalColors.current.surface
                )
            } else {
                ButtonDefaults.buttonColors(
                    backgroundColor = LocalColors.current.primary,
                    contentColor = LocalColors.current.onSurface
                )
            },
            modifier = modifier.padding(
                horizontal = dimensionResource(id = 2131165795),
                vertical = dimensionResource(id = 2131165795)
            ),
            shape = AppShapes.buttonShape
        ) {
            Text(
                text = stringResource(id = R.string.listen_your_answer),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Chooses one of two layouts by the same theme test as ListenAnswerButton. Both show a header row
 * with an icon and the listen text, followed by the scored words. They differ in where the header
 * sits and in whether the box height is fixed.
 */
@Composable
fun ScoringPanel(
    modifier: Modifier = Modifier,
    scoring: Scoring,
    exercise: Exercise? = null
) {
    // In the themed layout the header row sits above the box and the box has no fixed height, so
    // it grows with the number of lines the words wrap into.
    if (exercise?.exerciseTheme != null) {
        // Render using theme styling
        Column {
            SpacerLarge()

            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SpacerMedium()
                // The icon is tinted onSurface here, while the default branch draws a different
                // drawable through IconImage.
                Icon(
                    painter = painterResource(id = 2131231578),
                    contentDescription = null,
                    modifier = Modifier.width(20.dp),
                    tint = LocalColors.current.onSurface
                )
                SpacerLarge()
                // An overridden text wins over the bundled string resource
                FadingTextLabel(
                    text = getStringOverride(R.string.listen_your_answer)
                        ?: stringResource(id = R.string.listen_your_answer),
                    color = LocalColors.current.onSurface,
                    maxLines = Int.MAX_VALUE
                )
            }

            SpacerLarge()

            RoundedCornerBoxComponent(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = LocalColors.current.surface
            ) {
                Column(modifier = modifier) {
                    SpacerLarge()

                    // FlowRow places the word children left to right and starts a new line when
                    // the width runs out. crossAxisSpacing sets the gap between those lines.
                    FlowRow(
                        modifier = modifier.padding(horizontal = dimensionResource(id = 2131165795)),
                        crossAxisSpacing = dimensionResource(id = 2131166049)
                    ) {
                        ScoringWordsContent(scoring = scoring, modifier = modifier, exercise = exercise)
                    }

                    SpacerLarge()
                }
            }
        }
    } else {
        // Fallback to default styling
        RoundedCornerBoxComponent(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = 2131166014)),
            backgroundColor = LocalColors.current.surface
        ) {
            Column(modifier = modifier) {
                // In the default layout the header row sits inside the box, and the box's modifier
                // gets a fixed height from a dimension resource. IntrinsicSize.Min makes the row
                // as tall as its tallest child's minimum intrinsic height, so the icon and label
                // share one height.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(id = 2131166051))
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SpacerMedium()

                    IconImage(
                        Modifier.width(dimensionResource(id = 2131165441)),
                        2131231576
                    )

                    SpacerLarge()

                    // Same override-first lookup as the themed header, but no color is passed
                    // here.
                    FadingTextLabel(
                        text = getStringOverride(R.string.listen_your_answer)
                            ?: stringResource(id = R.string.listen_your_answer),
                        maxLines = Int.MAX_VALUE
                    )
                }
                SpacerLarge()

                FlowRow(
                    modifier = modifier.padding(horizontal = dimensionResource(id = 2131165795)),
                    crossAxisSpacing = dimensionResource(id = 2131166049)
                ) {
                    ScoringWordsContent(scoring = scoring, modifier = modifier, exercise = exercise)
                }

                SpacerLarge()
            }
        }
    }
}

/**
 * Returns a new Exercise with fixed literal fields, no attempts count and no choices. Because
 * exerciseTheme is non-null, passing this object to either composable selects its themed branch.
 */
fun createMockExercise(): Exercise {
    // All sixteen arguments are positional: fourteen colors, then a book code and a book theme.
    // Their order must match the ExerciseTheme constructor.
    val exerciseTheme = ExerciseTheme(
        Color.Red,
        Color.Blue,
        Color.Green,
        Color.Yellow,
        Color.Cyan,
        Color.Magenta,
        Color.Gray,
        Color.LightGray,
        Color.DarkGray,
        Color.Black,
        Color.White,
        Color.Transparent,
        Color.LightGray,
        Color.DarkGray,
        ExerciseTheme.BookCode.K2,
        ExerciseTheme.BookTheme.Dark
    )
    return Exercise(
        id = "1",
        title = "Mock Exercise",
        instructions = "Mock Instructions",
        content = "Mock Content",
        exerciseType = ExerciseType("1", Category.MAZE, "Mock Exercise Type"),
        attemptsLeft = null,
        choices = listOf(),
        type = LearningResourceType.DIAGNOSIS_PRE,
        exerciseTheme = exerciseTheme
    )
}
