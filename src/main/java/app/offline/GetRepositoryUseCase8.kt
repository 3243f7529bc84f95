/*
 * Holds an OnBoardingRepository publicly under the name repository.
 */
package app.offline

class GetRepositoryUseCase8(val repository: OnBoardingRepository)
