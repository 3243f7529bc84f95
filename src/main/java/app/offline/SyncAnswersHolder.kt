package app.offline

import app.learning.SyncAnswerInfo
import app.learning.SyncState
import br.com.quavofen.newwizme.domain.worker.ScheduleSyncAnswers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SyncAnswersHolder(internal val scheduleSyncAnswers: ScheduleSyncAnswers) {
    /**
     * The sync percentage of the first worker; a missing or negative one gives null, and exactly
     * 100 is SYNCED.
     */
    val syncAnswerInfo: Flow<SyncAnswerInfo?>
        get() = scheduleSyncAnswers.getWorkerInfo().map { workInfos ->
            workInfos.firstOrNull()?.progress?.getInt("sync_percentage", -1)
                ?.takeIf { it >= 0 }
                ?.let { SyncAnswerInfo(it, if (it == 100) SyncState.SYNCED else SyncState.SYNCING) }
        }
}
