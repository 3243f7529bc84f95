package app.lessons.ui

import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel

/**
* Отправляет событие обновления в канал событий.
*/
suspend fun LessonsViewModel.emitRefresh() {
events.send(RefreshEvent.Refresh)
}
