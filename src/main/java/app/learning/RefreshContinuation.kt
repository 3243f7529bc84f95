/*
 * Suspending wrapper that only calls the view model's getCourseResources.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

suspend fun LearningViewModel.refreshContinuation() {
    getCourseResources()
}
