/*
 * Adapts navigateToLastSeen to a one-argument callback. Each call passes the given path, the
 * NavController and the onlineResources read from stateRef at call time, not at construction.
 */
package app.learning

import br.com.quavofen.newwizme.domain.LastLearningPathSeen
import androidx.navigation.NavController
import androidx.compose.runtime.State

class LastPathSeenCallback(
    private val navigator: NavController,
    private val stateRef: State<LearningState>
) : Function1<LastLearningPathSeen, Unit> {
    override operator fun invoke(lastLearningPathSeen: LastLearningPathSeen) {
        navigateToLastSeen(
            lastLearningPathSeen,
            navigator,
            stateRef.value.onlineResources
        )
    }
}
