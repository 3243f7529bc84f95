/*
 * Each call launches DismissDownloadedUnitInfoCoroutine, then opens the captured unit's resource
 * through openResource with its isOffline flag. Opening is skipped when there is no info or no
 * resource.
 */
package app.learning

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.State

class UnitInfoLambda(
    private val viewModel: LearningViewModel,
    private val stateRef: State<LearningState>,
    private val navigator: NavController
) : Function0<Unit> {
    override operator fun invoke() {
        // The info is read before the launch, so the resource opened is the one in state at call
        // time.
        val unitInfo = stateRef.value.downloadedUnitInfo
        viewModel.launch {
            DismissDownloadedUnitInfoCoroutine(viewModel).run()
        }
        unitInfo?.learningResource?.let {
            openResource(it, navigator, unitInfo.isOffline)
        }
    }
}
