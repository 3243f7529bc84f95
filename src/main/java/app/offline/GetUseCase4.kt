/*
 * Holds an OfflineContentApi publicly under the name useCase.
 */
package app.offline

class GetUseCase4(val useCase: OfflineContentApi)
