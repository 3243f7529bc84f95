/*
 * Decides whether a feedback prompt is due, using a timestamp from OfflineContentApi when it is
 * positive and the app's first-install time otherwise.
 */
package app.offline

import android.content.Context
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class ShouldShowFeedback(
    private val useCase: OfflineContentApi,
    val context: Context,
) {
    // Due three months after the last feedback, or two weeks after install if none was recorded.
    suspend operator fun invoke(): Boolean {
        // Read below as epoch milliseconds; zero or a negative value means no feedback was
        // recorded and sends control to the install-date branch.
        val downloadTimestamp = useCase.getDownloadId()
        val shouldShowFeedback = if (downloadTimestamp > 0L) {
            // Both branches convert to a calendar day in the device's default zone, so the day can
            // differ from UTC near midnight.
            val lastFeedbackLocalDate = Instant.ofEpochMilli(downloadTimestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            val feedbackThresholdDate = lastFeedbackLocalDate.plusMonths(3)
            // isAfter is strict, so with feedback recorded on day D the result turns true only on
            // the day after D plus three months.
            LocalDate.now().isAfter(feedbackThresholdDate)
        } else {
            val today = LocalDate.now()
            // Reads this app's own package info from PackageManager; firstInstallTime is in epoch
            // milliseconds.
            val firstInstallTimestamp = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            val firstInstallDate = Instant.ofEpochMilli(firstInstallTimestamp).atZone(ZoneId.systemDefault()).toLocalDate()
            // Also strict: if the app was installed on day D, this becomes true from D plus 15
            // days.
            today.isAfter(firstInstallDate.plusWeeks(2))
        }
        return shouldShowFeedback
    }
}
