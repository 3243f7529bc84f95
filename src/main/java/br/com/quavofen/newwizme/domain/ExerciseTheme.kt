package br.com.quavofen.newwizme.domain

import androidx.compose.ui.graphics.Color

// Colors and book settings used to style the exercises.
data class ExerciseTheme(
    val buttonBackgroundColor: Color,
    val instructionsBackgroundColor: Color? = null,
    val primaryFeedbackTextColor: Color,
    val primaryFeedbackBackgroundColor: Color,
    val secondaryFeedbackTextColor: Color,
    val tertiaryFeedbackTextColor: Color,
    val primaryYouFinishedWizBattleColor: Color,
    val primaryYouFinshedWizBattleBoxBackgroundColor: Color,
    val secondaryYouFinishedWizBattleColor: Color,
    val secondaryYouFinishedWizBattleBoxBackgroundColor: Color,
    val tertiaryYouFinishedWizBattleColor: Color,
    val tertiaryYouFinishedWizBattleBoxBackgroundColor: Color,
    val scrambleLettersAnswerFeedbackBackgroundColor: Color,
    val scrambleLettersAnswerColor: Color,
    val bookCode: BookCode,
    val currentTheme: BookTheme,
) {
    /**
     * EMPTY gives bookCode a value when there is no K2 or K4 book, since the property cannot be
     * null.
     */
    enum class BookCode {
        EMPTY,
        K2,
        K4
    }

    //Importantes para exercícios.
    enum class BookTheme {
        /**
         * Default and Dark are general themes; the four after them are colour-vision variants that
         * a screen may need to match separately.
         */
        Default,
        Dark,
        Achromatopsia,//	Não conseguem distinguir	tudo
        Deuteranopia,	//Daltonismo Vermelho Verde
        Protanopia,//Cegueira ao vermelho
        Tritanopia//Cegueira ao azul
    }
}
