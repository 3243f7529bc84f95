/*
 * Loads the profile and the course list in the view model's coroutine scope and turns them into
 * the welcome header of achievementsState: first name, avatar and the name of the current course.
 * Any exception from either call goes through ErrorMapper and becomes a message on the same state,
 * and hasLoaded is set.
 */
package app.achievements.share

import androidx.lifecycle.viewModelScope
import app.state.WelcomeState
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.domain.Message
import kotlinx.coroutines.launch

internal fun AchievementsViewModel.fetchProfile() {
    viewModelScope.launch {
        if (isLoading.value) {
            isLoading.value = false
            achievementsState.value = achievementsState.value.copy(
                isLoading = true,
            )
        }
        try {
            val presentation = achievementsRepository.profileRepository.getProfile()
            // This runs only after getProfile succeeds. With the lastOrNull lookup below, the
            // later entry wins if two courses share the profile's current course id.
            val courses = achievementsSource.useCase.getCourses()
            // Name of the profile's current course, empty when it is not in the list
            val courseName = courses.lastOrNull { presentation.currentCourse == it.id }?.name.orEmpty()

            achievementsState.value = achievementsState.value.copy(
                welcomeState = WelcomeState(
                    name = presentation.firstName,
                    urlAvatar = presentation.avatar,
                    courseName = courseName
                )
            )
        } catch (e: Exception) {
            // This is reached if either fetch throws, and welcomeState then keeps its previous
            // value.
            hasLoaded = true
            val errors = ErrorMapper.getErrorMessage(e)

            achievementsState.value = achievementsState.value.copy(
                message = Message.new(errors)
            )
        }
    }
}
