/*
 * Sends ConstantHolder.Instance, which the diagnosis screen answers by navigating to the learning
 * route.
 */
package app.common

import br.com.quavofen.newwizme.app.ui.exercise.diagnosis.DiagnosisViewModel

class RefreshCoroutine(private val viewModel: DiagnosisViewModel) {
    suspend fun invokeSuspend() {
        viewModel.events.send(ConstantHolder.Instance)
    }
}
