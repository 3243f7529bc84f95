/*
 * Holds an OnBoardingRepository publicly under the name repository.
 */
package app.offline

class GetRepositoryUseCase6(val repository: OnBoardingRepository)
