package app.learning

import app.bridge.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import d4.k_2
import o0.m3_2

class UnitInfoLambda(
    private val viewModel: LearningViewModel,
    private val stateRef: m3_2<LearningState>,
    private val navigator: k_2
) : Function0<Unit> {
    override operator fun invoke() {
        // Read before dismissal is launched, so the resource to open does not depend on when
        // dismissal runs.
        val unitInfo = stateRef.unwrapState().downloadedUnitInfo
        viewModel.launchDefault {
            viewModel.dismissDownloadedUnitInfoCoroutine()
        }
        unitInfo?.learningResource?.let {
            openResource(it, navigator, unitInfo.isOffline)
        }
    }
}
