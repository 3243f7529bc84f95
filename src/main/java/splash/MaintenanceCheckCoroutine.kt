/*
 * Decides where the splash screen goes next and publishes that choice as an Event on the view
 * model's state. Maintenance is checked in the caller's coroutine. All other work runs in a
 * coroutine launched on the view model, so the function returns before the session refresh and
 * routing finish. With a stored token, the profile and user are loaded in parallel and saved;
 * failures clear the stored tokens, and a fixed order of checks picks the destination.
 */
package splash

import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel
import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel.Destination
import br.com.quavofen.newwizme.app.ui.splash.SplashViewModel.Event
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.data.server.NetworkException

suspend fun checkMaintenance(viewModel: SplashViewModel) {
    viewModel.apply {
        if (maintenanceUseCase.isUnderMaintenance()) {
            state.value = Event(Destination.MAINTENANCE)
            return
        }

        launch {
            try {
                val token = session.fetchAuthToken()
                if ((token?.isNotEmpty() == true)) {
                    // Profile and user are fetched concurrently
                    val supervisor = SupervisorJob()
                    val profileDeferred = async(supervisor) {
                        getProfileUseCase.getProfile()
                    }
                    val userDeferred = async(supervisor) {
                        getUserUseCase.getUser()
                    }
                    val profile = profileDeferred.await()
                    val user = userDeferred.await()

                    session.saveProfileData(profile)
                    // The profile update runs in its own coroutine, so routing does not wait for
                    // it.
                    viewModel.launch {
                        updateProfileUseCase.updateProfile(
                            profile
                        )
                    }

                    session.saveUserData(user, false)
                }
            } catch (exc: NetworkException) {
                if (repositoryHolder.canNavigateOffline()) {
                    state.value = Event(Destination.HOME)
                    return@launch
                } else {
                    session.saveAuthToken("")
                    session.saveRefreshToken("")
                }
            } catch (exc: Exception) {
                session.saveAuthToken("")
                session.saveRefreshToken("")
            }

            // The order of checks matters: a forced update wins over everything. For example, a
            // student whose status is anything other than "completed" reaches ON_BOARDING_PROFILE.
            state.value = when {
                getVersionUseCase.isForceUpdate() -> Event(Destination.FORCE_UPDATE)

                isStudent() && session.fetchOnBoardingProfileStatus() == "completed" -> Event(Destination.HOME)

                !isStudent() && session.isOnBoardingShown() -> Event(Destination.NOT_A_STUDENT_SCREEN)

                isStudent() && session.fetchOnBoardingProfileStatus() != "completed" -> Event(Destination.ON_BOARDING_PROFILE)

                else -> Event(Destination.ON_BOARDING)
            }
        }
    }
}
