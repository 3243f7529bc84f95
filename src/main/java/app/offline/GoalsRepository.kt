/*
 * Declares suspending reads of the user's goals and a save of chosen study days with a streak
 * count.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Goals
import br.com.quavofen.newwizme.domain.StudyDaySelection

interface GoalsRepository {
    suspend fun getGoals(): Goals
    suspend fun saveStudyDays(daySelections: List<StudyDaySelection>, goalsStreak: Int)
}
