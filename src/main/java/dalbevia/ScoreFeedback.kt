/*
 * Maps an integer score to a feedback string, a color or a grade, using fixed thresholds checked
 * from highest to lowest so the first match wins.
 */
package dalbevia

import androidx.compose.ui.graphics.Color

fun selectStringByScore(
    score: Int,
    successText: String,
    warningText: String,
    errorText: String
): String {
    return when {
        // For example, 75 selects warningText, while exactly 80 selects successText.
        score >= 80 -> successText
        score >= 70 -> warningText
        else -> errorText
    }
}

fun selectLongByScore(
    score: Int,
    successValue: Color,
    warningValue: Color,
    errorValue: Color
): Color = when {
    score >= 80 -> successValue
    score >= 70 -> warningValue
    else -> errorValue
}

/**
 * There is no upper or lower clamp: 100 gives EXCELLENT, 65 gives FAIR, and any negative score
 * gives POOR.
 */
fun gradeForScore(score: Int): ScoreGrade = when {
    score >= 90 -> ScoreGrade.EXCELLENT
    score >= 80 -> ScoreGrade.VERY_GOOD
    score >= 70 -> ScoreGrade.GOOD
    score >= 60 -> ScoreGrade.FAIR
    else -> ScoreGrade.POOR
}
