/*
 * Holds an OnBoardingRepository publicly under the name repository.
 */
package app.offline

class GetRepositoryUseCase5(val repository: OnBoardingRepository)
