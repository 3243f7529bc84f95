/*
 * Invoking this action passes the stored seen value to onSeenCallback, and does nothing when that
 * value is null.
 */
package app.learning.ui

import br.com.quavofen.newwizme.domain.LastLearningPathSeen

class LastSeenClickAction(val seen: LastLearningPathSeen?,
                          val onSeenCallback: ((LastLearningPathSeen) -> Unit)): () -> Unit {

    override fun invoke() {
        seen?.run {
            onSeenCallback.invoke(this)
        }
    }
}
