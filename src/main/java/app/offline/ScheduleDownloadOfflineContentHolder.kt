/*
 * Holds a ScheduleDownloadOfflineContent scheduler in a public property and has no methods.
 */
package app.offline

import br.com.quavofen.newwizme.domain.worker.ScheduleDownloadOfflineContent

class ScheduleDownloadOfflineContentHolder(
    val scheduler: ScheduleDownloadOfflineContent
)
