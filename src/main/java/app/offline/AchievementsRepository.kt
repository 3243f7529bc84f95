/*
 * Declares suspending achievement operations: reading overall badges, exercises and unlocked
 * avatars, unlocking one achievement by id, and obtaining badges as a stream.
 */
package app.offline

import br.com.quavofen.newwizme.domain.AchievementBadges
import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.OverallBadges
import br.com.quavofen.newwizme.domain.UnlockedAvatars
import kotlinx.coroutines.flow.Flow

interface AchievementsRepository {

    suspend fun getOverallBadges(): OverallBadges

    suspend fun unlockAchievement(achievementId: String)

    suspend fun getAchievementsExercise(): List<AchievementsExercise>

    /**
     * Suspends and also returns a Flow, so callers need a coroutine to obtain the stream and then
     * collect it separately.
     */
    suspend fun getAchievementBadges(): Flow<AchievementBadges>

    suspend fun getUnlockedAvatars(): UnlockedAvatars

}
