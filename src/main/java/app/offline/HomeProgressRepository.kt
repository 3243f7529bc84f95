/*
 * Declares suspending reads of online lessons by id and of progress for a given week number.
 */
package app.offline

import br.com.quavofen.newwizme.domain.OnlineLessons
import br.com.quavofen.newwizme.domain.WeekProgress

interface HomeProgressRepository {
    suspend fun getOnlineLessons(id: String): OnlineLessons
    suspend fun getWeekProgress(week: Int): WeekProgress
}
