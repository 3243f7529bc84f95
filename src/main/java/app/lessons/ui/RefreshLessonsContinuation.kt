/*
 * Reloads lessons for resourceId and stores them on the view model. It then refetches the selected
 * lesson's sections and publishes both. An exception is logged and no state update is made.
 */
package app.lessons.ui

import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import com.fullstory.instrumentation.InstrumentInjector
import kotlinx.coroutines.flow.update

/** Re-fetch всех уроков; затем перечитать секции выбранного урока. */
suspend fun LessonsViewModel.refreshLessons() {
try {
val lessons = remoteLessons.source.getLessons(resourceId) ?: return
this.lessons = lessons
val selected = uiStateFlow.value.selectedLesson ?: return
// The lesson is matched by id. If it is gone, updated is null and the selection clears.
val updated = this.lessons.items.firstOrNull { it.id == selected.id }
val sections = remoteSections.getSections(selected.id)
uiStateFlow.update { it.copy(sections = sections.items, selectedLesson = updated, loading = false) }
} catch (e: Exception) {
InstrumentInjector.log_d("LessonsViewModel", "refresh: ${e.message}")
}
}
