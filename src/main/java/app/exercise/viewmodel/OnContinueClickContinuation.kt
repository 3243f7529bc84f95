/*
 * Moves the slider to its next slide, passing false to goToNextSlide.
 */
package app.exercise.viewmodel

import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel

suspend fun ExerciseSliderViewModel.onContinueClick() {
    goToNextSlide(false)
}
