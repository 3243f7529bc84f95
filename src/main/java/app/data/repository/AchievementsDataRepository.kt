/*
 * Connects the offline achievements repository to the gamification and BFF services. Each method
 * calls one service, decodes the reply with fromResult into a response type and maps it to a
 * domain object. Overall badges and unseen exercise achievements take the course id from the
 * session manager, while the badge flow takes it from the exercise record in the database. Every
 * method turns IOException into NetworkException and rethrows any other exception unchanged, so
 * callers can tell connectivity failures from other errors.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.app.data.server.JsonConverter.fromResult
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsBadgesDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsExerciseResponse
import br.com.quavofen.newwizme.app.data.server.bff.toAchievementsBadgesDomain
import br.com.quavofen.newwizme.app.data.server.bff.toAchievementsExerciseDomain
import br.com.quavofen.newwizme.app.data.server.gamification.GamificationService
import br.com.quavofen.newwizme.app.data.server.gamification.OverallBadgesResponse
import br.com.quavofen.newwizme.app.data.server.gamification.UnlockRedeemableRequest
import br.com.quavofen.newwizme.app.data.server.gamification.UnlockedAvatarsResponse
import br.com.quavofen.newwizme.app.data.server.gamification.toDomainOverallBadges
import app.offline.AchievementsRepository
import br.com.quavofen.newwizme.domain.AchievementBadges
import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.OverallBadges
import br.com.quavofen.newwizme.domain.UnlockedAvatars
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

class AchievementsDataRepository(
    private val gamificationService: GamificationService,
    private val bffService: BFFService,
    private val sessionManager: SessionManager,
    private val database: WizardDataBase
) : AchievementsRepository {

    override suspend fun getOverallBadges(): OverallBadges {
        return try {
            // The course id is read again on each call, so a course switch takes effect on the
            // next request; only the data field of the decoded reply is mapped.
            val jsonObject = gamificationService.getOverallBadges(
                courseId = sessionManager.getCurrentCourseId()
            ).fromResult<OverallBadgesResponse>()

            jsonObject.data.toDomainOverallBadges()
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }

    override suspend fun unlockAchievement(redeemableId: String) {
        try {
            // The redeemable id is sent as the avatar id, and the decoded result is not used, so
            // this returns Unit whenever the request and fromResult complete without throwing.
            gamificationService.unlockRedeemable(
                body = UnlockRedeemableRequest(
                    avatarId = redeemableId
                )
            ).fromResult()
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }

    override suspend fun getAchievementsExercise(): List<AchievementsExercise> {
        return try {
            bffService.getAchievementsUnseen(
                courseId = sessionManager.getCurrentCourseId()
            ).fromResult<AchievementsExerciseResponse>().toAchievementsExerciseDomain()
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }

    override suspend fun getAchievementBadges(): Flow<AchievementBadges> = flow {
        try {
            // Each value the DAO's get() stream emits starts a new badge request for that record's
            // selectedCourseID, so the returned flow emits once per database update and keeps
            // collecting for as long as that stream does.
            database.exerciseDao().get().collect {
                val achievementBadgesResponse = bffService.getAchievementBadges(
                    courseId = it.selectedCourseID
                ).fromResult<AchievementsBadgesDataResponse>()
                emit(achievementBadgesResponse.data.toAchievementsBadgesDomain())
            }
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }

    override suspend fun getUnlockedAvatars(): UnlockedAvatars {
        return try {
            // Keeps only each entry's avatarId, in the order the service returned them.
            UnlockedAvatars(gamificationService.getUnlockedAvatars().fromResult<UnlockedAvatarsResponse>().data.map { it.avatarId
            })
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }
}
