package app.learning

import br.com.quavofen.newwizme.domain.LastLearningPathSeen
import d4.k_2
import o0.m3_2

class LastPathSeenCallback(
    private val navigator: k_2,
    private val stateRef: m3_2<LearningState>
) : Function1<LastLearningPathSeen, Unit> {
    override operator fun invoke(lastLearningPathSeen: LastLearningPathSeen) {
        // Always searches online resources, read from state when called, not when the callback was
        // built.
        navigateToLastSeen(
            lastLearningPathSeen,
            navigator,
            stateRef.unwrapState().onlineResources
        )
    }
}
