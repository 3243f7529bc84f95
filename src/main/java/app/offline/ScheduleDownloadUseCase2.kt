package app.offline

import br.com.quavofen.newwizme.domain.worker.ScheduleDownloadOfflineContent

class ScheduleDownloadUseCase2(
    private val scheduleDownloadOfflineContent: ScheduleDownloadOfflineContent
)
