/*
 * Builds progress figures from two remote services and the session. getOnlineLessons turns lesson
 * statistics into percentages and counts. getWeekProgress works out the Monday-to-Sunday range of
 * a chosen week, fetches the study times for that range and the weekly goal, and adds the selected
 * language. Both decode responses through JsonConverter and turn any IOException into
 * NetworkException, letting other exceptions through unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.data.util.DateRange
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import app.offline.HomeProgressRepository
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.StatisticsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementService
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.UserTimesResponse
import br.com.quavofen.newwizme.domain.OnlineLessons
import br.com.quavofen.newwizme.domain.WeekProgress
import br.com.quavofen.newwizme.domain.WeekValue
import java.io.IOException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

class HomeProgressDataRepository(
    private val sessionManager: SessionManager,
    private val studentManagement: StudentManagementService,
    private val progressTracking: ProgressTrackingService
) : HomeProgressRepository {

    override suspend fun getOnlineLessons(languageTypeId: String): OnlineLessons {
        try {
            val statistics = JsonConverter.fromResult<StatisticsResponse>(
                progressTracking.statistics(languageTypeId)
            ).data

            // Each percentage divides a count by total as a float and scales it by 100, so 3
            // completed of 12 total gives 25.0; the raw counts are passed along beside them.
            return OnlineLessons(
                complete = (statistics.completed / statistics.total.toFloat()) * 100,
                progress = (statistics.inProgress / statistics.total.toFloat()) * 100,
                start = (statistics.toStart / statistics.total.toFloat()) * 100,
                completedLessons = statistics.completed,
                progressLessons = statistics.inProgress,
                startLessons = statistics.toStart,
                totalLessons = statistics.total
            )
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
    }

    /**
     * index counts weeks back from the current one: 0 is this week, 1 the week before, and so on.
     */
    override suspend fun getWeekProgress(
        index: Int
    ): WeekProgress {
        try {
            val today = LocalDate.now()
            // A negative index is rejected, and since a RuntimeException is not an IOException it
            // leaves the catch below unchanged.
            if (index < 0) (throw RuntimeException("Invalid Index Week $index"))
            // Stepping back index * 7 days keeps the weekday, then the adjuster moves to that
            // week's Monday; if today is a Wednesday and index is 1, this lands two days before
            // last Wednesday.
            val weekStart = today
                .minusDays((index * 7).toLong())
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            // The same shifted day is moved forward to its Sunday, four days after a Wednesday;
            // both ends use year-month-day strings.
            val weekEnd = today
                .minusDays((index * 7).toLong())
                .with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

            val (startDate, endDate) = DateRange(weekStart, weekEnd)

            val value = JsonConverter.fromResult<UserTimesResponse>(
                studentManagement.getUserTimes(startDate, endDate)
            ).data

            val studyGoal = JsonConverter.fromResult<GoalsResponse>(
                studentManagement.getGoals()
            ).data

            // Counts how many of the goal's seven weekday flags are true.
            val studyDaysCount = with(studyGoal.studyDays) {
                listOf(
                    monday,
                    tuesday,
                    wednesday,
                    thursday,
                    friday,
                    saturday,
                    sunday
                )
            }.filter { it }.size

            // Integer division truncates: 150 minutes over 4 days gives 37. With no study days
            // the daily goal is 0.
            val minutesPerDay =
                if (studyDaysCount == 0) 0 else studyGoal.studyMinutesPerWeek / studyDaysCount
            // When no language is selected, the language field becomes an empty string.
            return WeekProgress(
                language = sessionManager.fetchSelectedLanguage().orEmpty(),
                goal = WeekValue(minutesPerDay),
                values = with(value) {
                    // Times are listed Monday first, matching the week range above.
                    listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
                },
            )
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
    }

}
