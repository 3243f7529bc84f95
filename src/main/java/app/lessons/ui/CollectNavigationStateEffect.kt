/*
 * On a Refresh event navigates to the learning route with popUpTo(0); every other event does
 * nothing.
 */
package app.lessons.ui

import androidx.navigation.NavController
import app.learning.nav.LearningRoute

suspend fun NavController.CollectNavigationStateEffect(state: RefreshEvent) {
    when (state) {
        RefreshEvent.Refresh -> {
            this.navigate(LearningRoute.route) {
                popUpTo(0)
            }
        }
        else -> {}
    }
}
