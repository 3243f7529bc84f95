/*
 * Goals payload holding the profile, study-day selections and weekly minutes.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

data class GoalsDataResponse (
    val profileId: String,
    val studyDays: StudyDaysApi,
    val studyMinutesPerWeek: Int
)
