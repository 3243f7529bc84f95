/*
 * Lists each word of a scoring result as its own ScoreFeedback, colored and rated from the word's
 * average and the exercise theme, with a one-space AppText placed after every word.
 */
package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring
import components.AppText

@Composable
fun ListWords(scoring: Scoring, modifier: Modifier, exercise: Exercise) {
    for (value in scoring.words) {
        Column {
            ScoreFeedback(
                text = value.text,
                score = value.average,
                exercise = exercise
            )
        }
        AppText(
            modifier,
            " ",
            selectable = false
        )
    }
}
