/*
 * Invoking an instance calls schedule on the wrapped ScheduleSyncAnswers and returns its result.
 */
package app.offline

import br.com.quavofen.newwizme.domain.worker.ScheduleSyncAnswers

class ScheduleSyncAnswersHolder(private val scheduleSyncAnswers: ScheduleSyncAnswers) {
    operator fun invoke() = scheduleSyncAnswers.schedule()
}
