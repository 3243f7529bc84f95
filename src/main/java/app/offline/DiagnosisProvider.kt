/*
 * Declares one suspending call that yields a DiagnosisResult, for implementers to supply.
 */
package app.offline

import br.com.quavofen.newwizme.domain.DiagnosisResult

interface DiagnosisProvider {

    suspend fun getDiagnosisResult(): DiagnosisResult
}
