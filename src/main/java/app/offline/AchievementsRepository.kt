package app.offline

import br.com.quavofen.newwizme.domain.AchievementBadges
import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.OverallBadges
import br.com.quavofen.newwizme.domain.UnlockedAvatars
import app.support2.f_2

interface AchievementsRepository {

    suspend fun getOverallBadges(): OverallBadges

    suspend fun unlockAchievement(achievementId: String)

    suspend fun getAchievementsExercise(): List<AchievementsExercise>

    /**
     * Unlike the other getters, this one wraps its result in f_2.
     */
    suspend fun getAchievementBadges(): f_2<AchievementBadges>

    suspend fun getUnlockedAvatars(): UnlockedAvatars

}
