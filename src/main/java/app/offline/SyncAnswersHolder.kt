package app.offline

import br.com.quavofen.newwizme.domain.worker.ScheduleSyncAnswers

class SyncAnswersHolder(private val scheduleSyncAnswers: ScheduleSyncAnswers)
