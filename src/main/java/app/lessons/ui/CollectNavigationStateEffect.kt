package app.lessons.ui

import androidx.navigation.NavController
import app.learning.nav.LearningRoute

suspend fun NavController.CollectNavigationStateEffect(state: NavigationState) {
    when (state) {
        NavigationState.Idle -> {
            // popUpTo(0) clears the whole back stack, so back cannot return here.
            this.navigate(LearningRoute.route) {
                popUpTo(0)
            }
        }
        else -> {}
    }
}
