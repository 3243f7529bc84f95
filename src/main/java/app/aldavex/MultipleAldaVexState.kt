/*
 * Holds, as one immutable snapshot with defaults, the state spanning a list of AldaVexOption
 * items: the visor and keyboard, the option in play, answers gathered so far, and completion
 * flags.
 */
package app.aldavex

import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.ExerciseTheme
import br.com.quavofen.newwizme.domain.AldaVexOption

data class MultipleAldaVexState(
    val title: String = "",
    val visor: NewVisorState = NewVisorState(),
    val currentOption: AldaVexOption? = null,
    val answerOptionsList: List<ChoiceAnswer> = emptyList(),
    val optionsList: List<AldaVexOption> = emptyList(),
    val keyboardState: NewKeyboardState = NewKeyboardState(),
    val lettersHistory: List<KeyboardItem> = mutableListOf(),
    val isEnabledContinue: Boolean = false,
    val isComplete: Boolean = false,
    val theme: ExerciseTheme? = null
)
