/*
 * Saves the selected course's code and name from the course list into the session.
 */
package app.home

import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel

internal suspend fun HomeViewModel.initCourseInformation() {
    val items = youtubeRepository.source.getCourses()
    // If several courses are flagged, lastOrNull picks the last one; if none is flagged, nothing
    // is saved.
    val selected = items.lastOrNull { it.isSelected }
    selected?.let { sessionManager.saveSelectedBookCode(it.code); sessionManager.saveSelectedBookName(it.name) }
}
