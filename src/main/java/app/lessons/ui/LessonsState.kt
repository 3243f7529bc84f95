/*
 * Holds one immutable snapshot of the lessons screen. Callers change it through copy, and loading
 * chooses between the placeholder and the list in LessonsContentLambda.
 */
package app.lessons.ui

import br.com.quavofen.newwizme.domain.Lesson
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.Section

data class LessonsState(
    val name: String? = "",
    val lessons: Lessons = Lessons(null, emptyList()),
    val sections: List<Section> = emptyList(),
    val selectedLesson: Lesson? = null,
    val loading: Boolean = false,
    val message: Message? = null,
    val showUnlockedMessage: Boolean = false,
)
