/*
 * Composes the slider body from observed state: a loading indicator while loading, otherwise the
 * current exercise screen, wired back to the view model through the next-slide and save-answer
 * adapters.
 */
package galvitec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel
import app.ui.loading.LoadingIndicator

/**
 * Lambda para conteúdo do slider.
 */
internal class SliderContentLambda2(
    private val state: State<GalviTecState>,
    private val viewModel: GalviTecViewModel
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        if (state.value.loading) {
            LoadingIndicator()
        } else {
            // With loading false and currentExercise null, nothing is drawn.
            state.value.currentExercise?.let { exercise ->
                ExerciseScreen(
                    exercise = exercise,
                    languageCourse = state.value.languageCourse,
                    onContinueClick = ModelCallLambda(viewModel),
                    onSaveAnswer = SlideAnswerHandler2(viewModel),
                )
            }
        }
    }
}
