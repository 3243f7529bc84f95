/*
 * Loads the profile and the selected course name and publishes them as welcome state. When
 * isLoading is true, the flag is cleared first and the fetched data is always published. Otherwise
 * the state is replaced only if something shown has changed. Any exception replaces the state with
 * an error state.
 */
package belrano

import app.state.WelcomeState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel

class FetchProfileContinuation(private val viewModel: WelcomeProgressViewModel) {
    suspend fun run() {
        try {
            // The flag is cleared before the fetch, so later calls take the refresh branch even if
            // this first load throws.
            if (viewModel.isLoading.value) {
                viewModel.isLoading.value = false
                val profile = viewModel.welcomeProgressRepository.profileRepository.getProfile()
                // Uses the last selected course, so if two courses are selected the later one
                // wins; if none is selected the name is empty.
                val courseName = viewModel.welcomeSource.useCase.getCourses()
                    .lastOrNull { it.isSelected }
                    ?.name
                    .orEmpty()

                viewModel.welcomeProgressState.value = WelcomeState(
                    name = profile.firstName,
                    urlAvatar = profile.avatar,
                    courseName = courseName,
                    isErrorState = false,
                    isLoadingState = false
                )
            } else {
                val courses = viewModel.welcomeSource.useCase.getCourses()
                val profile = viewModel.welcomeProgressRepository.profileRepository.getProfile()
                val courseName = courses.lastOrNull { it.isSelected }?.name.orEmpty()

                val currentState = viewModel.welcomeProgressState.value
                // Only these three fields are compared, so when nothing has changed the existing
                // state object is left unassigned.
                if (
                    currentState.courseName != courseName
                    || currentState.name != profile.firstName
                    || currentState.urlAvatar != profile.avatar
                ) {
                    viewModel.welcomeProgressState.value = WelcomeState(
                        name = profile.firstName,
                        urlAvatar = profile.avatar,
                        courseName = courseName,
                        isErrorState = false,
                        isLoadingState = false
                    )
                }
            }
        } catch (_: Exception) {
            // The earlier name, avatar and course are not passed on here.
            viewModel.welcomeProgressState.value = WelcomeState(
                isErrorState = true,
                isLoadingState = false
            )
        }
    }
}
