/*
 * Immutable screen state, replaced through copy or a new instance, so any field not passed falls
 * back to these defaults.
 */
package galvitec

import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Message
import java.util.Date

data class GalviTecState(
    val loading: Boolean = false,
    val startTime: Date? = null,
    val currentExercise: Exercise? = null,
    val languageCourse: String = "",
    val positionSlide: Int = 0,
    val totalSlides: Int = 1,
    val message: Message = Message(0L, null),
    val battleFinishedState: BattleFinishedState? = null,
)
