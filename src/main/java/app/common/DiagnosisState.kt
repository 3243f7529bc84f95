/*
 * Screen states for the diagnosis result: loading, server error, empty result, failure, or a
 * loaded DiagnosisResult.
 */
package app.common

import br.com.quavofen.newwizme.domain.DiagnosisResult

sealed class DiagnosisState {
    object Loading : DiagnosisState()
    object ErrorMessage : DiagnosisState()
    object EmptyResult : DiagnosisState()
    data class ShowDiagnosisPreAndPostState (val diagnosisResult: DiagnosisResult): DiagnosisState()
    object Failure : DiagnosisState()
}
