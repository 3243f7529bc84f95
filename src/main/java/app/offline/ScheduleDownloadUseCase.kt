/*
 * Exposes a ScheduleDownloadOfflineContent instance as a public property.
 */
package app.offline

import br.com.quavofen.newwizme.domain.worker.ScheduleDownloadOfflineContent

class ScheduleDownloadUseCase(
    val scheduleDownloadOfflineContent: ScheduleDownloadOfflineContent
)
