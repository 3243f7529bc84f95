/*
 * Converts server responses into domain objects without side effects. Null profile fields fall
 * back to fixed defaults, and category strings are matched to AchievementBadgeCategory entries,
 * with UNKNOWN as the fallback. Badge data is nested and mapped step by step:
 * toAchievementsBadgesDomain calls toAchievementsDomain, which calls toAchievementDataDomain once
 * per category. Each entry of that category's badge map then goes to toBadgeItemDomain, with the
 * map key passed in as the badge id.
 */
package br.com.quavofen.newwizme.app.data.server.bff

import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementBadgesResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsExerciseResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.BadgeItemResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.ProfileResponse
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementBadges
import br.com.quavofen.newwizme.domain.AchievementData
import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.BadgeItem
import br.com.quavofen.newwizme.domain.Profile
import br.com.quavofen.newwizme.domain.School

/**
 * Only the first element of data is read; any later profiles are ignored.
 */
fun ProfileResponse.profileResponseToProfileEntity(): Profile{
    // A null or empty list returns Profile.empty(), so first() below never runs on an empty list.
    if (data == null || data.isEmpty())
        return Profile.empty()

    val response = data.first()

    // Missing values are filled in: null strings become empty, coordinates become 0.0, language
    // becomes "pt", dyslexia becomes false and school becomes School.empty().
    return Profile(
        response.id,
        response.firstName.orEmpty(),
        response.lastName.orEmpty(),
        response.address.orEmpty(),
        response.phone.orEmpty(),
        response.avatar.orEmpty(),
        response.city.orEmpty(),
        response.state.orEmpty(),
        response.country.orEmpty(),
        response.latitude ?: 0.0,
        response.longitude ?: 0.0,
        response.language ?: "pt",
        response.theme.orEmpty(),
        response.currentCourse.orEmpty(),
        response.dyslexia ?: false,
        response.onboardingStatus.orEmpty(),
        response.onboardingCompletedDate.orEmpty(),
        response.birthday.orEmpty(),
        response.school ?: School.empty(),
    )
}

fun AchievementsResponse.toAchievementsDomain(): List<AchievementData> {
    // The result always has exactly six entries, in this fixed order, one per response property,
    // whatever their contents.
    return listOf(
        this.standOutStudent.toAchievementDataDomain(),
        this.achieverOfTheClass.toAchievementDataDomain(),
        this.aceOfInitiative.toAchievementDataDomain(),
        this.superSpeaker.toAchievementDataDomain(),
        this.stellarListener.toAchievementDataDomain(),
        this.register.toAchievementDataDomain(),
    )
}

/**
 * lastOrNull means the last enum entry with a matching id wins if ids repeat. An unmatched
 * category string gives UNKNOWN. Badges follow the map's iteration order.
 */
fun AchievementDataResponse.toAchievementDataDomain(): AchievementData =
    AchievementData(
        badgesTotal = this.badgesTotal,
        badgesObtained = this.badgesObtained,
        scoreTotal = this.scoreTotal,
        scoreObtained = this.scoreObtained,
        category = AchievementBadgeCategory.entries.lastOrNull { this.category == it.id }
            ?: AchievementBadgeCategory.UNKNOWN,
        badges = this.badges.map { (id, badge) ->
            badge.toBadgeItemDomain(id)
        }
    )

/**
 * Here the first matching category entry wins. learningResourceName becomes unitName, name becomes
 * categoryName, and levelCompleted of maxLevel becomes the current and total stars.
 */
fun AchievementsExerciseResponse.toAchievementsExerciseDomain(): List<AchievementsExercise> {
    return this.data.map {
        AchievementsExercise(
            id = it.id,
            unitName = it.learningResourceName,
            categoryName = it.name,
            category = AchievementBadgeCategory.entries.firstOrNull { category -> category.id == it.category } ?: AchievementBadgeCategory.UNKNOWN,
            currentStar = it.levelCompleted,
            totalStar = it.maxLevel,
            profileAchievementList = it.profileAchievementList
        )
    }
}

/**
 * badgesObtained is copied through unchanged, next to the six-entry category list.
 */
fun AchievementBadgesResponse.toAchievementsBadgesDomain(): AchievementBadges =
    AchievementBadges(
        achievements = achievements.toAchievementsDomain(),
        badgesObtained = badgesObtained
    )

/**
 * The id is supplied by the caller because the response stores it only as the badges map key.
 */
fun BadgeItemResponse.toBadgeItemDomain(id: String): BadgeItem {
    return BadgeItem(
        id = id,
        name = this.name,
        description = this.description,
        scoreTotal = this.scoreTotal,
        scoreObtained = this.scoreObtained,
        accomplished = this.accomplished
    )
}
