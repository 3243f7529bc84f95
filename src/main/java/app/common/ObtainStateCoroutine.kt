/*
 * Loads the diagnosis result through the repository use case and hands it to applyResult;
 * NetworkException sets ErrorMessage, EmptyResultException sets EmptyResult, and any other
 * exception propagates.
 */
package app.common

import app.errors.EmptyResultException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.exercise.diagnosis.DiagnosisViewModel

class ObtainStateCoroutine(private val viewModel: DiagnosisViewModel) {
    suspend fun invokeSuspend() {
        try {
            val updated = viewModel.repository.useCase.getDiagnosisResult()

            viewModel.applyResult(updated)

        } catch (error: NetworkException) {
            viewModel.state.value = DiagnosisState.ErrorMessage
        } catch (error: EmptyResultException) {
            viewModel.state.value = DiagnosisState.EmptyResult
        }
    }
}
