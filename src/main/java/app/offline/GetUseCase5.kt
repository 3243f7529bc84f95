/*
 * Holds a DiagnosisProvider publicly under the name useCase.
 */
package app.offline

class GetUseCase5(val useCase: DiagnosisProvider)
