/*
 * For each scored word in order, emits a ScoreFeedback built from the word's text and average,
 * followed by a one-space TextLabel. An empty word list emits nothing.
 */
package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.text.TextLabel
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring

@Composable
fun ScoringWordsContent(scoring: Scoring, modifier: Modifier, exercise: Exercise? = null) {
    scoring.words.forEach { scoringValue ->
        Column {
            ScoreFeedback(text = scoringValue.text, score = scoringValue.average, exercise = exercise)
        }
        // The space follows every word, including the last one.
        TextLabel(modifier = modifier, text = " ", maxLines = Int.MAX_VALUE)
    }
}
