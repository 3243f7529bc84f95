/*
 * Converts network response models for study goals, schools and users into domain models, and
 * converts study-day selections back into the API shape for requests. Study days go both ways. The
 * API object's seven per-day booleans become a Monday-to-Sunday list of selections, and a
 * selection list becomes the API object again. School and user responses have null text fields
 * turned into empty strings, and null numbers, flags and enum ids get fixed fallbacks. The object
 * holds no state, so its functions can be called in any order.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement

import br.com.quavofen.newwizme.app.data.server.bff.model.SchoolResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.SchoolsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.StudyDaysApi
import br.com.quavofen.newwizme.domain.Goals
import br.com.quavofen.newwizme.domain.School
import br.com.quavofen.newwizme.domain.SchoolsPagination
import br.com.quavofen.newwizme.domain.StudyDaySelection
import br.com.quavofen.newwizme.domain.SubscriptionType
import br.com.quavofen.newwizme.domain.User
import br.com.quavofen.newwizme.domain.UserRole
import java.time.DayOfWeek

object StudentManagementDataMapper {
    /**
     * Converte o modelo de resposta (StudyDaysApi) para o modelo de domínio (List<StudyDaySelection>).
     */
    private fun studyDaysResponseToDomainStudyDaysSelection(api: StudyDaysApi): List<StudyDaySelection> {
        // Always yields exactly seven entries in fixed Monday-to-Sunday order, whether or not each
        // day is selected.
        return buildList {
            add(StudyDaySelection(DayOfWeek.MONDAY, api.monday))
            add(StudyDaySelection(DayOfWeek.TUESDAY, api.tuesday))
            add(StudyDaySelection(DayOfWeek.WEDNESDAY, api.wednesday))
            add(StudyDaySelection(DayOfWeek.THURSDAY, api.thursday))
            add(StudyDaySelection(DayOfWeek.FRIDAY, api.friday))
            add(StudyDaySelection(DayOfWeek.SATURDAY, api.saturday))
            add(StudyDaySelection(DayOfWeek.SUNDAY, api.sunday))
        }
    }

    // Função auxiliar para converter o Response em domínio
    private fun SchoolResponse.toSchoolDomain(): School {
        // A null coordinates object gives latitude and longitude 0.0, so a school without
        // coordinates looks the same as one placed at (0.0, 0.0).
        return School(
            id = this.id ?: "",
            imageUrl = this.imageUrl ?: "",
            name = this.name ?: "",
            address = this.address ?: "",
            telephone = this.telephone ?: "",
            email = this.email ?: "",
            latitude = this.coordinates?.latitude ?: 0.0,
            longitude = this.coordinates?.longitude ?: 0.0,
        )
    }

    fun domainStudyDaysToStudyDaysApi(studyDays: List<StudyDaySelection>): StudyDaysApi {
        // Each day takes the selected flag of the first entry for that day, so later duplicates
        // are ignored and a missing day becomes false. For example, a list holding only (TUESDAY,
        // true) gives StudyDaysApi(false, true, false, false, false, false, false).
        val monday = studyDays.find { it.day == DayOfWeek.MONDAY }?.selected ?:false
        val tuesday = studyDays.find { it.day == DayOfWeek.TUESDAY }?.selected ?: false
        val wednesday = studyDays.find { it.day == DayOfWeek.WEDNESDAY }?.selected ?: false
        val thursday = studyDays.find { it.day == DayOfWeek.THURSDAY }?.selected ?: false
        val friday = studyDays.find { it.day == DayOfWeek.FRIDAY }?.selected ?: false
        val saturday = studyDays.find { it.day == DayOfWeek.SATURDAY }?.selected ?: false
        val sunday = studyDays.find { it.day == DayOfWeek.SUNDAY }?.selected ?: false

        // The arguments are positional, so their order must match the order of StudyDaysApi's
        // constructor parameters.
        return StudyDaysApi(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
    }

    /**
     * Converte a resposta completa da API (GoalsResponse) para o modelo de domínio (Goals).
     */
    fun goalsResponseToDomainGoals(goalsResponse: GoalsResponse): Goals {
        // Both values come from the nested data object, and studyMinutesPerWeek passes through
        // unchanged.
        return Goals(
            studyDays = studyDaysResponseToDomainStudyDaysSelection(goalsResponse.data.studyDays),
            studyMinutes = goalsResponse.data.studyMinutesPerWeek
        )
    }

    /**
     * Each school is mapped on its own. When the pagination metadata is null, page and totalPages
     * both fall back to 0.
     */
    fun SchoolsResponse.toSchoolsPaginationDomain(): SchoolsPagination {
        return SchoolsPagination(
            schools = schools.map { it.toSchoolDomain() },
            page = metadata.pagination?.page ?: 0,
            totalPages = metadata.pagination?.totalPages ?: 0
        )
    }

    /**
     * A null subscription falls back to the FREEMIUM id, and an unknown or null role falls back to
     * UserRole.DEFAULT. The tokens are those of the session that made the call.
     */
    fun userResponseToUserEntity(user: br.com.quavofen.newwizme.app.data.server.iam.model.User): User {
        // The role is the first UserRole entry whose id equals user.userRole. The token comes from
        // tokenData and the refresh token from refreshTokenData. The id, the terms acceptance and
        // gamificationTutorialSeenAt pass through unchanged.
        return User(
            id = user.id,
            name = user.name ?: "",
            email = user.email ?: "",
            username = user.userName ?: "",
            verifiedEmail = user.verifiedEmail ?: false,
            subscriptionType = user.subscriptionType ?: SubscriptionType.FREEMIUM.id,
            token = user.tokenData.token,
            refreshToken = user.refreshTokenData.token,
            acceptedTermsAndConditions = user.acceptedTermsAndConditions,
            gamificationTutorialSeenAt = user.gamificationTutorialSeenAt,
            userRole = UserRole.entries.firstOrNull { it.id == user.userRole } ?: UserRole.DEFAULT
        )
    }
}
